/*
 * Gathers int constants under color-style names in a final class with no methods, so callers only
 * read its fields. Most fields get a literal initializer, which makes them compile-time constants
 * that javac copies into every class that reads them. color_picker_default_color and the three
 * transparent_ fields are blank finals set in the static block. Their values are therefore read
 * from this class at run time, after it has been initialized.
 */
package com.belnevan.android.commons;

/**
 * All members are final ints assigned during class initialization, so once initialization
 * completes, every thread reads the assigned values.
 */
public final class ColorResources {

	/** Colors **/

	public static final int abc_background_cache_hint_selector_material_dark = 2131624034;
	public static final int abc_background_cache_hint_selector_material_light = 2131624035;
	public static final int abc_color_highlight_material = 2131624036;
	/**
	 * Fields are declared in name order, not value order: 2131623936 is lower than the abc_ values
	 * around it. Each literal stands alone, so moving lines changes no value.
	 */
	public static final int abc_input_method_navigation_guard = 2131623936;
	public static final int abc_primary_text_disable_only_material_dark = 2131624037;
	public static final int abc_primary_text_disable_only_material_light = 2131624038;
	public static final int abc_primary_text_material_dark = 2131624039;
	public static final int abc_primary_text_material_light = 2131624040;
	public static final int abc_search_url_text = 2131624041;
	public static final int abc_search_url_text_normal = 2131623937;
	public static final int abc_search_url_text_pressed = 2131623938;
	public static final int abc_search_url_text_selected = 2131623939;
	public static final int abc_secondary_text_material_dark = 2131624042;
	public static final int abc_secondary_text_material_light = 2131624043;
	/**
	 * Dark and light variants get adjacent values, e.g. accent_material_dark 2131623940 and
	 * accent_material_light 2131623941. Nothing in this class derives one from the other; each is
	 * written out.
	 */
	public static final int accent_material_dark = 2131623940;
	public static final int accent_material_light = 2131623941;
	public static final int background_floating_material_dark = 2131623942;
	public static final int background_floating_material_light = 2131623943;
	public static final int background_material_dark = 2131623944;
	public static final int background_material_light = 2131623945;
	public static final int black_translucent = 2131623946;
	public static final int bright_foreground_disabled_material_dark = 2131623947;
	public static final int bright_foreground_disabled_material_light = 2131623948;
	public static final int bright_foreground_inverse_material_dark = 2131623949;
	public static final int bright_foreground_inverse_material_light = 2131623950;
	public static final int bright_foreground_material_dark = 2131623951;
	public static final int bright_foreground_material_light = 2131623952;
	public static final int button_material_dark = 2131623953;
	public static final int button_material_light = 2131623954;
	/**
	 * Having no initializer, this is a blank final that the static block must assign exactly once.
	 * Because it is not a constant variable, it cannot serve as a switch case label or an
	 * annotation element value, unlike the literal-initialized fields.
	 */
	public static final int color_picker_default_color;
	public static final int dim_foreground_disabled_material_dark = 2131623966;
	public static final int dim_foreground_disabled_material_light = 2131623967;
	public static final int dim_foreground_material_dark = 2131623968;
	public static final int dim_foreground_material_light = 2131623969;
	public static final int done_button_color = 2131623971;
	public static final int foreground_material_dark = 2131623972;
	public static final int foreground_material_light = 2131623973;
	public static final int green_button_normal_color = 2131623974;
	public static final int green_button_pressed_color = 2131623975;
	public static final int grey_button_enabled_color = 2131623976;
	public static final int grey_button_normal_color = 2131623977;
	public static final int grey_button_pressed_color = 2131623978;
	public static final int highlighted_text_material_dark = 2131623979;
	public static final int highlighted_text_material_light = 2131623980;
	public static final int hint_foreground_material_dark = 2131623981;
	public static final int hint_foreground_material_light = 2131623982;
	public static final int material_blue_grey_800 = 2131623985;
	public static final int material_blue_grey_900 = 2131623986;
	public static final int material_blue_grey_950 = 2131623987;
	public static final int material_deep_teal_200 = 2131623988;
	public static final int material_deep_teal_500 = 2131623989;
	public static final int material_grey_100 = 2131623990;
	public static final int material_grey_300 = 2131623991;
	public static final int material_grey_50 = 2131623992;
	public static final int material_grey_600 = 2131623993;
	public static final int material_grey_800 = 2131623994;
	public static final int material_grey_850 = 2131623995;
	public static final int material_grey_900 = 2131623996;
	public static final int primary_dark_material_dark = 2131623999;
	public static final int primary_dark_material_light = 2131624000;
	public static final int primary_material_dark = 2131624001;
	public static final int primary_material_light = 2131624002;
	public static final int primary_text_default_material_dark = 2131624003;
	public static final int primary_text_default_material_light = 2131624004;
	public static final int primary_text_disabled_material_dark = 2131624005;
	public static final int primary_text_disabled_material_light = 2131624006;
	public static final int ripple_material_dark = 2131624007;
	public static final int ripple_material_light = 2131624008;
	public static final int secondary_text_default_material_dark = 2131624009;
	public static final int secondary_text_default_material_light = 2131624010;
	public static final int secondary_text_disabled_material_dark = 2131624011;
	public static final int secondary_text_disabled_material_light = 2131624012;
	public static final int selected_font_background_color = 2131624013;
	public static final int switch_thumb_disabled_material_dark = 2131624014;
	public static final int switch_thumb_disabled_material_light = 2131624015;
	/**
	 * These two take 2131624046 and 2131624047, out of step with the neighbouring switch_thumb_
	 * values such as 2131624014. Only the literal decides a value, not the field's position.
	 */
	public static final int switch_thumb_material_dark = 2131624046;
	public static final int switch_thumb_material_light = 2131624047;
	public static final int switch_thumb_normal_material_dark = 2131624016;
	public static final int switch_thumb_normal_material_light = 2131624017;
	public static final int text_edit_background = 2131624018;
	/**
	 * Reading any of these three blank finals triggers initialization of ColorResources. Reading a
	 * literal-initialized field does not, since the Java language treats that read as a constant.
	 */
	public static final int transparent_green;
	public static final int transparent_red;
	public static final int transparent_white;
	/**
	 * The vk_ fields run consecutively in declaration order, from vk_black at 2131624022 to
	 * vk_white at 2131624033.
	 */
	public static final int vk_black = 2131624022;
	public static final int vk_black_pressed = 2131624023;
	public static final int vk_clear = 2131624024;
	public static final int vk_color = 2131624025;
	public static final int vk_grey_color = 2131624026;
	public static final int vk_light_color = 2131624027;
	public static final int vk_share_blue_color = 2131624028;
	public static final int vk_share_gray_line = 2131624029;
	public static final int vk_share_link_color = 2131624030;
	public static final int vk_share_link_title_color = 2131624031;
	public static final int vk_share_top_blue_color = 2131624032;
	public static final int vk_white = 2131624033;

	static {
		// Runs once, when the class is first initialized, and assigns the blank finals in textual
		// order. Dropping an assignment, or adding a second one for the same field, fails to
		// compile.
		color_picker_default_color = 2131623955;
		transparent_green = 2131624019;
		transparent_red = 2131624020;
		// transparent_white gets 2131624021, one past transparent_red's 2131624020. No assignment
		// here reads another field, so their order inside the block does not affect the results.
		transparent_white = 2131624021;
	}
}
