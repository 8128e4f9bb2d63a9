/*
 * A poster editor screen built on ImageEditFragment: the user places text, raster content and
 * shapes over a result image, draws with a brush painter, chooses a watermark and shares the
 * captured bitmap. The current ToolMode in editMode decides which control panels show, which
 * content kinds are locked and whether the painter takes touches. setEditMode, the enter*Mode
 * overrides, release and the pic action button move between modes, and updateModeVisibility
 * applies the locks and painter alpha for each. Focus on a content view arrives through
 * focusListener, which sets activeText, activeRaster or activeShape and then switches mode.
 * Brightness and contrast per raster view are kept in maskSettings and replayed into the sliders
 * whenever that raster regains focus. Most user actions are also sent as events to the
 * application's analytics tracker.
 */
package com.belnevan.poster.activity.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;
import com.belnevan.android.commons.activity.fragments.ImageEditFragment;
import com.belnevan.android.commons.activity.fragments.ItemFocusListener;
import com.belnevan.android.commons.activity.fragments.MaskSettings;
import com.belnevan.android.commons.activity.fragments.RasterItem;
import com.belnevan.android.commons.activity.fragments.ThumbnailAdapter;
import com.belnevan.android.commons.activity.fragments.ToolMode;
import com.belnevan.android.commons.activity.fragments.a.FontAdapter;
import com.belnevan.android.commons.cache.ColorMatrixUtils;
import com.belnevan.android.commons.cache.DisplayUtils;
import com.belnevan.android.commons.cache.FontManager;
import com.belnevan.android.commons.cache.ImageCache;
import com.belnevan.android.commons.share.ShareTarget;
import com.belnevan.android.commons.view.ColorPickerView;
import com.belnevan.android.commons.view.ControlsVisibilityListener;
import com.belnevan.android.commons.view.CustomSeekBar;
import com.belnevan.android.commons.view.EditableContentView;
import com.belnevan.android.commons.view.EditableRasterView;
import com.belnevan.android.commons.view.EditableShapeView;
import com.belnevan.android.commons.view.EditableTextView;
import com.belnevan.android.commons.view.OnSeekBarValueChangeListener;
import com.belnevan.android.commons.view.StrokePainterListener;
import com.belnevan.android.commons.view.StrokePainterView;
import com.belnevan.android.commons.view.TwoStateImageButton;
import com.belnevan.android.commons.view.ViewIndexListener;
import com.belnevan.poster.PosterApplication;
import com.belnevan.poster.R;
import com.belnevan.poster.resources.PosterResources;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves as listener for many views: the mask sliders (change and touch), the
 * thickness bar, the painter callbacks, both color pickers, the eraser button and the shapes,
 * fonts and watermark lists. Where one method serves several views, it tells them apart by view
 * id.
 */
public class EditFragment extends ImageEditFragment implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, ViewIndexListener, OnSeekBarValueChangeListener, StrokePainterListener, ControlsVisibilityListener {

	@Bind(R.id.text_editor)
	protected ViewGroup mTextEditor;
	@Bind(R.id.text_color_picker)
	protected ColorPickerView mTextColorPicker;
	@Bind(R.id.raster_content_redactor)
	protected ViewGroup mMaskRedactor;
	/**
	 * Reference to the slider used for mask brightness adjustment.
	 */
	@Bind(R.id.brightness_bar)
	protected SeekBar mBrightnessBar;
	@Bind(R.id.contrast_bar)
	protected SeekBar mContrastBar;
	@Bind(R.id.stroke_painter_view)
	protected StrokePainterView mStrokePainterView;
	/**
	 * Undo button in brush mode; in the other edit modes it moves the selected content one layer down.
	 */
	@Bind(R.id.button_aux_action)
	protected ImageButton mAuxActionButton;
	@Bind(R.id.brush_settings)
	protected ViewGroup mBrushSettings;
	@Bind(R.id.stroke_thickness_bar)
	protected CustomSeekBar mStrokeThicknessBar;
	@Bind(R.id.path_color_picker)
	protected ColorPickerView mPathColorPickerView;
	@Bind(R.id.button_eraser)
	protected TwoStateImageButton mEraserButton;
	@Bind(R.id.button_pic_action)
	protected ImageButton mPicActionButton;
	@Bind(R.id.button_back)
	protected ImageButton mBackButton;
	@Bind(R.id.sharing_options)
	protected View mSharingOptions;
	@Bind(R.id.sharing_progress)
	protected View mSharingProgress;
	@Bind(R.id.shapes_list)
	protected HListView mShapesList;
	@Bind(R.id.fonts_list)
	protected HListView mFontsListView;
	@Bind(R.id.watermark)
	protected ImageButton mWatermarkButton;
	@Bind(R.id.watermark_settings)
	protected View mWatermarksSettings;
	@Bind(R.id.watermark_list)
	protected HListView mWatermarksList;
	/**
	 * Supplies shape drawables by list position. Position 0 is the drawable every new shape view
	 * starts with.
	 */
	IntegerListAdapter shapeAdapter;
	/**
	 * Time of the last ACTION_DOWN on the blocked painter; onPainterTouch compares it with the
	 * ACTION_UP time to detect a short tap.
	 */
	private long lastTouchTime;
	/**
	 * Slider positions per raster content view, keyed by EditableRasterView with
	 * MaskSettings values. An entry is created the first time restoreMaskSliders runs for that
	 * view.
	 */
	private final Map<EditableRasterView, MaskSettings> maskSettings = new HashMap<>();
	// Center position of the mask seek bars
	private int centerProgress;

