/*
 * Re-exports the app's drawable resource identifiers from the generated R class as public static
 * int fields of a holder class in app.resource. Each field copies the R.drawable field that has
 * the same name. Most fields are set in their declarations. Eleven blank finals are set instead in
 * the static block at the end, which runs once when the class is first initialized and after all
 * declaration initializers. Declarations stay in ASCII name order however a field is set, so the
 * blank finals sit among the others rather than in a group of their own.
 */
package app.resource;

import com.talbevel.app.R;

/**
 * Drawable resource identifiers. Values strictly increase in declaration order, including those
 * assigned in the static block, so no two fields share a number. The sequence has gaps, so no
 * identifier can be found by adding an offset to a neighbour.
 */
public abstract class DrawableRes {
	
	/**
	 * If the R.drawable fields are compile-time constants, this and every other field set in its
	 * declaration is a constant expression. Callers then get the number inlined, may use it as a
	 * case label, and do not initialize this class by reading it. None of that holds for the blank
	 * finals, so whether a field may appear in a switch depends on how it is declared, not on its
	 * name.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
	public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
	public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
	public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
	public static final int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;
	public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
	public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
	public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
	public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
	public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
	public static final int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;
	public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
	public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
	/**
	 * Numeric suffixes sort character by character. That matches numeric order only because they
	 * are zero-padded to the same width, so _00001 comes before _00012.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
	public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
	public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
	public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
	public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
	public static final int abc_control_background_material = R.drawable.abc_control_background_material;
	public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
	public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
	public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
	public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
	public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
	public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
	public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
	public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
	public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
	public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
	public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
	public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
	public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
	public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
	public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
	public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;
	public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
	public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
	public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
	public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
	public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
	public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
	public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
	public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
	public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
	public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
	public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
	public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
	public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
	public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
	public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
	public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
	public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
	public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
	public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
	public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
	public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
	public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
	public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
	public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
	public static final int abc_star_black_48dp = R.drawable.abc_star_black_48dp;
	public static final int abc_star_half_black_48dp = R.drawable.abc_star_half_black_48dp;
	public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
	public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
	public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
	public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
	/**
	 * abc_text_cursor_material sorts before abc_textfield_activated_mtrl_alpha because after
	 * "abc_text" the "_" (code 95) comes before "f" (code 102). Keep that rule when inserting new
	 * names.
	 */
	public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
	public static final int abc_text_select_handle_left_mtrl = R.drawable.abc_text_select_handle_left_mtrl;
	public static final int abc_text_select_handle_middle_mtrl = R.drawable.abc_text_select_handle_middle_mtrl;
	public static final int abc_text_select_handle_right_mtrl = R.drawable.abc_text_select_handle_right_mtrl;
	public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
	public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
	public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
	public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
	public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
	public static final int abc_vector_test = R.drawable.abc_vector_test;
	/**
	 * Here the run jumps, so values are not contiguous across name groups.
	 */
	public static final int avd_hide_password = R.drawable.avd_hide_password;
	public static final int avd_show_password = R.drawable.avd_show_password;
	/**
	 * The two names agree up to "btn_checkbox_checked_", and then "m" sorts before "t". That is
	 * why btn_checkbox_checked_mtrl comes before btn_checkbox_checked_to_unchecked_mtrl_animation.
	 */
	public static final int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
	public static final int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
	public static final int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;
	public static final int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;
	public static final int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;
	public static final int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;
	public static final int design_fab_background = R.drawable.design_fab_background;
	public static final int design_ic_visibility = R.drawable.design_ic_visibility;
	public static final int design_ic_visibility_off = R.drawable.design_ic_visibility_off;
	/**
	 * Blank final, assigned in the static block. Numeric order still follows declaration order.
	 * Not being a constant variable, it cannot be a switch case label, and reading it initializes
	 * this class.
	 */
	public static final int design_password_eye;
	/**
	 * Declaration initializers run in textual order before the static block, so when this one
	 * runs, design_password_eye just above still holds 0. No initializer here reads another field,
	 * so that order has no effect on any value.
	 */
	public static final int design_snackbar_background = R.drawable.design_snackbar_background;
	public static final int ic_arrow_back_black_24 = R.drawable.ic_arrow_back_black_24;
	public static final int ic_call_answer = R.drawable.ic_call_answer;
	public static final int ic_call_answer_low = R.drawable.ic_call_answer_low;
	public static final int ic_call_answer_video = R.drawable.ic_call_answer_video;
	public static final int ic_call_answer_video_low = R.drawable.ic_call_answer_video_low;
	public static final int ic_call_decline = R.drawable.ic_call_decline;
	public static final int ic_call_decline_low = R.drawable.ic_call_decline_low;
	public static final int ic_clear_black_24 = R.drawable.ic_clear_black_24;
	public static final int ic_clock_black_24dp = R.drawable.ic_clock_black_24dp;
	public static final int ic_keyboard_black_24dp = R.drawable.ic_keyboard_black_24dp;
	public static final int ic_m3_chip_check = R.drawable.ic_m3_chip_check;
	public static final int ic_m3_chip_checked_circle = R.drawable.ic_m3_chip_checked_circle;
	public static final int ic_m3_chip_close = R.drawable.ic_m3_chip_close;
	public static final int ic_mtrl_checked_circle = R.drawable.ic_mtrl_checked_circle;
	public static final int ic_mtrl_chip_checked_black = R.drawable.ic_mtrl_chip_checked_black;
	public static final int ic_mtrl_chip_checked_circle = R.drawable.ic_mtrl_chip_checked_circle;
	public static final int ic_mtrl_chip_close_circle = R.drawable.ic_mtrl_chip_close_circle;
	/**
	 * Some names carry a dp suffix and some do not, as here against ic_clock_black_24dp. Names are
	 * copied exactly as R spells them, so look up a field by its exact spelling.
	 */
	public static final int ic_search_black_24 = R.drawable.ic_search_black_24;
	/**
	 * Assigned in the static block.
	 */
	public static final int indeterminate_static;
	public static final int m3_avd_hide_password = R.drawable.m3_avd_hide_password;
	public static final int m3_avd_show_password = R.drawable.m3_avd_show_password;
	public static final int m3_bottom_sheet_drag_handle = R.drawable.m3_bottom_sheet_drag_handle;
	/**
	 * Unlike the blank final design_password_eye, this field is initialized in place. The two copy
	 * different R fields, so swapping one for the other changes the id a caller receives.
	 */
	public static final int m3_password_eye = R.drawable.m3_password_eye;
	public static final int m3_popupmenu_background_overlay = R.drawable.m3_popupmenu_background_overlay;
	public static final int m3_radiobutton_ripple = R.drawable.m3_radiobutton_ripple;
	public static final int m3_selection_control_ripple = R.drawable.m3_selection_control_ripple;
	public static final int m3_tabs_background = R.drawable.m3_tabs_background;
	public static final int m3_tabs_line_indicator = R.drawable.m3_tabs_line_indicator;
	public static final int m3_tabs_rounded_line_indicator = R.drawable.m3_tabs_rounded_line_indicator;
	public static final int m3_tabs_transparent_background = R.drawable.m3_tabs_transparent_background;
	public static final int material_cursor_drawable = R.drawable.material_cursor_drawable;
	/**
	 * The calendar and edit icons are set in the static block. They interleave with the clear icon,
	 * so the three stay adjacent in number.
	 */
	public static final int material_ic_calendar_black_24dp;
	/**
	 * This field is initialized in place while the fields on both sides are blank finals. If it is
	 * a constant, reading it alone does not run the static block that sets its neighbours.
	 */
	public static final int material_ic_clear_black_24dp = R.drawable.material_ic_clear_black_24dp;
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_keyboard_arrow_left_black_24dp = R.drawable.material_ic_keyboard_arrow_left_black_24dp;
	public static final int material_ic_keyboard_arrow_next_black_24dp = R.drawable.material_ic_keyboard_arrow_next_black_24dp;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = R.drawable.material_ic_keyboard_arrow_previous_black_24dp;
	public static final int material_ic_keyboard_arrow_right_black_24dp = R.drawable.material_ic_keyboard_arrow_right_black_24dp;
	public static final int material_ic_menu_arrow_down_black_24dp = R.drawable.material_ic_menu_arrow_down_black_24dp;
	public static final int material_ic_menu_arrow_up_black_24dp = R.drawable.material_ic_menu_arrow_up_black_24dp;
	/**
	 * This field and m3_bottom_sheet_drag_handle spell the same words differently and copy
	 * different R fields, so one cannot stand in for the other.
	 */
	public static final int mtrl_bottomsheet_drag_handle = R.drawable.mtrl_bottomsheet_drag_handle;
	/**
	 * These three are set in the static block.
	 */
	public static final int mtrl_checkbox_button;
	public static final int mtrl_checkbox_button_checked_unchecked;
	public static final int mtrl_checkbox_button_icon;
	/**
	 * mtrl_checkbox_button_icon above is a blank final, yet this field with the same prefix is
	 * initialized in place. The prefix therefore says nothing about how a field is set, so check
	 * the declaration before relying on constant behaviour.
	 */
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = R.drawable.mtrl_checkbox_button_icon_checked_indeterminate;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = R.drawable.mtrl_checkbox_button_icon_checked_unchecked;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = R.drawable.mtrl_checkbox_button_icon_indeterminate_checked;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = R.drawable.mtrl_checkbox_button_icon_indeterminate_unchecked;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = R.drawable.mtrl_checkbox_button_icon_unchecked_checked;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = R.drawable.mtrl_checkbox_button_icon_unchecked_indeterminate;
	public static final int mtrl_checkbox_button_unchecked_checked = R.drawable.mtrl_checkbox_button_unchecked_checked;
	public static final int mtrl_dialog_background = R.drawable.mtrl_dialog_background;
	/**
	 * Set in the static block, between the dialog background and the drop-down arrow.
	 */
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_ic_arrow_drop_down = R.drawable.mtrl_ic_arrow_drop_down;
	public static final int mtrl_ic_arrow_drop_up = R.drawable.mtrl_ic_arrow_drop_up;
	/**
	 * Set in the static block, filling the slot between the two arrows and the check mark.
	 */
	public static final int mtrl_ic_cancel;
	public static final int mtrl_ic_check_mark = R.drawable.mtrl_ic_check_mark;
	public static final int mtrl_ic_checkbox_checked = R.drawable.mtrl_ic_checkbox_checked;
	public static final int mtrl_ic_checkbox_unchecked = R.drawable.mtrl_ic_checkbox_unchecked;
	public static final int mtrl_ic_error = R.drawable.mtrl_ic_error;
	public static final int mtrl_ic_indeterminate = R.drawable.mtrl_ic_indeterminate;
	/**
	 * Set in the static block, just below the popup menu background.
	 */
	public static final int mtrl_navigation_bar_item_background;
	public static final int mtrl_popupmenu_background = R.drawable.mtrl_popupmenu_background;
	public static final int mtrl_popupmenu_background_overlay = R.drawable.mtrl_popupmenu_background_overlay;
	/**
	 * Some thumb names hold the same states in either order, such as checked_pressed and
	 * pressed_checked. Each order is its own R field with its own value, so they are not
	 * duplicates to merge.
	 */
	public static final int mtrl_switch_thumb = R.drawable.mtrl_switch_thumb;
	public static final int mtrl_switch_thumb_checked = R.drawable.mtrl_switch_thumb_checked;
	public static final int mtrl_switch_thumb_checked_pressed = R.drawable.mtrl_switch_thumb_checked_pressed;
	public static final int mtrl_switch_thumb_checked_unchecked = R.drawable.mtrl_switch_thumb_checked_unchecked;
	public static final int mtrl_switch_thumb_pressed = R.drawable.mtrl_switch_thumb_pressed;
	public static final int mtrl_switch_thumb_pressed_checked = R.drawable.mtrl_switch_thumb_pressed_checked;
	public static final int mtrl_switch_thumb_pressed_unchecked = R.drawable.mtrl_switch_thumb_pressed_unchecked;
	public static final int mtrl_switch_thumb_unchecked = R.drawable.mtrl_switch_thumb_unchecked;
	public static final int mtrl_switch_thumb_unchecked_checked = R.drawable.mtrl_switch_thumb_unchecked_checked;
	public static final int mtrl_switch_thumb_unchecked_pressed = R.drawable.mtrl_switch_thumb_unchecked_pressed;
	public static final int mtrl_switch_track = R.drawable.mtrl_switch_track;
	public static final int mtrl_switch_track_decoration = R.drawable.mtrl_switch_track_decoration;
	public static final int mtrl_tabs_default_indicator = R.drawable.mtrl_tabs_default_indicator;
	/**
	 * Set in the static block. It falls between its neighbours, leaving a gap on both sides.
	 */
	public static final int navigation_empty_icon;
	/**
	 * navigation_empty_icon, declared just above, is the last blank final in declaration order,
	 * and the static block also assigns it last.
	 */
	public static final int notification_action_background = R.drawable.notification_action_background;
	public static final int notification_bg = R.drawable.notification_bg;
	public static final int notification_bg_low = R.drawable.notification_bg_low;
	public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
	public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
	public static final int notification_bg_normal = R.drawable.notification_bg_normal;
	public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
	public static final int notification_icon_background = R.drawable.notification_icon_background;
	public static final int notification_oversize_large_icon_bg = R.drawable.notification_oversize_large_icon_bg;
	public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
	public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
	public static final int notification_tile_bg = R.drawable.notification_tile_bg;
	public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
	public static final int test_level_drawable = R.drawable.test_level_drawable;
	public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
	public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;

