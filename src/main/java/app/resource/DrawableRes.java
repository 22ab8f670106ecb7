package app.resource;

/**
 * Drawable resource identifiers. Values strictly increase in declaration order, including those
 * assigned in the static block, so no two fields share a number. The sequence has gaps, so no
 * identifier can be found by adding an offset to a neighbour. For instance, abc_vector_test is
 * 2131230854 and the next field is 2131230960, a jump of 106.
 */
public abstract class DrawableRes {
	
	/**
	 * Inline constants are copied into every class that reads them. Changing a value here needs
	 * those classes recompiled, or they keep the old number.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230776;
	public static final int abc_action_bar_item_background_material = 2131230777;
	public static final int abc_btn_borderless_material = 2131230778;
	public static final int abc_btn_check_material = 2131230779;
	public static final int abc_btn_check_material_anim = 2131230780;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230781;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230782;
	public static final int abc_btn_colored_material = 2131230783;
	public static final int abc_btn_default_mtrl_shape = 2131230784;
	public static final int abc_btn_radio_material = 2131230785;
	public static final int abc_btn_radio_material_anim = 2131230786;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230787;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230788;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230789;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230790;
	public static final int abc_cab_background_internal_bg = 2131230791;
	public static final int abc_cab_background_top_material = 2131230792;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230793;
	public static final int abc_control_background_material = 2131230794;
	public static final int abc_dialog_material_background = 2131230795;
	public static final int abc_edit_text_material = 2131230796;
	public static final int abc_ic_ab_back_material = 2131230797;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230798;
	public static final int abc_ic_clear_material = 2131230799;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230800;
	public static final int abc_ic_go_search_api_material = 2131230801;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230802;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230803;
	public static final int abc_ic_menu_overflow_material = 2131230804;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230805;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230806;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230807;
	public static final int abc_ic_search_api_material = 2131230808;
	public static final int abc_ic_voice_search_api_material = 2131230809;
	public static final int abc_item_background_holo_dark = 2131230810;
	public static final int abc_item_background_holo_light = 2131230811;
	public static final int abc_list_divider_material = 2131230812;
	public static final int abc_list_divider_mtrl_alpha = 2131230813;
	public static final int abc_list_focused_holo = 2131230814;
	public static final int abc_list_longpressed_holo = 2131230815;
	public static final int abc_list_pressed_holo_dark = 2131230816;
	public static final int abc_list_pressed_holo_light = 2131230817;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230818;
	public static final int abc_list_selector_background_transition_holo_light = 2131230819;
	public static final int abc_list_selector_disabled_holo_dark = 2131230820;
	public static final int abc_list_selector_disabled_holo_light = 2131230821;
	public static final int abc_list_selector_holo_dark = 2131230822;
	public static final int abc_list_selector_holo_light = 2131230823;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230824;
	public static final int abc_popup_background_mtrl_mult = 2131230825;
	public static final int abc_ratingbar_indicator_material = 2131230826;
	public static final int abc_ratingbar_material = 2131230827;
	public static final int abc_ratingbar_small_material = 2131230828;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230829;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230830;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230831;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230832;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230833;
	public static final int abc_seekbar_thumb_material = 2131230834;
	public static final int abc_seekbar_tick_mark_material = 2131230835;
	public static final int abc_seekbar_track_material = 2131230836;
	public static final int abc_spinner_mtrl_am_alpha = 2131230837;
	public static final int abc_spinner_textfield_background_material = 2131230838;
	public static final int abc_star_black_48dp = 2131230839;
	public static final int abc_star_half_black_48dp = 2131230840;
	public static final int abc_switch_thumb_material = 2131230841;
	public static final int abc_switch_track_mtrl_alpha = 2131230842;
	public static final int abc_tab_indicator_material = 2131230843;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230844;
	public static final int abc_text_cursor_material = 2131230845;
	public static final int abc_text_select_handle_left_mtrl = 2131230846;
	public static final int abc_text_select_handle_middle_mtrl = 2131230847;
	public static final int abc_text_select_handle_right_mtrl = 2131230848;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230849;
	public static final int abc_textfield_default_mtrl_alpha = 2131230850;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230851;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230852;
	public static final int abc_textfield_search_material = 2131230853;
	public static final int abc_vector_test = 2131230854;
	/**
	 * Here the run jumps from 2131230854 to 2131230960, so values are not contiguous across name
	 * groups.
	 */
	public static final int avd_hide_password = 2131230960;
	public static final int avd_show_password = 2131230961;
	public static final int btn_checkbox_checked_mtrl = 2131231010;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231011;
	public static final int btn_checkbox_unchecked_mtrl = 2131231012;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231013;
	/**
	 * 2131231014 is skipped: the previous field ends at 2131231013.
	 */
	public static final int btn_radio_off_mtrl = 2131231015;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231016;
	public static final int btn_radio_on_mtrl = 2131231017;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231018;
	public static final int design_fab_background = 2131231268;
	public static final int design_ic_visibility = 2131231269;
	public static final int design_ic_visibility_off = 2131231270;
	/**
	 * Blank final, assigned 2131231271 in the static block. That is the slot between 2131231270
	 * above and 2131231272 below, so numeric order still follows declaration order. Not being a
	 * constant variable, it cannot be a switch case label, and reading it initializes this class.
	 */
	public static final int design_password_eye;
	public static final int design_snackbar_background = 2131231272;
	public static final int ic_arrow_back_black_24 = 2131231542;
	public static final int ic_call_answer = 2131231571;
	public static final int ic_call_answer_low = 2131231572;
	public static final int ic_call_answer_video = 2131231573;
	public static final int ic_call_answer_video_low = 2131231574;
	public static final int ic_call_decline = 2131231575;
	public static final int ic_call_decline_low = 2131231576;
	public static final int ic_clear_black_24 = 2131231591;
	public static final int ic_clock_black_24dp = 2131231592;
	public static final int ic_keyboard_black_24dp = 2131231692;
	public static final int ic_m3_chip_check = 2131231706;
	public static final int ic_m3_chip_checked_circle = 2131231707;
	public static final int ic_m3_chip_close = 2131231708;
	public static final int ic_mtrl_checked_circle = 2131231878;
	public static final int ic_mtrl_chip_checked_black = 2131231879;
	public static final int ic_mtrl_chip_checked_circle = 2131231880;
	public static final int ic_mtrl_chip_close_circle = 2131231881;
	public static final int ic_search_black_24 = 2131231929;
	/**
	 * Assigned 2131231986 in the static block, between 2131231929 above and 2131232137 below.
	 */
	public static final int indeterminate_static;
	public static final int m3_avd_hide_password = 2131232137;
	public static final int m3_avd_show_password = 2131232138;
	public static final int m3_bottom_sheet_drag_handle = 2131232139;
	public static final int m3_password_eye = 2131232140;
	public static final int m3_popupmenu_background_overlay = 2131232141;
	public static final int m3_radiobutton_ripple = 2131232142;
	public static final int m3_selection_control_ripple = 2131232143;
	public static final int m3_tabs_background = 2131232144;
	public static final int m3_tabs_line_indicator = 2131232145;
	public static final int m3_tabs_rounded_line_indicator = 2131232146;
	public static final int m3_tabs_transparent_background = 2131232147;
	public static final int material_cursor_drawable = 2131232152;
	/**
	 * The calendar and edit icons, 2131232153 and 2131232155, are set in the static block. They
	 * interleave with 2131232154 for the clear icon, so the three stay adjacent in number.
	 */
	public static final int material_ic_calendar_black_24dp;
	public static final int material_ic_clear_black_24dp = 2131232154;
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232156;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232157;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232158;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232159;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131232160;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131232161;
	public static final int mtrl_bottomsheet_drag_handle = 2131232242;
	/**
	 * These three are set to 2131232243 through 2131232245 in the static block. They sit directly
	 * after 2131232242 and before 2131232246.
	 */
	public static final int mtrl_checkbox_button;
	public static final int mtrl_checkbox_button_checked_unchecked;
	public static final int mtrl_checkbox_button_icon;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232246;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232247;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232248;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232249;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232250;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232251;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131232252;
	public static final int mtrl_dialog_background = 2131232253;
	/**
	 * Set to 2131232254, between the dialog background and the drop-down arrow.
	 */
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_ic_arrow_drop_down = 2131232255;
	public static final int mtrl_ic_arrow_drop_up = 2131232256;
	/**
	 * Set to 2131232257, filling the slot between the two arrows and the check mark.
	 */
	public static final int mtrl_ic_cancel;
	public static final int mtrl_ic_check_mark = 2131232258;
	public static final int mtrl_ic_checkbox_checked = 2131232259;
	public static final int mtrl_ic_checkbox_unchecked = 2131232260;
	public static final int mtrl_ic_error = 2131232261;
	public static final int mtrl_ic_indeterminate = 2131232262;
	/**
	 * Set to 2131232263, just below the popup menu background at 2131232264.
	 */
	public static final int mtrl_navigation_bar_item_background;
	public static final int mtrl_popupmenu_background = 2131232264;
	public static final int mtrl_popupmenu_background_overlay = 2131232265;
	public static final int mtrl_switch_thumb = 2131232266;
	public static final int mtrl_switch_thumb_checked = 2131232267;
	public static final int mtrl_switch_thumb_checked_pressed = 2131232268;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131232269;
	public static final int mtrl_switch_thumb_pressed = 2131232270;
	public static final int mtrl_switch_thumb_pressed_checked = 2131232271;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131232272;
	public static final int mtrl_switch_thumb_unchecked = 2131232273;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131232274;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131232275;
	public static final int mtrl_switch_track = 2131232276;
	public static final int mtrl_switch_track_decoration = 2131232277;
	public static final int mtrl_tabs_default_indicator = 2131232278;
	/**
	 * Set to 2131232364 in the static block. It falls between 2131232278 above and 2131232402
	 * below, leaving a gap on both sides.
	 */
	public static final int navigation_empty_icon;
	public static final int notification_action_background = 2131232402;
	public static final int notification_bg = 2131232403;
	public static final int notification_bg_low = 2131232404;
	public static final int notification_bg_low_normal = 2131232405;
	public static final int notification_bg_low_pressed = 2131232406;
	public static final int notification_bg_normal = 2131232407;
	public static final int notification_bg_normal_pressed = 2131232408;
	public static final int notification_icon_background = 2131232410;
	public static final int notification_oversize_large_icon_bg = 2131232411;
	public static final int notification_template_icon_bg = 2131232414;
	public static final int notification_template_icon_low_bg = 2131232415;
	public static final int notification_tile_bg = 2131232416;
	public static final int notify_panel_notification_icon_bg = 2131232419;
	public static final int test_level_drawable = 2131232825;
	public static final int tooltip_frame_dark = 2131232841;
	public static final int tooltip_frame_light = 2131232842;

	static {
		// Every blank final above gets exactly one assignment here; a missing or repeated one is a
		// compile error. Each value must land in the unused slot between its neighbours, or the
		// strictly rising order breaks. For example, 2131232257 sits between 2131232256 and
		// 2131232258.
		design_password_eye = 2131231271;
		indeterminate_static = 2131231986;
		material_ic_calendar_black_24dp = 2131232153;
		material_ic_edit_black_24dp = 2131232155;
		mtrl_checkbox_button = 2131232243;
		mtrl_checkbox_button_checked_unchecked = 2131232244;
		mtrl_checkbox_button_icon = 2131232245;
		mtrl_dropdown_arrow = 2131232254;
		mtrl_ic_cancel = 2131232257;
		mtrl_navigation_bar_item_background = 2131232263;
		navigation_empty_icon = 2131232364;
	}
}