	/**
	 * Typeface given to each newly created text item. It starts as the font named Adventure and is
	 * replaced whenever a row in the fonts list is clicked.
	 */
	private Typeface currentTypeface;

	// Text color picked by the user; Color.TRANSPARENT (0), which the picker never gives, means none
	// has been picked yet.
	private int textColor = Color.TRANSPARENT;

	private FontAdapter fontAdapter;

	/**
	 * Most recent task started by onSharingButtonClicked. Each share click replaces it, and it
	 * stays null until the first share.
	 */
	private ShareImageTask sharingTask;

	/**
	 * Moves the edit, sharing and watermark panels down by the screen height minus the screen
	 * width minus the back button's measured height. For example, 1920 - 1080 - 144 places them at
	 * 696 px. Measured heights are read here, so this must run after layout has measured the
	 * views.
	 */
	@Override
	protected void loadRasterItems() {
		final Resources res = getResources();
		int width = res.getDisplayMetrics().widthPixels;
		int height = res.getDisplayMetrics().heightPixels;
		View v = getView();
		int controlsVerticalLoc = height - width - v.findViewById(R.id.button_back).getMeasuredHeight();
		editControls.setTranslationY(controlsVerticalLoc);
		mSharingOptions.setTranslationY(controlsVerticalLoc);
		mWatermarksSettings.setTranslationY(controlsVerticalLoc);
		fitMaskListHeight(res, v);
		// Increase the size of brightness and contrast bars touch area. Makes it more comfortable to use
		expandTouchArea(mBrightnessBar);
		expandTouchArea(mContrastBar);
	}

	/**
	 * Gives the raster list whatever height is left after the result image, the two control rows
	 * and a minimum margin. For example, 1776 - 1080 - 200 - 150 - 48 gives 298 px.
	 */
	private void fitMaskListHeight(Resources res, View v) {
		ViewGroup.LayoutParams layoutParams = rasterList.getLayoutParams();
		layoutParams.height = v.getMeasuredHeight() - resultImage.getMeasuredHeight() - v.findViewById(R.id.cameraSecondaryControls)
				.getMeasuredHeight() - v.findViewById(R.id.selected_raster_content_controls).getMeasuredHeight() - res
				.getDimensionPixelSize(R.dimen.masks_list_min_vertical_margin);
		rasterList.setLayoutParams(layoutParams);
	}

	/**
	 * Enlarges the bar's hit rectangle upward by the parent's top padding and downward by its
	 * bottom padding, then hands that area to a TouchDelegate on the parent. For example, a hit
	 * rect from 40 to 88 with 16 px padding on both sides becomes 24 to 104.
	 */
	private void expandTouchArea(SeekBar bar) {
		View parent = ((View) mBrightnessBar.getParent());
		Rect touchDelegateRect = new Rect();
		bar.getHitRect(touchDelegateRect);
		touchDelegateRect.set(touchDelegateRect.left, touchDelegateRect.top - parent.getPaddingTop(), touchDelegateRect.right, touchDelegateRect.bottom + parent
				.getPaddingBottom());
		parent.setTouchDelegate(new TouchDelegate(touchDelegateRect, bar));
	}

	@Override
	protected Point getOutputSize() {
		return DisplayUtils.getScreenSizeBucket(getAppContext());
	}