	static {
		// Every blank final above gets exactly one assignment here; a missing or repeated one is a
		// compile error. Each takes the value of the R field of the same name.
		design_password_eye = R.drawable.design_password_eye;
		// The assignments follow the order of the declarations, but none reads another field of
		// this class, so reordering them would change no value.
		indeterminate_static = R.drawable.indeterminate_static;
		material_ic_calendar_black_24dp = R.drawable.material_ic_calendar_black_24dp;
		material_ic_edit_black_24dp = R.drawable.material_ic_edit_black_24dp;
		mtrl_checkbox_button = R.drawable.mtrl_checkbox_button;
		mtrl_checkbox_button_checked_unchecked = R.drawable.mtrl_checkbox_button_checked_unchecked;
		mtrl_checkbox_button_icon = R.drawable.mtrl_checkbox_button_icon;
		mtrl_dropdown_arrow = R.drawable.mtrl_dropdown_arrow;
		mtrl_ic_cancel = R.drawable.mtrl_ic_cancel;
		mtrl_navigation_bar_item_background = R.drawable.mtrl_navigation_bar_item_background;
		// Once this last assignment finishes, initialization is complete and every field holds its
		// R value. Code that reads a blank final while initialization is still under way gets 0
		// instead, which Android treats as no resource.
		navigation_empty_icon = R.drawable.navigation_empty_icon;
	}
}
