package com.belnevan.poster.activity.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.belnevan.android.commons.view.ColorPickerView;
import com.belnevan.android.commons.view.CustomSeekBar;
import com.belnevan.android.commons.view.StrokePainterView;
import com.belnevan.android.commons.view.TwoStateImageButton;
import com.belnevan.poster.R;

import it.sephiroth.android.library.widget.HListView;

/**
 * Binds the views and the click and touch handlers of {@link EditFragment}.
 */
public class EditFragment$$ViewBinder implements ButterKnife.ViewBinder {
	/**
	 * The untyped entry points cast to EditFragment, so any other target type throws
	 * ClassCastException.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, Object obj, Object objSource) {
		bind(finder, (EditFragment) obj, objSource);
	}

	@Override
	public void unbind(Object obj) {
		unbind((EditFragment) obj);
	}

	/**
	 * findRequiredView fails when the id is missing from the layout. The description string names
	 * the field or method in that error. Each field is assigned before its listener is set.
	 */
	public void bind(ButterKnife.Finder finder, EditFragment target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.text_editor, "field 'mTextEditor'");
		//noinspection ConstantConditions,ResourceType
		target.mTextEditor = (ViewGroup) finder.castView(view, R.id.text_editor, "field 'mTextEditor'");
		view = (View) finder.findRequiredView(source, R.id.text_color_picker, "field 'mTextColorPicker'");
		//noinspection ConstantConditions,ResourceType
		target.mTextColorPicker = (ColorPickerView) finder.castView(view, R.id.text_color_picker, "field 'mTextColorPicker'");
		view = (View) finder.findRequiredView(source, R.id.raster_content_redactor, "field 'mMaskRedactor'");
		//noinspection ConstantConditions,ResourceType
		target.mMaskRedactor = (ViewGroup) finder.castView(view, R.id.raster_content_redactor, "field 'mMaskRedactor'");
		view = (View) finder.findRequiredView(source, R.id.brightness_bar, "field 'mBrightnessBar'");
		//noinspection ConstantConditions,ResourceType
		target.mBrightnessBar = (SeekBar) finder.castView(view, R.id.brightness_bar, "field 'mBrightnessBar'");
		view = (View) finder.findRequiredView(source, R.id.contrast_bar, "field 'mContrastBar'");
		//noinspection ConstantConditions,ResourceType
		target.mContrastBar = (SeekBar) finder.castView(view, R.id.contrast_bar, "field 'mContrastBar'");
		// The description string shows this view is bound both as mStrokePainterView and to
		// onPainterTouch.
		view = (View) finder.findRequiredView(source, R.id.stroke_painter_view, "field 'mStrokePainterView' and method 'onPainterTouch'");
		//noinspection ConstantConditions,ResourceType
		target.mStrokePainterView = (StrokePainterView) finder.castView(view, R.id.stroke_painter_view, "field 'mStrokePainterView'");
		view.setOnTouchListener(new PainterTouchListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_aux_action, "field 'mAuxActionButton' and method 'onAuxillaryActionRequested'");
		//noinspection ConstantConditions,ResourceType
		target.mAuxActionButton = (ImageButton) finder.castView(view, R.id.button_aux_action, "field 'mAuxActionButton'");
		view.setOnClickListener(new AuxiliaryActionListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.brush_settings, "field 'mBrushSettings'");
		//noinspection ConstantConditions,ResourceType
		target.mBrushSettings = (ViewGroup) finder.castView(view, R.id.brush_settings, "field 'mBrushSettings'");
		view = (View) finder.findRequiredView(source, R.id.stroke_thickness_bar, "field 'mStrokeThicknessBar'");
		//noinspection ConstantConditions,ResourceType
		target.mStrokeThicknessBar = (CustomSeekBar) finder.castView(view, R.id.stroke_thickness_bar, "field 'mStrokeThicknessBar'");
		view = (View) finder.findRequiredView(source, R.id.path_color_picker, "field 'mPathColorPickerView'");
		//noinspection ConstantConditions,ResourceType
		target.mPathColorPickerView = (ColorPickerView) finder.castView(view, R.id.path_color_picker, "field 'mPathColorPickerView'");
		view = (View) finder.findRequiredView(source, R.id.button_eraser, "field 'mEraserButton'");
		//noinspection ConstantConditions,ResourceType
		target.mEraserButton = (TwoStateImageButton) finder.castView(view, R.id.button_eraser, "field 'mEraserButton'");
		view = (View) finder.findRequiredView(source, R.id.button_pic_action, "field 'mPicActionButton' and method 'onPicActionButtonClicked'");
		//noinspection ConstantConditions,ResourceType
		target.mPicActionButton = (ImageButton) finder.castView(view, R.id.button_pic_action, "field 'mPicActionButton'");
		view.setOnClickListener(new PicActionButtonListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_back, "field 'mBackButton' and method 'onBackButtonClicked'");
		//noinspection ConstantConditions,ResourceType
		target.mBackButton = (ImageButton) finder.castView(view, R.id.button_back, "field 'mBackButton'");
		view.setOnClickListener(new BackButtonListener(this, target));
		// Views typed as plain View need no castView.
		view = (View) finder.findRequiredView(source, R.id.sharing_options, "field 'mSharingOptions'");
		//noinspection ConstantConditions
		target.mSharingOptions = (View) view;
		view = (View) finder.findRequiredView(source, R.id.sharing_progress, "field 'mSharingProgress'");
		//noinspection ConstantConditions
		target.mSharingProgress = (View) view;
		view = (View) finder.findRequiredView(source, R.id.shapes_list, "field 'mShapesList'");
		//noinspection ConstantConditions,ResourceType
		target.mShapesList = (HListView) finder.castView(view, R.id.shapes_list, "field 'mShapesList'");
		view = (View) finder.findRequiredView(source, R.id.fonts_list, "field 'mFontsListView'");
		//noinspection ConstantConditions,ResourceType
		target.mFontsListView = (HListView) finder.castView(view, R.id.fonts_list, "field 'mFontsListView'");
		view = (View) finder.findRequiredView(source, R.id.watermark, "field 'mWatermarkButton' and method 'onAddWatermarkButtonClicked'");
		//noinspection ConstantConditions,ResourceType
		target.mWatermarkButton = (ImageButton) finder.castView(view, R.id.watermark, "field 'mWatermarkButton'");
		view.setOnClickListener(new AddWatermarkButtonListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.watermark_settings, "field 'mWatermarksSettings'");
		//noinspection ConstantConditions
		target.mWatermarksSettings = (View) view;
		view = (View) finder.findRequiredView(source, R.id.watermark_list, "field 'mWatermarksList'");
		//noinspection ConstantConditions,ResourceType
		target.mWatermarksList = (HListView) finder.castView(view, R.id.watermark_list, "field 'mWatermarksList'");
		// Views bound only to a method get a listener but no field.
		view = (View) finder.findRequiredView(source, R.id.button_add_text, "method 'onAddTextButtonClicked'");
		view.setOnClickListener(new AddTextButtonListener(this, target));
		// All six raster buttons are bound to onAddRasterContentButtonClicked, which tells them
		// apart by view id.
		view = (View) finder.findRequiredView(source, R.id.button_add_mask, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_add_animal, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_add_hat, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_add_haircut, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_add_mustache, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentSecondaryListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_add_glasses, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentTertiaryListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_brush, "method 'onBrushButtonClicked'");
		view.setOnClickListener(new BrushButtonListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.button_add_shape, "method 'onAddShapeButtonClicked'");
		view.setOnClickListener(new AddShapeButtonListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.standard_sharing_button, "method 'onClick'");
		view.setOnClickListener(new EditFragmentClickListener(this, target));
		// The four share buttons are all bound to onSharingButtonClicked. The target is resolved
		// from the view id.
		view = (View) finder.findRequiredView(source, R.id.twitter_share_button, "method 'onSharingButtonClicked'");
		view.setOnClickListener(new SharingButtonListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.instagram_share_button, "method 'onSharingButtonClicked'");
		view.setOnClickListener(new SharingAltButtonListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.facebook_share_button, "method 'onSharingButtonClicked'");
		view.setOnClickListener(new SharingSecondAltButtonListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.vk_share_button, "method 'onSharingButtonClicked'");
		view.setOnClickListener(new SharingThirdButtonListener(this, target));
	}

	/**
	 * Only fields are set to null. The click and touch listeners set in bind stay on the views.
	 */
	public void unbind(EditFragment target) {
		target.mTextEditor = null;
		target.mTextColorPicker = null;
		target.mMaskRedactor = null;
		target.mBrightnessBar = null;
		target.mContrastBar = null;
		target.mStrokePainterView = null;
		target.mAuxActionButton = null;
		target.mBrushSettings = null;
		target.mStrokeThicknessBar = null;
		target.mPathColorPickerView = null;
		target.mEraserButton = null;
		target.mPicActionButton = null;
		target.mBackButton = null;
		target.mSharingOptions = null;
		target.mSharingProgress = null;
		target.mShapesList = null;
		target.mFontsListView = null;
		target.mWatermarkButton = null;
		target.mWatermarksSettings = null;
		target.mWatermarksList = null;
	}
}