	/**
	 * Receives focus changes from content views. It records the view in the matching active field,
	 * switches to that view's mode, syncs the font, color or raster list with it, and then lets
	 * the base listener update focus and z-order.
	 */
	protected ItemFocusListener focusListener = new ItemFocusListener(this) {

		@Override
		public void onFocusChanged(View view) {
			// Clicking an item that is not yet selected first ends the current focus, and
			// clearFocus also logs the item being left.
			if(!view.isSelected()) {
				clearFocus();
			}
			if (view instanceof EditableTextView) {
				enterTextMode();
				activeText = (EditableTextView) view;
				mFontsListView.setItemChecked(fontAdapter.indexOfName(fontAdapter.nameOf(activeText.getTypeface())), true);
				mFontsListView.setSelection(fontAdapter.indexOfName(fontAdapter.nameOf(activeText.getTypeface())));
				mTextColorPicker.setColor(activeText.getTextColor());
			} else if (view instanceof EditableRasterView) {
				// activeRaster is assigned before enterRasterMode because restoreMaskSliders,
				// called from there, uses activeRaster as its map key.
				activeRaster = (EditableRasterView) view;
				enterRasterMode();
				// Reloads the raster list with the items of the group this raster came from. It
				// then checks the row whose id matches the raster's content id.
				rasterAdapter.setItems(activeRaster.getSource(), getRasterItems(activeRaster.getSource()));
				rasterList.setItemChecked(rasterAdapter.getPosition(rasterAdapter.findItemById(activeRaster.getRasterContentId())), true);
			} else if (view instanceof EditableShapeView) {
				enterShapeMode();
				activeShape = (EditableShapeView) view;
			}
			// The others lose their focus and the item comes to the front.
			super.onFocusChanged(view);
			// The layer-down button is shown for text and raster items and hidden when the focused
			// view is the active shape.
			if (view != activeShape) {
				mAuxActionButton.setVisibility(View.VISIBLE);
				mAuxActionButton.setImageResource(R.drawable.btn_layer_down);
			} else {
				mAuxActionButton.setVisibility(View.GONE);
			}
		}

		public void onFocusTaken(EditableContentView v) {

		}
	};

	/**
	 * The bound fields can be used only after ButterKnife.bind, so every setup step below depends
	 * on that call coming first. The fragment itself listens to both mask sliders for progress and
	 * for touch, which lets onTouch hide raster controls while a slider is dragged.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, v);
		mBrightnessBar.setOnSeekBarChangeListener(this);
		mBrightnessBar.setOnTouchListener(this);

		mContrastBar.setOnSeekBarChangeListener(this);
		mContrastBar.setOnTouchListener(this);

		mStrokeThicknessBar.setOnSeekBarValueChangeListener(this);
		// Thickness limits and start value come from dimension resources in pixels.
		// onValueChanged passes the progress on as the stroke width in pixels.
		mStrokeThicknessBar.setMax(getResources().getDimensionPixelSize(R.dimen.stroke_thickness_max));
		mStrokeThicknessBar.setMin(getResources().getDimensionPixelSize(R.dimen.stroke_thickness_min));
		mStrokeThicknessBar.setProgress(getResources().getDimensionPixelSize(R.dimen.stroke_thickness_start_value));

		shapeAdapter = new IntegerListAdapter(this, getActivity(), PosterResources.shapeIds);
		mShapesList.setAdapter(shapeAdapter);
		mShapesList.setOnItemClickListener(this);
		mShapesList.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
		// Checking the first shape is posted to the list's queue, so it runs on the UI thread
		// after this setup pass rather than immediately.
		mShapesList.post(new Runnable() {
			@Override
			public void run() {
				mShapesList.setItemChecked(0, true);
			}
		});
		// Both mask sliders treat their midpoint as neutral. For example, a max of 100 gives a
		// centerProgress of 50, which a new raster's sliders start at.
		centerProgress = mBrightnessBar.getMax() / 2;

		mPathColorPickerView.setOnColorChangedListener(this);
		mPathColorPickerView.setColor(getDefaultColor());
		mEraserButton.setOnStateChangeListener(this);
		currentTypeface = FontManager.getInstance(getAppContext()).findTypeface("Adventure");

		mTextColorPicker.setColor(getDefaultColor());
		mTextColorPicker.setOnColorChangedListener(this);
		FontManager fontManager = FontManager.getInstance(getActivity().getApplicationContext());
		fontAdapter = new FontAdapter(getActivity());
		fontAdapter.addFonts(fontManager.getNames(), fontManager.getTypefaces());
		mFontsListView.setAdapter(fontAdapter);
		mFontsListView.setOnItemClickListener(this);
		mFontsListView.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
		mFontsListView.setItemChecked(0, true);
		// The painter starts blocked, so touches on it are taken as taps (see onPainterTouch)
		// rather than as strokes until brush mode unblocks it.
		mStrokePainterView.setBlocked(true);
		mStrokePainterView.setStrokePainterCallbacks(this);

		mWatermarksList.setAdapter(new CheckableListAdapter(this, getActivity(), PosterResources.watermarks));
		mWatermarksList.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
		mWatermarksList.setOnItemClickListener(this);
		mWatermarksList.setItemChecked(0, true);
		// The watermark button is loaded with the first watermark, matching row 0 being checked in
		// the list above.
		Picasso.with(getAppContext()).load(PosterResources.watermarks[0].resId).fit().into(mWatermarkButton);
		// getPackageInfo throws NameNotFoundException when the Instagram package is not installed;
		// in that case the Instagram share button is disabled.
		try {
			getAppContext().getPackageManager().getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			if (v != null) {
				v.findViewById(R.id.instagram_share_button).setEnabled(false);
			}
		}
		return v;
	}

	/**
	 * Looks up the raster items for a button id. Map.get returns null for an id that has no entry.
	 */
	@Override
	protected RasterItem[] getRasterItems(int id) {
		return PosterResources.maskItemsByButton.get(id);
	}

