/*
 * Wires the EditFragment's layout to its fields and handlers with ButterKnife. bind looks up each
 * view by id in source, casts it to the type of the target field and assigns it. Where a click or
 * touch method is declared, it also attaches a listener object that holds this binder and the
 * target. unbind clears the same fields again, but leaves the attached listeners on the views. The
 * fragment calls bind from onCreateView and unbind from onDestroyView, so its view fields are
 * non-null only between those two calls.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.belnevan.poster.R;

/**
 * Binds the views and the click and touch handlers of {@link EditFragment}.
 */
public class EditFragment$$ViewBinder implements ButterKnife.ViewBinder<EditFragment> {
	/**
	 * Every lookup reuses the one local variable view, so each listener must be attached right
	 * after its own lookup and before view is reassigned. findRequiredView fails when the id is
	 * absent from source, and the description string it is given names the field or method that
	 * needed the view. castView converts the found view to the declared field type, again with a
	 * description for its failure.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, EditFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.text_editor, "field 'mTextEditor'");
		//noinspection ConstantConditions,ResourceType
		target.mTextEditor = finder.castView(view, R.id.text_editor, "field 'mTextEditor'");
		view = finder.findRequiredView(source, R.id.text_color_picker, "field 'mTextColorPicker'");
		//noinspection ConstantConditions,ResourceType
		target.mTextColorPicker = finder.castView(view, R.id.text_color_picker, "field 'mTextColorPicker'");
		view = finder.findRequiredView(source, R.id.raster_content_redactor, "field 'mMaskRedactor'");
		//noinspection ConstantConditions,ResourceType
		target.mMaskRedactor = finder.castView(view, R.id.raster_content_redactor, "field 'mMaskRedactor'");
		view = finder.findRequiredView(source, R.id.brightness_bar, "field 'mBrightnessBar'");
		//noinspection ConstantConditions,ResourceType
		target.mBrightnessBar = finder.castView(view, R.id.brightness_bar, "field 'mBrightnessBar'");
		view = finder.findRequiredView(source, R.id.contrast_bar, "field 'mContrastBar'");
		//noinspection ConstantConditions,ResourceType
		target.mContrastBar = finder.castView(view, R.id.contrast_bar, "field 'mContrastBar'");
		// For ids that carry both a field and a handler, the lookup description names both, while
		// the cast description names only the field. A failed cast therefore points at the field
		// alone.
		view = finder.findRequiredView(source, R.id.stroke_painter_view, "field 'mStrokePainterView' and method 'onPainterTouch'");
		//noinspection ConstantConditions,ResourceType
		target.mStrokePainterView = finder.castView(view, R.id.stroke_painter_view, "field 'mStrokePainterView'");
		view.setOnTouchListener(new PainterTouchListener(this, target));
		view = finder.findRequiredView(source, R.id.button_aux_action, "field 'mAuxActionButton' and method 'onAuxiliaryActionRequested'");
		//noinspection ConstantConditions,ResourceType
		target.mAuxActionButton = finder.castView(view, R.id.button_aux_action, "field 'mAuxActionButton'");
		view.setOnClickListener(new AuxiliaryActionListener(this, target));
		view = finder.findRequiredView(source, R.id.brush_settings, "field 'mBrushSettings'");
		//noinspection ConstantConditions,ResourceType
		target.mBrushSettings = finder.castView(view, R.id.brush_settings, "field 'mBrushSettings'");
		view = finder.findRequiredView(source, R.id.stroke_thickness_bar, "field 'mStrokeThicknessBar'");
		//noinspection ConstantConditions,ResourceType
		target.mStrokeThicknessBar = finder.castView(view, R.id.stroke_thickness_bar, "field 'mStrokeThicknessBar'");
		view = finder.findRequiredView(source, R.id.path_color_picker, "field 'mPathColorPickerView'");
		//noinspection ConstantConditions,ResourceType
		target.mPathColorPickerView = finder.castView(view, R.id.path_color_picker, "field 'mPathColorPickerView'");
		view = finder.findRequiredView(source, R.id.button_eraser, "field 'mEraserButton'");
		//noinspection ConstantConditions,ResourceType
		target.mEraserButton = finder.castView(view, R.id.button_eraser, "field 'mEraserButton'");
		view = finder.findRequiredView(source, R.id.button_pic_action, "field 'mPicActionButton' and method 'onPicActionButtonClicked'");
		//noinspection ConstantConditions,ResourceType
		target.mPicActionButton = finder.castView(view, R.id.button_pic_action, "field 'mPicActionButton'");
		view.setOnClickListener(new PicActionButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.button_back, "field 'mBackButton' and method 'onBackButtonClicked'");
		//noinspection ConstantConditions,ResourceType
		target.mBackButton = finder.castView(view, R.id.button_back, "field 'mBackButton'");
		view.setOnClickListener(new BackButtonListener(this, target));
		// mSharingOptions, mSharingProgress and mWatermarksSettings are declared as plain View, so
		// the found view is assigned as is, with no castView step.
		view = finder.findRequiredView(source, R.id.sharing_options, "field 'mSharingOptions'");
		//noinspection ConstantConditions
		target.mSharingOptions = view;
		view = finder.findRequiredView(source, R.id.sharing_progress, "field 'mSharingProgress'");
		//noinspection ConstantConditions
		target.mSharingProgress = view;
		view = finder.findRequiredView(source, R.id.shapes_list, "field 'mShapesList'");
		//noinspection ConstantConditions,ResourceType
		target.mShapesList = finder.castView(view, R.id.shapes_list, "field 'mShapesList'");
		view = finder.findRequiredView(source, R.id.fonts_list, "field 'mFontsListView'");
		//noinspection ConstantConditions,ResourceType
		target.mFontsListView = finder.castView(view, R.id.fonts_list, "field 'mFontsListView'");
		view = finder.findRequiredView(source, R.id.watermark, "field 'mWatermarkButton' and method 'onAddWatermarkButtonClicked'");
		//noinspection ConstantConditions,ResourceType
		target.mWatermarkButton = finder.castView(view, R.id.watermark, "field 'mWatermarkButton'");
		view.setOnClickListener(new AddWatermarkButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.watermark_settings, "field 'mWatermarksSettings'");
		//noinspection ConstantConditions
		target.mWatermarksSettings = view;
		view = finder.findRequiredView(source, R.id.watermark_list, "field 'mWatermarksList'");
		//noinspection ConstantConditions,ResourceType
		target.mWatermarksList = finder.castView(view, R.id.watermark_list, "field 'mWatermarksList'");
		// From here on the ids have handlers but no field, so each found view only gets a listener
		// and nothing is stored on the target.
		view = finder.findRequiredView(source, R.id.button_add_text, "method 'onAddTextButtonClicked'");
		view.setOnClickListener(new AddTextButtonListener(this, target));
		// All six raster buttons are bound to onAddRasterContentButtonClicked, which tells them
		// apart by view id.
		view = finder.findRequiredView(source, R.id.button_add_mask, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentListener(this, target));
		view = finder.findRequiredView(source, R.id.button_add_animal, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentListener(this, target));
		view = finder.findRequiredView(source, R.id.button_add_hat, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentListener(this, target));
		view = finder.findRequiredView(source, R.id.button_add_haircut, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddRasterContentListener(this, target));
		view = finder.findRequiredView(source, R.id.button_add_mustache, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddMustacheButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.button_add_glasses, "method 'onAddRasterContentButtonClicked'");
		view.setOnClickListener(new AddGlassesButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.button_brush, "method 'onBrushButtonClicked'");
		view.setOnClickListener(new BrushButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.button_add_shape, "method 'onAddShapeButtonClicked'");
		view.setOnClickListener(new AddShapeButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.standard_sharing_button, "method 'onStandardSharingButtonClicked'");
		view.setOnClickListener(new StandardSharingButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.twitter_share_button, "method 'onSharingButtonClicked'");
		view.setOnClickListener(new SharingButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.instagram_share_button, "method 'onSharingButtonClicked'");
		view.setOnClickListener(new InstagramShareButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.facebook_share_button, "method 'onSharingButtonClicked'");
		view.setOnClickListener(new FacebookShareButtonListener(this, target));
		view = finder.findRequiredView(source, R.id.vk_share_button, "method 'onSharingButtonClicked'");
		view.setOnClickListener(new VkShareButtonListener(this, target));
	}

	/**
	 * Nulls exactly the 20 fields that bind assigned. The fragment must not read them after this
	 * call until bind runs again. Views that only got a listener have no field, so nothing here
	 * refers to them.
	 */
	@Override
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
