/*
 * Static tables of raw image resources for the editor. They list the shapes, the watermarks and
 * the items behind each add-category button, and they map share buttons to share targets. The two
 * SparseArrays are keyed by button view ids, so a click handler can look up its items or target
 * from the clicked view's id. Everything is filled once when the class loads and is not changed
 * afterwards in this class.
 */
package com.belnevan.poster.resources;

import android.util.SparseArray;

import com.belnevan.android.commons.activity.fragments.ResourceItem;
import com.belnevan.android.commons.share.ShareTarget;
import com.belnevan.poster.R;

public final class PosterResources {
	
	/**
	 * Nine raw shape resources, held as boxed Integer values.
	 */
	public static final Integer[] shapeIds = {
		R.raw.shape_1,
		R.raw.shape_2, 
		R.raw.shape_3,
		R.raw.shape_4,
		R.raw.shape_5,
		R.raw.shape_6,
		R.raw.shape_7,
		R.raw.shape_8,
		R.raw.shape_9
	};
	
	/**
	 * Ten watermark items. watermark_7 is placed first, so index order does not follow the
	 * resource numbering. Each item has an empty second argument.
	 */
	public static final ResourceItem[] watermarks = {
		new ResourceItem(R.raw.watermark_7, ""),
		new ResourceItem(R.raw.watermark_1, ""),
		new ResourceItem(R.raw.watermark_2, ""),
		new ResourceItem(R.raw.watermark_3, ""),
		new ResourceItem(R.raw.watermark_4, ""),
		new ResourceItem(R.raw.watermark_5, ""),
		new ResourceItem(R.raw.watermark_6, ""),
		new ResourceItem(R.raw.watermark_8, ""),
		new ResourceItem(R.raw.watermark_9, ""),
		new ResourceItem(R.raw.watermark_10, "")
	};
	
	/**
	 * Maps each add-category button id to the array of items that button offers.
	 */
	public static final SparseArray<ResourceItem[]> maskItemsByButton = new SparseArray<>();
	/**
	 * Maps each share button id to the ShareTarget it shares to.
	 */
	public static final SparseArray<ShareTarget> shareTargetsByButton = new SparseArray<>();
	
