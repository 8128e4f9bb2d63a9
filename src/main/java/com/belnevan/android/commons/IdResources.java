/*
 * Gathers int constants under view- and mode-style names in a final class with no methods, so
 * callers only read fields. Fields with literal initializers are compile-time constants that javac
 * copies into each reader. The blank finals listed without a value get theirs from the static
 * block at class initialization, so they are loaded from this class at run time. This split also
 * decides usage: a switch over these ints can put action_bar in a case label, while button_crop
 * there would not compile.
 */
package com.belnevan.android.commons;

public final class IdResources {

	/**
	 * Names sort with capitals first, so CropOverlayView at 2131689599 precedes ImageView_image at
	 * 2131689598 even though its value is higher. Values never depend on position.
	 */
	public static final int CropOverlayView = 2131689599;
	public static final int ImageView_image = 2131689598;
	public static final int action0 = 2131689644;
	public static final int action_bar = 2131689578;
	public static final int action_bar_activity_content = 2131689472;
	public static final int action_bar_container = 2131689577;
	public static final int action_bar_root = 2131689573;
	public static final int action_bar_spinner = 2131689473;
	public static final int action_bar_subtitle = 2131689550;
	public static final int action_bar_title = 2131689549;
	public static final int action_context_bar = 2131689579;
	public static final int action_divider = 2131689648;
	public static final int action_menu_divider = 2131689474;
	public static final int action_menu_presenter = 2131689475;
	public static final int action_mode_bar = 2131689575;
	public static final int action_mode_bar_stub = 2131689574;
	public static final int action_mode_close_button = 2131689551;
	public static final int activity_chooser_view_content = 2131689552;
	public static final int alertTitle = 2131689562;
	/**
	 * always, never, ifRoom, withText and collapseActionView are plain literals, so a read such as
	 * IdResources.never compiles to 2131689546 in the caller.
	 */
	public static final int always = 2131689543;
	public static final int alwaysScroll = 2131689503;
	public static final int attachmentLinkLayout = 2131689672;
	public static final int beginning = 2131689539;
	/**
	 * Blank final, assigned 2131689602 in the static block. As a non-constant it cannot be a case
	 * label or an annotation value, and reading it triggers class initialization.
	 */
	public static final int border_view;
	public static final int bottom = 2131689523;
	public static final int buttonPanel = 2131689568;
	/**
	 * The blank finals button_crop through cameraSurfaceView receive consecutive values in the
	 * static block, 2131689476 to 2131689482, in the order they are declared.
	 */
	public static final int button_crop;
	public static final int button_edit_cancelled;
	public static final int button_edit_done;
	public static final int cameraFocusCircle;
	public static final int cameraMainControls;
	public static final int cameraSecondaryControls;
	public static final int cameraSurfaceView;
	public static final int cancel_action = 2131689645;
	public static final int captchaAnswer = 2131689661;
	public static final int captcha_container = 2131689659;
	/**
	 * center, center_horizontal and center_vertical hold 2131689524, 2131689525 and 2131689526;
	 * the fill_ trio likewise runs 2131689530 to 2131689532.
	 */
	public static final int center = 2131689524;
	public static final int center_horizontal = 2131689525;
	public static final int center_vertical = 2131689526;
	public static final int checkbox = 2131689570;
	public static final int chooseImageButton = 2131689483;
	public static final int chronometer = 2131689651;
	public static final int clip_horizontal = 2131689527;
	public static final int clip_vertical = 2131689528;
	public static final int collapseActionView = 2131689544;
	public static final int contentPanel = 2131689563;
	public static final int content_holder;
	public static final int content_view;
	public static final int copyUrl = 2131689663;
	public static final int crop_view;
	public static final int custom = 2131689567;
	public static final int customPanel = 2131689566;
	public static final int decor_content_parent = 2131689576;
	public static final int default_activity_button = 2131689555;
	public static final int delete_text_image_view;
	public static final int disableHome = 2131689508;
	public static final int disabled = 2131689504;
	public static final int edit_query = 2131689580;
	public static final int end = 2131689529;
	public static final int end_padder = 2131689656;
	public static final int expand_activities_button = 2131689553;
	public static final int expanded_menu = 2131689569;
	public static final int fill = 2131689530;
	public static final int fill_horizontal = 2131689531;
	public static final int fill_vertical = 2131689532;
	/**
	 * Blank final; the static block sets 2131689658, adjacent to socialNetworkName's 2131689657.
	 * Changes to it reach readers without recompiling them, because the value is not inlined.
	 */
	public static final int fragmentContainer;
	public static final int home = 2131689487;
	public static final int homeAsUp = 2131689509;
	public static final int icon = 2131689557;
	public static final int ifRoom = 2131689545;
	public static final int image = 2131689554;
	public static final int imageView = 2131689643;
	public static final int image_edit_controls;
	public static final int image_holder;
	public static final int imagesContainer = 2131689671;
	public static final int imagesScrollView = 2131689670;
	public static final int info = 2131689655;
	public static final int layout_view = 2131689490;
	/**
	 * left is 2131689533 and right is 2131689534, each written out; no field here is computed from
	 * another.
	 */
	public static final int left = 2131689533;
	public static final int line1 = 2131689649;
	public static final int line3 = 2131689653;
	public static final int linkHost = 2131689674;
	public static final int linkTitle = 2131689673;
	public static final int listMode = 2131689506;
	public static final int list_item = 2131689556;
	public static final int media_actions = 2131689647;
	public static final int middle = 2131689540;
	public static final int mirror_button;
	/**
	 * multiply, screen, src_atop, src_in and src_over take consecutive values from 2131689515 to
	 * 2131689519.
	 */
	public static final int multiply = 2131689515;
	public static final int never = 2131689546;
	public static final int none = 2131689510;
	public static final int normal = 2131689505;
	/**
	 * off, on and onTouch are 2131689520, 2131689521 and 2131689522, each a literal constant.
	 */
	public static final int off = 2131689520;
	public static final int on = 2131689521;
	public static final int onTouch = 2131689522;
	public static final int parentPanel = 2131689559;
	public static final int postContentLayout = 2131689668;
	public static final int postSettingsLayout = 2131689675;
	public static final int progress = 2131689662;
	public static final int progressBar = 2131689660;
	public static final int progressContainer;
	public static final int progress_circular = 2131689491;
	public static final int progress_horizontal = 2131689492;
	public static final int radio = 2131689572;
	/**
	 * Blank final, assigned 2131689493 in the static block along with the other fields declared
	 * without a value.
	 */
	public static final int raster_content_list;
	public static final int result_image;
	public static final int right = 2131689534;
	public static final int scale_rotate_image_view;
	public static final int screen = 2131689516;
	public static final int scrollView = 2131689564;
	public static final int search_badge = 2131689582;
	public static final int search_bar = 2131689581;
	public static final int search_button = 2131689583;
	public static final int search_close_btn = 2131689588;
	public static final int search_edit_frame = 2131689584;
	public static final int search_go_btn = 2131689590;
	public static final int search_mag_icon = 2131689585;
	public static final int search_plate = 2131689586;
	public static final int search_src_text = 2131689587;
	public static final int search_voice_btn = 2131689591;
	/**
	 * seek_bar and seek_bar_thumb are blank finals that the static block gives 2131689600 and
	 * 2131689601.
	 */
	public static final int seek_bar;
	public static final int seek_bar_thumb;
	public static final int select_dialog_listview = 2131689592;
	public static final int sendButton = 2131689667;
	public static final int sendButtonLayout = 2131689665;
	public static final int sendProgress = 2131689666;
	public static final int shapes_list = 2131689495;
	public static final int shareText = 2131689669;
	public static final int shortcut = 2131689571;
	public static final int shotButton;
	public static final int showCustom = 2131689511;
	public static final int showHome = 2131689512;
	public static final int showTitle = 2131689513;
	public static final int socialNetworkName;
	public static final int split_action_bar = 2131689497;
	public static final int src_atop = 2131689517;
	public static final int src_in = 2131689518;
	public static final int src_over = 2131689519;
	public static final int start = 2131689535;
	public static final int status_bar_latest_event_content = 2131689646;
	public static final int submit_area = 2131689589;
	public static final int switchCameraButton;
	public static final int switchFlashModeButton;
	public static final int tabMode = 2131689507;
	public static final int text = 2131689654;
	public static final int text2 = 2131689652;
	public static final int textSpacerNoButtons = 2131689565;
	public static final int text_color_picker = 2131689500;
	/**
	 * The last blank final in the list; the static block assigns it 2131689501.
	 */
	public static final int text_input;
	public static final int time = 2131689650;
	public static final int title = 2131689558;
	public static final int title_template = 2131689561;
	public static final int top = 2131689536;
	public static final int topBarLayout = 2131689664;
	public static final int topPanel = 2131689560;
	public static final int up = 2131689502;
	public static final int useLogo = 2131689514;
	public static final int withText = 2131689547;
	public static final int wrap_content = 2131689548;
	/**
	 * x and y are 2131689537 and 2131689538, following left, right, start and top at 2131689533 to
	 * 2131689536.
	 */
	public static final int x = 2131689537;
	public static final int y = 2131689538;

	static {
		// Runs once on first initialization of IdResources and assigns each blank final exactly
		// once, in textual order. A missing or duplicate assignment here fails to compile.
		border_view = 2131689602;
		button_crop = 2131689476;
		button_edit_cancelled = 2131689477;
		button_edit_done = 2131689478;
		cameraFocusCircle = 2131689479;
		cameraMainControls = 2131689480;
		cameraSecondaryControls = 2131689481;
		cameraSurfaceView = 2131689482;
		content_holder = 2131689484;
		content_view = 2131689485;
		crop_view = 2131689486;
		delete_text_image_view = 2131689603;
		fragmentContainer = 2131689658;
		image_edit_controls = 2131689488;
		image_holder = 2131689489;
		mirror_button = 2131689605;
		progressContainer = 2131689642;
		raster_content_list = 2131689493;
		result_image = 2131689494;
		scale_rotate_image_view = 2131689604;
		seek_bar = 2131689600;
		seek_bar_thumb = 2131689601;
		shotButton = 2131689496;
		socialNetworkName = 2131689657;
		switchCameraButton = 2131689498;
		switchFlashModeButton = 2131689499;
		// No assignment in the block reads another field, so reordering the lines leaves every
		// value the same.
		text_input = 2131689501;
	}
}
