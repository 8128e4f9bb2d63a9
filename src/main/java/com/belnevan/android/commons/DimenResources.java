/*
 * Gathers int constants under dimension-style names in a final class without methods, so its only
 * use is reading fields. Most fields carry a literal initializer and are compile-time constants
 * that javac inlines into readers. camera_touch_area, editable_content_margin and mask_margin are
 * blank finals, given their values by the static block when the class is initialized.
 */
package com.belnevan.android.commons;

public final class DimenResources {

	/**
	 * A read of this field compiles to the literal 2131361803 in the calling class. The same holds
	 * for every field here that has an initializer, so a change to one of these numbers reaches
	 * callers only after they are recompiled.
	 */
	public static final int abc_action_bar_content_inset_material = 2131361803;
	public static final int abc_action_bar_default_height_material = 2131361793;
	public static final int abc_action_bar_default_padding_end_material = 2131361804;
	public static final int abc_action_bar_default_padding_start_material = 2131361805;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131361808;
	public static final int abc_action_bar_overflow_padding_end_material = 2131361809;
	public static final int abc_action_bar_overflow_padding_start_material = 2131361810;
	public static final int abc_action_bar_progress_bar_size = 2131361794;
	public static final int abc_action_bar_stacked_max_height = 2131361811;
	public static final int abc_action_bar_stacked_tab_max_width = 2131361812;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361813;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131361814;
	public static final int abc_action_button_min_height_material = 2131361815;
	public static final int abc_action_button_min_width_material = 2131361816;
	public static final int abc_action_button_min_width_overflow_material = 2131361817;
	/**
	 * 2131361792 is the lowest value in the class, yet the field sits mid-list. The list follows
	 * names, not values, and nothing computes a value from a field's position.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131361792;
	public static final int abc_button_inset_horizontal_material = 2131361818;
	public static final int abc_button_inset_vertical_material = 2131361819;
	public static final int abc_button_padding_horizontal_material = 2131361820;
	public static final int abc_button_padding_vertical_material = 2131361821;
	public static final int abc_config_prefDialogWidth = 2131361797;
	public static final int abc_control_corner_material = 2131361822;
	public static final int abc_control_inset_material = 2131361823;
	public static final int abc_control_padding_material = 2131361824;
	public static final int abc_dialog_list_padding_vertical_material = 2131361825;
	public static final int abc_dialog_min_width_major = 2131361826;
	public static final int abc_dialog_min_width_minor = 2131361827;
	public static final int abc_dialog_padding_material = 2131361828;
	public static final int abc_dialog_padding_top_material = 2131361829;
	public static final int abc_disabled_alpha_material_dark = 2131361830;
	public static final int abc_disabled_alpha_material_light = 2131361831;
	public static final int abc_dropdownitem_icon_width = 2131361832;
	public static final int abc_dropdownitem_text_padding_left = 2131361833;
	public static final int abc_dropdownitem_text_padding_right = 2131361834;
	public static final int abc_edit_text_inset_bottom_material = 2131361835;
	public static final int abc_edit_text_inset_horizontal_material = 2131361836;
	public static final int abc_edit_text_inset_top_material = 2131361837;
	public static final int abc_floating_window_z = 2131361838;
	public static final int abc_list_item_padding_horizontal_material = 2131361839;
	public static final int abc_panel_menu_list_width = 2131361840;
	public static final int abc_search_view_preferred_width = 2131361841;
	public static final int abc_search_view_text_min_width = 2131361798;
	public static final int abc_switch_padding = 2131361806;
	public static final int abc_text_size_body_1_material = 2131361842;
	public static final int abc_text_size_body_2_material = 2131361843;
	public static final int abc_text_size_button_material = 2131361844;
	public static final int abc_text_size_caption_material = 2131361845;
	public static final int abc_text_size_display_1_material = 2131361846;
	public static final int abc_text_size_display_2_material = 2131361847;
	public static final int abc_text_size_display_3_material = 2131361848;
	public static final int abc_text_size_display_4_material = 2131361849;
	public static final int abc_text_size_headline_material = 2131361850;
	public static final int abc_text_size_large_material = 2131361851;
	public static final int abc_text_size_medium_material = 2131361852;
	public static final int abc_text_size_menu_material = 2131361853;
	public static final int abc_text_size_small_material = 2131361854;
	public static final int abc_text_size_subhead_material = 2131361855;
	/**
	 * The two toolbar text sizes hold 2131361795 and 2131361796, well below the surrounding
	 * abc_text_size_ values that start at 2131361842. Each literal is set independently.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
	public static final int abc_text_size_title_material = 2131361856;
	public static final int abc_text_size_title_material_toolbar = 2131361796;
	public static final int bottom_button_height = 2131361857;
	/**
	 * A blank final, assigned in the static block. It is not a constant variable, so it is not
	 * inlined and cannot be a switch case label or an annotation value; reading it initializes
	 * DimenResources.
	 */
	public static final int camera_touch_area;
	public static final int dialog_fixed_height_major = 2131361799;
	public static final int dialog_fixed_height_minor = 2131361800;
	public static final int dialog_fixed_width_major = 2131361801;
	public static final int dialog_fixed_width_minor = 2131361802;
	public static final int disabled_alpha_material_dark = 2131361860;
	public static final int disabled_alpha_material_light = 2131361861;
	public static final int editable_content_controls_padding = 2131361862;
	/**
	 * Blank final assigned 2131361864 in the static block. That falls between
	 * editable_content_controls_padding at 2131361862 and highlight_alpha_material_colored at
	 * 2131361865, though only the assignment fixes it.
	 */
	public static final int editable_content_margin;
	public static final int highlight_alpha_material_colored = 2131361865;
	public static final int highlight_alpha_material_dark = 2131361866;
	public static final int highlight_alpha_material_light = 2131361867;
	/**
	 * Blank final, like camera_touch_area; the static block gives it 2131361868, directly below
	 * masks_list_item_vertical_padding at 2131361869.
	 */
	public static final int mask_margin;
	public static final int masks_list_item_vertical_padding = 2131361869;
	public static final int masks_list_min_vertical_margin = 2131361870;
	public static final int notification_large_icon_height = 2131361871;
	public static final int notification_large_icon_width = 2131361872;
	public static final int notification_subtext_size = 2131361873;
	/**
	 * The vk_share_ values climb by one from 2131361878 upward in declaration order, with one
	 * exception: vk_share_dialog_view_padding holds 2131361807 instead.
	 */
	public static final int vk_share_dialog_padding = 2131361878;
	public static final int vk_share_dialog_padding_top = 2131361879;
	/**
	 * Its value 2131361807 sits among the abc_ numbers rather than with the other vk_share_
	 * fields, so nothing here can be found by offsetting from a neighbour.
	 */
	public static final int vk_share_dialog_view_padding = 2131361807;
	public static final int vk_share_link_top_margin = 2131361880;
	public static final int vk_share_send_text_size = 2131361881;
	public static final int vk_share_settings_button_min_height = 2131361882;
	public static final int vk_share_title_link_host_size = 2131361883;
	public static final int vk_share_title_link_title_size = 2131361884;
	public static final int vk_share_title_text_size = 2131361885;
	public static final int vk_share_top_button_padding_left = 2131361886;
	public static final int vk_share_top_button_padding_right = 2131361887;
	public static final int vk_share_top_image_margin = 2131361888;
	public static final int vk_share_top_line_margin = 2131361889;
	public static final int vk_share_top_panel_height = 2131361890;
	/**
	 * vk_share_top_title_margin ends the run at 2131361891, thirteen past
	 * vk_share_dialog_padding_top at 2131361879.
	 */
	public static final int vk_share_top_title_margin = 2131361891;

	static {
		// The static initializer runs once, on first initialization of the class, and assigns each
		// blank final exactly once. Removing a line here, or assigning a field twice, fails to
		// compile.
		camera_touch_area = 2131361858;
		editable_content_margin = 2131361864;
		// The three assignments read no other field, so swapping their order leaves every value
		// unchanged.
		mask_margin = 2131361868;
	}
}