	public void setSharingProgressVisible(boolean visible) {
		mSharingProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected ThumbnailAdapter createRasterAdapter(android.support.v4.app.FragmentActivity activity) {
		return new CheckableListAdapter(this, activity);
	}

	/**
	 * Unbinding comes after super.onDestroyView, so the base class still sees the bound views
	 * during its own teardown.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	public ShareImageTask getSharingTask() {
		return sharingTask;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_edit;
	}

	@OnClick(R.id.button_back)
	protected void onBackButtonClicked() {
		getActivity().onBackPressed();
	}

	@OnClick(R.id.button_add_text)
	protected void onAddTextButtonClicked() {
		addTextItem();
	}

	/**
	 * A new text item takes the current typeface, and the last picked text color or, if none has
	 * been picked yet, the default color.
	 */
	@Override
	protected EditableTextView createTextItem(float marginLeft, float marginTop) {
		EditableTextView text = super.createTextItem(marginLeft, marginTop);
		text.setTextColor(textColor == Color.TRANSPARENT ? getDefaultColor() : textColor);
		text.setTypeface(currentTypeface);
		return text;
	}

	/**
	 * The list is reloaded only when a different button is pressed than the one whose items are
	 * shown. Pressing the same button again keeps the list and its checked row.
	 */
	@OnClick({R.id.button_add_mask, R.id.button_add_animal, R.id.button_add_hat, R.id.button_add_haircut, R.id.button_add_mustache, R.id.button_add_glasses})
	protected void onAddRasterContentButtonClicked(View buttonView) {
		int id = buttonView.getId();
		if (id != rasterAdapter.getSourceId()) {
			rasterAdapter.setItems(id, getRasterItems(id));
		}
		addRasterItem();
	}

	/**
	 * setEditMode hides the aux button for BRUSH, so it is shown again afterwards to serve as
	 * undo. updateModeVisibility(BRUSH) locks all content but leaves the painter as
	 * setPainterBlocked(false) set it: unblocked at normal alpha.
	 */
	@OnClick(R.id.button_brush)
	protected void onBrushButtonClicked() {
		setEditMode(ToolMode.BRUSH);
		setPainterBlocked(false);
		updateModeVisibility(ToolMode.BRUSH);
		mAuxActionButton.setVisibility(View.VISIBLE);
	}

	/**
	 * A new shape starts with drawable 0 and is registered for delete and focus. Calling
	 * focusListener directly focuses it at once and switches to shape mode.
	 */
	@OnClick(R.id.button_add_shape)
	protected void onAddShapeButtonClicked() {
		EditableShapeView view = new EditableShapeView(getActivity());
		view.setOnDeleteContentViewClickListener(this);
		view.setShapeDrawable(shapeAdapter.loadDrawable(0));
		view.setOnFocusListener(focusListener);
		contentHolder.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentManager.addShapeItem(view);
		focusListener.onFocusChanged(view);
	}

	/**
	 * Slides the watermark panel fully into view and sets editMode directly, without going through
	 * setEditMode. As a result, the aux button and brush settings keep their current visibility.
	 */
	@OnClick(R.id.watermark)
	protected void onAddWatermarkButtonClicked() {
		mWatermarksSettings.animate().translationY(0).start();
		mPicActionButton.setImageResource(R.drawable.ic_action_done);
		editMode = ToolMode.WATERMARK;
	}

	/**
	 * In brush mode this undoes the last stroke. In any other mode except NONE, it moves the
	 * active content view down to the index of the nearest lower view it overlaps; if nothing
	 * overlaps, nothing moves.
	 */
	@OnClick(R.id.button_aux_action)
	protected void onAuxiliaryActionRequested() {
		if (editMode.equals(ToolMode.BRUSH)) {
			((PosterApplication) getActivity().getApplication()).getTracker()
					.send(new HitBuilders.EventBuilder("click", "drawer_undo").build());
			mStrokePainterView.undo();
		} else if (!editMode.equals(ToolMode.NONE)) {
			EditableContentView contentView = getActiveContentView();
			if (contentView != null) {
				int indexOfContent = findOverlappingChildIndex(contentView);
				if (indexOfContent != -1) {
					contentHolder.moveChildToIndex(contentView, indexOfContent);
				}
			}
		}
	}

	/**
	 * Maps the drawing rect of the selected view, and of each view below it, through that view's
	 * own transform matrix, then walks downward from the index just below the selection to index
	 * 1. It returns the first index whose bounds intersect, or -1. For example, with the selection
	 * at 4, indexes 3, 2 and 1 are tested, and a hit at 2 returns 2. Index 0 is never tested.
	 */
	private int findOverlappingChildIndex(EditableContentView selectedContent) {
		Rect drawingRect = new Rect();
		selectedContent.getDrawingRect(drawingRect);
		RectF bounds = new RectF(drawingRect);
		selectedContent.getMatrix().mapRect(bounds);

		Rect currentDrawingRect = new Rect();
		RectF currentBounds = new RectF();
		for (int indexOfContent = contentHolder.indexOfChild(selectedContent) - 1; indexOfContent >= 1; indexOfContent--) {
			View child = contentHolder.getChildAt(indexOfContent);
			child.getDrawingRect(currentDrawingRect);
			currentBounds.set(currentDrawingRect);
			child.getMatrix().mapRect(currentBounds);
			if (RectF.intersects(bounds, currentBounds)) {
				return indexOfContent;
			}
		}
		return -1;
	}

	/**
	 * When more than one active field is set, raster takes precedence over text, and text over
	 * shape.
	 */
	private EditableContentView getActiveContentView() {
		return activeRaster != null ? activeRaster : activeText != null ? activeText : activeShape;
	}

	/**
	 * For RASTER, TEXT and SHAPE the painter is blocked and shown at dimmed alpha. NONE blocks it
	 * at normal alpha. BRUSH leaves the painter to the caller.
	 */
	private void updateModeVisibility(ToolMode newMode) {
		// Items of the new mode's own kind are neither locked nor unlocked here. Only NONE unlocks
		// all three kinds.
		switch (newMode) {
			case BRUSH:
				contentManager.setTextItemsLocked(true, true);
				contentManager.setShapeItemsLocked(true, true);
				contentManager.setRasterItemsLocked(true, true);
				break;
			case RASTER:
				contentManager.setShapeItemsLocked(true, true);
				contentManager.setTextItemsLocked(true, true);
				setPainterBlocked(true);
				break;
			case TEXT:
				contentManager.setShapeItemsLocked(true, true);
				contentManager.setRasterItemsLocked(true, true);
				setPainterBlocked(true);
				break;
			case SHAPE:
				contentManager.setTextItemsLocked(true, true);
				contentManager.setRasterItemsLocked(true, true);
				setPainterBlocked(true);
				break;
			case NONE:
				contentManager.setTextItemsLocked(false, true);
				contentManager.setShapeItemsLocked(false, true);
				contentManager.setRasterItemsLocked(false, true);
				mStrokePainterView.setBlocked(true);
				mStrokePainterView.setAlpha(contentManager.getNormalAlpha());
				break;
		}
	}

	private void setPainterBlocked(boolean blocked) {
		mStrokePainterView.setBlocked(blocked);
		mStrokePainterView.setAlpha(blocked ? contentManager.getDimmedAlpha() : contentManager.getNormalAlpha());
	}

	/**
	 * The selection is logged before super.clearFocus runs, so trackSelectionEvent reads
	 * activeText and activeRaster as they were while the item was still focused.
	 */
	@Override
	protected void clearFocus() {
		trackSelectionEvent();
		super.clearFocus();
	}

	/**
	 * Logs the font of the active text or, if there is none, the name of the active raster's item.
	 * Nothing is sent when neither is set.
	 */
	private void trackSelectionEvent() {
		if (activeText != null) {
			((PosterApplication) getActivity().getApplication()).getTracker().send(new HitBuilders.EventBuilder("user_choice", "font")
					.setLabel(fontAdapter.nameOf(activeText.getTypeface())).build());
		} else if (activeRaster != null) {
			((PosterApplication) getActivity().getApplication()).getTracker().send(new HitBuilders.EventBuilder("user_choice", "btn_raster")
					.setLabel(((RasterItem) rasterAdapter.findItemById(activeRaster.getRasterContentId())).name).build());
		}
	}

	@Override
	public void release() {
		// Back in WATERMARK mode slides the watermark settings away, as a short painter tap does.
		if (ToolMode.WATERMARK.equals(editMode)) {
			hideWatermarkSettings();
			return;
		}
		mAuxActionButton.setVisibility(View.GONE);
		super.release();
		// Applied after super.release() so the painter ends blocked at normal alpha.
		updateModeVisibility(ToolMode.NONE);
	}

	/**
	 * In NONE, the button toggles the sharing panel. The panel counts as shown when its
	 * translationY is 0. The back button reappears only when the panel is being closed.
	 */
	@OnClick(R.id.button_pic_action)
	protected void onPicActionButtonClicked() {
		switch (editMode) {
			case NONE:
				boolean sharingOptionsShown = mSharingOptions.getTranslationY() == 0;
				updateSharingButton(!sharingOptionsShown, true);
				mBackButton.setVisibility(sharingOptionsShown ? View.VISIBLE : View.GONE);
				if (!sharingOptionsShown) {
					// Counts each opening of the sharing panel in preferences; for example, a
					// stored 2 becomes 3.
					preferences.edit().putInt("com.belnevan.poster.activity.fragments.EditFragment.SHARING_ATTEMPT",
							preferences.getInt("com.belnevan.poster.activity.fragments.EditFragment.SHARING_ATTEMPT", 0) + 1).apply();
				}
				break;
			case WATERMARK:
				hideWatermarkSettings();
				break;
			default:
				mAuxActionButton.setVisibility(View.GONE);
				release();
				break;
		}
	}

	/**
	 * Slides the watermark panel down by its own height, restores the close icon and returns to
	 * NONE.
	 */
	private void hideWatermarkSettings() {
		mPicActionButton.setImageResource(R.drawable.ic_close);
		mWatermarksSettings.animate().translationY(mWatermarksSettings.getHeight()).start();
		editMode = ToolMode.NONE;
	}

	/**
	 * The icon shows close while sharing is open and share while it is closed. The watermark
	 * button is raised above its siblings after each change.
	 */
	private void updateSharingButton(boolean show, boolean updateIcon) {
		// Change the icon of the editing button.
		if (updateIcon) {
			mPicActionButton.setImageResource(
					show ? R.drawable.ic_close : R.drawable.abc_ic_menu_share_mtrl_alpha
			);
		}
		setSharingOptionsShown(show);
		mWatermarkButton.bringToFront();
	}

	/**
	 * A translation of 0 shows the panel and a translation equal to its height hides it. The
	 * watermark button is visible only while the panel is shown.
	 */
	private void setSharingOptionsShown(boolean show) {
		mSharingOptions.animate().translationY(show ? 0 : mSharingOptions.getHeight()).start();
		mWatermarkButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Saves the captured bitmap through ImageCache and offers the resulting Uri as a PNG in a
	 * system share chooser.
	 */
	@OnClick(R.id.standard_sharing_button)
	protected void onStandardSharingButtonClicked() {
		((PosterApplication) getActivity().getApplication()).getTracker().send(new HitBuilders.EventBuilder("click", "sharing").setLabel("standard").build());
		Uri internalUri = ImageCache.getInstance(getAppContext()).saveBitmap(captureBitmap(), true);
		startActivity(
				Intent.createChooser(new Intent().setAction(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, internalUri)
						, getString(R.string.share_image))
		);
	}

	/**
	 * The checks below read editMode before super.setEditMode(mode) runs. The done icon is
	 * therefore set only when leaving NONE, and brush settings change visibility only when the
	 * mode actually changes. The aux button is hidden for NONE and BRUSH and acts as layer-down
	 * otherwise.
	 */
	@Override
	protected void setEditMode(ToolMode mode) {
		mBackButton.setVisibility(View.GONE);
		updateSharingButton(false, false);
		if (editMode == ToolMode.NONE) {
			mPicActionButton.setImageResource(R.drawable.ic_action_done);
		}
		if (editMode != mode) {
			mBrushSettings.setVisibility(mode == ToolMode.BRUSH ? View.VISIBLE : View.GONE);
		}
		if (mode.equals(ToolMode.NONE) || mode.equals(ToolMode.BRUSH)) {
			mAuxActionButton.setVisibility(View.GONE);
		} else {
			mAuxActionButton.setImageResource(R.drawable.btn_layer_down);
			mAuxActionButton.setVisibility(View.VISIBLE);
		}
		if (mode == ToolMode.TEXT && activeText != null) {
			int indexOfFont = fontAdapter.indexOfName(fontAdapter.nameOf(activeText.getTypeface()));
			mFontsListView.setItemChecked(indexOfFont, true);
			// Smooth scrolling is used only above JELLY_BEAN; older versions jump straight to the
			// row.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
				mFontsListView.smoothScrollToPosition(indexOfFont);
			} else {
				mFontsListView.setSelection(indexOfFont);
			}
			mTextColorPicker.setColor(activeText.getTextColor());
		}
		super.setEditMode(mode);
	}

	/**
	 * Restores the resting state of the buttons: back visible, aux icon set to undo, and the pic
	 * action set to share.
	 */
	@Override
	protected void hideEditControls() {
		mBackButton.setVisibility(View.VISIBLE);
		mAuxActionButton.setImageResource(R.drawable.ic_undo);
		mPicActionButton.setImageResource(R.drawable.abc_ic_menu_share_mtrl_alpha);
		super.hideEditControls();
	}

	/**
	 * restoreMaskSliders needs activeRaster already set; focusListener assigns it before calling
	 * this method.
	 */
	@Override
	public void enterRasterMode() {
		super.enterRasterMode();
		restoreMaskSliders();
		updateModeVisibility(ToolMode.RASTER);
	}

	@Override
	public void enterTextMode() {
		super.enterTextMode();
		updateModeVisibility(ToolMode.TEXT);
	}

	@Override
	public void enterShapeMode() {
		super.enterShapeMode();
		updateModeVisibility(ToolMode.SHAPE);
	}

	@Override
	protected void setRasterVisibility(int visibility) {
		mMaskRedactor.setVisibility(visibility);
	}

	@Override
	protected void setTextControlsVisibility(int visibility) {
		mTextEditor.setVisibility(visibility);
	}

	@Override
	protected void setShapeControlsVisibility(int visibility) {
		((View) mShapesList.getParent()).setVisibility(visibility);
	}

	/**
	 * Dispatches on the id of the list that was clicked. Watermark, raster and shape clicks have
	 * their own branches. Any other list is treated as the fonts list, so a click there becomes
	 * the typeface for the active text and for new text items.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.watermark_list) {
			// Choosing the watermark_10 resource hides the watermark button instead of loading an
			// image into it.
			if (PosterResources.watermarks[position].resId == R.raw.watermark_10) {
				mWatermarkButton.setVisibility(View.INVISIBLE);
			} else {
				mWatermarkButton.setVisibility(View.VISIBLE);
				Picasso.with(getAppContext()).load(PosterResources.watermarks[position].resId).noFade().fit().into(mWatermarkButton);
			}
		}
		else if (parent.getId() == R.id.raster_content_list) {
			super.onItemClick(parent, view, position, id);
			restoreMaskSliders();
		} else if(parent.getId() == R.id.shapes_list) {
			final Drawable selectedDrawable = shapeAdapter.loadDrawable(position);
			// The shape is replaced only when the chosen drawable differs from the current one,
			// and the change is posted to the list's queue.
			if(!selectedDrawable.equals(activeShape.getShapeDrawable())) {
				mShapesList.post(new Runnable() {
					@Override
					public void run() {
						activeShape.setShapeDrawable(selectedDrawable);
					}
				});
			}
		} else {
			currentTypeface = fontAdapter.getTypeface(position);
			if (activeText != null) {
				activeText.setTypeface(currentTypeface);
			}
		}
	}

	/**
	 * The share target is looked up by the clicked button's id. Each click captures a fresh bitmap
	 * and starts a new ShareImageTask, which replaces sharingTask.
	 */
	@OnClick({R.id.twitter_share_button, R.id.instagram_share_button, R.id.facebook_share_button, R.id.vk_share_button})
	protected void onSharingButtonClicked(View sharingView) {
		ShareTarget target = PosterResources.shareTargetsByButton.get(sharingView.getId());
		((PosterApplication) getActivity().getApplication()).getTracker().send(new HitBuilders.EventBuilder("click", "sharing")
				.setLabel(getString(target.getNameResId())).build());
		sharingTask = new ShareImageTask(captureBitmap(), getActivity(), this);
		sharingTask.shareTo(target);
	}

	/**
	 * Text color is stored even when no text is active, so createTextItem uses it for the next
	 * text. The path color sets both the stroke color and the thickness bar's thumb color.
	 */
	@Override
	public void onColorChanged(View view, int color) {
		switch (view.getId()) {
			case R.id.text_color_picker:
				if (activeText != null) {
					activeText.setTextColor(color);
				}
				textColor = color;
				break;
			case R.id.path_color_picker:
				mStrokePainterView.setStrokeColor(color);
				mStrokeThicknessBar.setThumbColor(color);
			default:
				break;
		}
	}

	/**
	 * A raster seen for the first time gets centered brightness and contrast. Either way, the
	 * sliders are set to that raster's stored values.
	 */
	private void restoreMaskSliders() {
		if (!maskSettings.containsKey(activeRaster)) {
			maskSettings.put(activeRaster, new MaskSettings(centerProgress, centerProgress));
		}
		MaskSettings settings = maskSettings.get(activeRaster);
		mBrightnessBar.setProgress(settings.getBrightness());
		mContrastBar.setProgress(settings.getContrast());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		onMaskAdjusted(seekBar.getId(), progress);
	}

	/**
	 * The slider offset from center drives the filter. For example, with center 50 a progress of
	 * 70 gives +20, and 30 gives -20. Nothing happens while activeRaster has no stored settings.
	 * The brightness event logs the offset, while the contrast event logs the raw progress.
	 */
	private void onMaskAdjusted(int id, int progress) {
		float progressValue = progress - centerProgress;
		MaskSettings settings = maskSettings.get(activeRaster);
		if (settings != null) {
			float[] colorMatrix = settings.getFilterValues();
			switch (id) {
				case R.id.brightness_bar:
					settings.setBrightness(progress);
					activeRaster.setColorFilter(ColorMatrixUtils.applyBrightness(colorMatrix, progressValue, centerProgress));
					((PosterApplication) getActivity().getApplication()).getTracker()
							.send(new HitBuilders.EventBuilder("user_choice", "mask_brightness_change").setLabel(String.valueOf(progressValue)).build());
					break;
				case R.id.contrast_bar:
					settings.setContrast(progress);
					// Contrast receives the offset truncated to int; brightness receives it as a
					// float.
					activeRaster.setColorFilter(ColorMatrixUtils.applyContrast(colorMatrix, (int) progressValue, centerProgress));
					((PosterApplication) getActivity().getApplication()).getTracker()
							.send(new HitBuilders.EventBuilder("user_choice", "mask_contrast_change").setLabel(String.valueOf(progress)).build());
					break;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onVisibilityChanged(View v, boolean visible) {
		mStrokePainterView.setEraserEnabled(visible);
	}

	/**
	 * Used on both mask sliders: while one is pressed, the active raster's controls are hidden,
	 * and they are shown again on release. It always returns false, so the slider still handles
	 * every event.
	 */
	@Override public boolean onTouch(View v, MotionEvent event) {
		if (activeRaster == null) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Not consumed, so the slider gets the press too.
				activeRaster.setControlsShown(false);
				break;
			case MotionEvent.ACTION_UP:
				activeRaster.setControlsShown(true);
				break;
		}
		return false;
	}

	/**
	 * While the painter is blocked, it consumes every touch and treats it only as a tap check. For
	 * example, a down at 1000 ms and an up at 1150 ms is a 150 ms tap, which leaves watermark mode
	 * or releases the current mode and hides sharing; an up at 1250 ms does nothing. When the
	 * painter is unblocked, it returns false so the painter view handles the stroke itself.
	 */
	@OnTouch(R.id.stroke_painter_view)
	protected boolean onPainterTouch(MotionEvent event) {
		boolean consumeEvent = false;
		if (mStrokePainterView.isBlocked()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchTime = System.currentTimeMillis();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// A short tap (under 200 ms) leaves the current mode
				if (System.currentTimeMillis() - lastTouchTime < 200) {
					if (ToolMode.WATERMARK.equals(editMode)) {
						hideWatermarkSettings();
					} else {
						release();
						setSharingOptionsShown(false);
					}
				}
			}
			consumeEvent = true;
		}
		return consumeEvent;
	}

	@Override
	public void onValueChanged(CustomSeekBar sb, int progress) {
		mStrokePainterView.setStrokeWidth(progress);
	}

	/**
	 * Only switching the eraser on is logged; switching it off sends no event.
	 */
	@Override
	public void onToggled(StrokePainterView strokePainterView, boolean eraserEnabled) {
		if (eraserEnabled) {
			((PosterApplication) getActivity().getApplication()).getTracker()
					.send(new HitBuilders.EventBuilder("stroke_painter_action", "eraser_used").build());
		}
	}

	@Override
	public void onWidthChanged(StrokePainterView strokePainterView, float width) {
		((PosterApplication) getActivity().getApplication()).getTracker()
				.send(new HitBuilders.EventBuilder("stroke_painter_action", "stroke_width_used").setLabel(String.valueOf(width)).build());
	}
}
