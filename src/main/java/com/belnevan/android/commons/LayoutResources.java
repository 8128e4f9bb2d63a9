/*
 * Gathers int constants under layout-style names in a final class without methods.
 * Literal-initialized fields are compile-time constants that javac copies into readers. Fields
 * declared without a value are blank finals filled in by the static block at class initialization,
 * so readers load them from this class at run time.
 */
package com.belnevan.android.commons;

public final class LayoutResources {

	/**
	 * The abc_ fields from here through abc_select_dialog_material run consecutively, from
	 * 2130968576 to 2130968599, in declaration order.
	 */
	public static final int abc_action_bar_title_item = 2130968576;
	public static final int abc_action_bar_up_container = 2130968577;
	public static final int abc_action_bar_view_list_nav_layout = 2130968578;
	public static final int abc_action_menu_item_layout = 2130968579;
	public static final int abc_action_menu_layout = 2130968580;
	public static final int abc_action_mode_bar = 2130968581;
	public static final int abc_action_mode_close_item_material = 2130968582;
	public static final int abc_activity_chooser_view = 2130968583;
	public static final int abc_activity_chooser_view_list_item = 2130968584;
	public static final int abc_alert_dialog_material = 2130968585;
	public static final int abc_dialog_title_material = 2130968586;
	public static final int abc_expanded_menu_layout = 2130968587;
	public static final int abc_list_menu_item_checkbox = 2130968588;
	public static final int abc_list_menu_item_icon = 2130968589;
	public static final int abc_list_menu_item_layout = 2130968590;
	public static final int abc_list_menu_item_radio = 2130968591;
	public static final int abc_popup_menu_item_layout = 2130968592;
	public static final int abc_screen_content_include = 2130968593;
	public static final int abc_screen_simple = 2130968594;
	public static final int abc_screen_simple_overlay_action_mode = 2130968595;
	public static final int abc_screen_toolbar = 2130968596;
	public static final int abc_search_dropdown_item_icons_2line = 2130968597;
	public static final int abc_search_view = 2130968598;
	public static final int abc_select_dialog_material = 2130968599;
	public static final int crop_image_view = 2130968602;
	/**
	 * Blank final assigned 2130968603 in the static block. Unlike crop_image_view just above, it
	 * is not inlined into callers and cannot be a switch case label.
	 */
	public static final int custom_seek_bar;
	public static final int edit_text_dialog_fragment;
	public static final int editable_content_view;
	public static final int font_adapter_item;
	public static final int indeterminate_progress = 2130968616;
	public static final int main = 2130968617;
	public static final int notification_media_action = 2130968618;
	public static final int notification_media_cancel_action = 2130968619;
	public static final int notification_template_big_media = 2130968620;
	public static final int notification_template_big_media_narrow = 2130968621;
	public static final int notification_template_lines = 2130968622;
	public static final int notification_template_media = 2130968623;
	public static final int notification_template_part_chronometer = 2130968624;
	public static final int notification_template_part_time = 2130968625;
	public static final int select_dialog_item_material = 2130968626;
	public static final int select_dialog_multichoice_material = 2130968627;
	public static final int select_dialog_singlechoice_material = 2130968628;
	public static final int share_item;
	public static final int single_fragment_activity;
	public static final int support_simple_spinner_dropdown_item = 2130968631;
	public static final int view_editable_raster_content;
	public static final int view_editable_shape_content;
	public static final int view_editable_text_content;
	/**
	 * The three vk_ layouts hold consecutive literals, 2130968635 to 2130968637.
	 */
	public static final int vk_captcha_dialog = 2130968635;
	public static final int vk_open_auth_dialog = 2130968636;
	public static final int vk_share_dialog = 2130968637;

	static {
		// Runs once on first initialization and assigns each blank final exactly once. Omitting a
		// line, or repeating a field, fails to compile.
		custom_seek_bar = 2130968603;
		edit_text_dialog_fragment = 2130968604;
		editable_content_view = 2130968605;
		font_adapter_item = 2130968611;
		share_item = 2130968629;
		single_fragment_activity = 2130968630;
		view_editable_raster_content = 2130968632;
		view_editable_shape_content = 2130968633;
		// Assignments here are independent literals, so their order inside the block has no effect
		// on the values.
		view_editable_text_content = 2130968634;
	}
}