	static {
		// append is used for every key. SparseArray.append is fast when keys arrive in increasing
		// order and falls back to a normal insert otherwise, so the key order here does not affect
		// lookups. This category holds 9 items.
		maskItemsByButton.append(R.id.button_add_mask, new ResourceItem[] {
				new ResourceItem(R.raw.masks_03, ""), new ResourceItem(R.raw.masks_04, ""), new ResourceItem(R.raw.masks_05, ""), 
				new ResourceItem(R.raw.masks_07, ""), new ResourceItem(R.raw.masks_08, ""), new ResourceItem(R.raw.masks_09, ""), 
				new ResourceItem(R.raw.masks_10, ""), new ResourceItem(R.raw.masks_11, ""), new ResourceItem(R.raw.masks_12, "")
		});
		// 28 animal items; the numbering skips 09, so the array length is not the highest number.
		maskItemsByButton.append(R.id.button_add_animal, new ResourceItem[] {
				new ResourceItem(R.raw.animal_01, ""), new ResourceItem(R.raw.animal_02, ""), new ResourceItem(R.raw.animal_03, ""), new ResourceItem(R.raw.animal_04, ""),
				new ResourceItem(R.raw.animal_05, ""), new ResourceItem(R.raw.animal_06, ""), new ResourceItem(R.raw.animal_07, ""), new ResourceItem(R.raw.animal_08, ""),
				new ResourceItem(R.raw.animal_10, ""), new ResourceItem(R.raw.animal_11, ""), new ResourceItem(R.raw.animal_12, ""), new ResourceItem(R.raw.animal_13, ""),
				new ResourceItem(R.raw.animal_14, ""), new ResourceItem(R.raw.animal_15, ""), new ResourceItem(R.raw.animal_16, ""), new ResourceItem(R.raw.animal_17, ""),
				new ResourceItem(R.raw.animal_18, ""), new ResourceItem(R.raw.animal_19, ""), new ResourceItem(R.raw.animal_20, ""), new ResourceItem(R.raw.animal_21, ""),
				new ResourceItem(R.raw.animal_22, ""), new ResourceItem(R.raw.animal_23, ""), new ResourceItem(R.raw.animal_24, ""), new ResourceItem(R.raw.animal_25, ""),
				new ResourceItem(R.raw.animal_26, ""), new ResourceItem(R.raw.animal_27, ""), new ResourceItem(R.raw.animal_28, ""), new ResourceItem(R.raw.animal_29, ""),
		});
		// 23 hat items, numbered 01 to 23 in order.
		maskItemsByButton.append(R.id.button_add_hat, new ResourceItem[] {
				new ResourceItem(R.raw.hat_01, ""), new ResourceItem(R.raw.hat_02, ""), new ResourceItem(R.raw.hat_03, ""), new ResourceItem(R.raw.hat_04, ""),
				new ResourceItem(R.raw.hat_05, ""), new ResourceItem(R.raw.hat_06, ""), new ResourceItem(R.raw.hat_07, ""), new ResourceItem(R.raw.hat_08, ""),
				new ResourceItem(R.raw.hat_09, ""), new ResourceItem(R.raw.hat_10, ""), new ResourceItem(R.raw.hat_11, ""), new ResourceItem(R.raw.hat_12, ""),
				new ResourceItem(R.raw.hat_13, ""), new ResourceItem(R.raw.hat_14, ""), new ResourceItem(R.raw.hat_15, ""), new ResourceItem(R.raw.hat_16, ""),
				new ResourceItem(R.raw.hat_17, ""), new ResourceItem(R.raw.hat_18, ""), new ResourceItem(R.raw.hat_19, ""), new ResourceItem(R.raw.hat_20, ""),
				new ResourceItem(R.raw.hat_21, ""), new ResourceItem(R.raw.hat_22, ""), new ResourceItem(R.raw.hat_23, "")
		});
		// 12 haircut items. The trailing comma inside the initializer adds no element.
		maskItemsByButton.append(R.id.button_add_haircut, new ResourceItem[] {
				new ResourceItem(R.raw.haircut_1, ""), new ResourceItem(R.raw.haircut_2, ""), new ResourceItem(R.raw.haircut_3, ""), new ResourceItem(R.raw.haircut_4, ""),
				new ResourceItem(R.raw.haircut_5, ""), new ResourceItem(R.raw.haircut_6, ""), new ResourceItem(R.raw.haircut_7, ""), new ResourceItem(R.raw.haircut_8, ""),
				new ResourceItem(R.raw.haircut_9, ""), new ResourceItem(R.raw.haircut_10, ""), new ResourceItem(R.raw.haircut_11, ""), new ResourceItem(R.raw.haircut_12, ""),
		});
		// 16 mustache items, numbered 1 to 16 in order.
		maskItemsByButton.append(R.id.button_add_mustache, new ResourceItem[] {
				new ResourceItem(R.raw.mustache_1, ""), new ResourceItem(R.raw.mustache_2, ""), new ResourceItem(R.raw.mustache_3, ""), new ResourceItem(R.raw.mustache_4, ""),
				new ResourceItem(R.raw.mustache_5, ""), new ResourceItem(R.raw.mustache_6, ""), new ResourceItem(R.raw.mustache_7, ""), new ResourceItem(R.raw.mustache_8, ""),
				new ResourceItem(R.raw.mustache_9, ""), new ResourceItem(R.raw.mustache_10, ""), new ResourceItem(R.raw.mustache_11, ""), new ResourceItem(R.raw.mustache_12, ""),
				new ResourceItem(R.raw.mustache_13, ""), new ResourceItem(R.raw.mustache_14, ""), new ResourceItem(R.raw.mustache_15, ""), new ResourceItem(R.raw.mustache_16, "")
		});
		// 18 glasses items, numbered 01 to 18 in order.
		maskItemsByButton.append(R.id.button_add_glasses, new ResourceItem[] {
				new ResourceItem(R.raw.glasses_01, ""), new ResourceItem(R.raw.glasses_02, ""), new ResourceItem(R.raw.glasses_03, ""), new ResourceItem(R.raw.glasses_04, ""),
				new ResourceItem(R.raw.glasses_05, ""), new ResourceItem(R.raw.glasses_06, ""), new ResourceItem(R.raw.glasses_07, ""), new ResourceItem(R.raw.glasses_08, ""),
				new ResourceItem(R.raw.glasses_09, ""), new ResourceItem(R.raw.glasses_10, ""), new ResourceItem(R.raw.glasses_11, ""), new ResourceItem(R.raw.glasses_12, ""),
				new ResourceItem(R.raw.glasses_13, ""), new ResourceItem(R.raw.glasses_14, ""), new ResourceItem(R.raw.glasses_15, ""), new ResourceItem(R.raw.glasses_16, ""),
				new ResourceItem(R.raw.glasses_17, ""), new ResourceItem(R.raw.glasses_18, "")
		});
		// Four share buttons, each mapped to its own ShareTarget; an unmapped id returns null from
		// SparseArray.get.
		shareTargetsByButton.append(R.id.twitter_share_button, ShareTarget.TWITTER);
		shareTargetsByButton.append(R.id.facebook_share_button, ShareTarget.FACEBOOK);
		shareTargetsByButton.append(R.id.instagram_share_button, ShareTarget.INSTAGRAM);
		shareTargetsByButton.append(R.id.vk_share_button, ShareTarget.VK);
	}
}
