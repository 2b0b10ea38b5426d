/*
 * Holds int resource identifiers for drawables under their resource names: a run of abc_-prefixed
 * entries followed by a few ic_, indicator_dot and notification entries. As static final int
 * fields they are compile-time constants, so each class that reads one gets the number copied in
 * when it is compiled. If a value changes, every user must be recompiled or it keeps the old
 * number. Each value must match the identifier the packaged resources actually carry, otherwise a
 * lookup loads a different drawable or throws Resources.NotFoundException.
 */
package app.ui;

/**
 * Final with only static fields, so it acts as a namespace and carries no instance state.
 */
public final class DrawableRes {
	/**
	 * Values ascend in declaration order but are not contiguous (2131230731 is followed by
	 * 2131230733), so no identifier can be derived from a neighbour by adding one; placing new
	 * entries by value keeps the list sorted and every value distinct.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
	public static final int abc_action_bar_item_background_material = 2131230729;
	public static final int abc_btn_borderless_material = 2131230730;
	public static final int abc_btn_check_material = 2131230731;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
	public static final int abc_btn_colored_material = 2131230735;
	public static final int abc_btn_default_mtrl_shape = 2131230736;
	public static final int abc_btn_radio_material = 2131230737;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
	public static final int abc_cab_background_internal_bg = 2131230743;
	public static final int abc_cab_background_top_material = 2131230744;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
	public static final int abc_control_background_material = 2131230746;
	public static final int abc_edit_text_material = 2131230748;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
	public static final int abc_item_background_holo_dark = 2131230762;
	public static final int abc_item_background_holo_light = 2131230763;
	public static final int abc_list_divider_mtrl_alpha = 2131230765;
	public static final int abc_list_focused_holo = 2131230766;
	public static final int abc_list_longpressed_holo = 2131230767;
	public static final int abc_list_pressed_holo_dark = 2131230768;
	public static final int abc_list_pressed_holo_light = 2131230769;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
	public static final int abc_list_selector_background_transition_holo_light = 2131230771;
	public static final int abc_list_selector_disabled_holo_dark = 2131230772;
	public static final int abc_list_selector_disabled_holo_light = 2131230773;
	public static final int abc_list_selector_holo_dark = 2131230774;
	public static final int abc_list_selector_holo_light = 2131230775;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
	public static final int abc_popup_background_mtrl_mult = 2131230777;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
	public static final int abc_seekbar_thumb_material = 2131230786;
	public static final int abc_seekbar_track_material = 2131230788;
	public static final int abc_spinner_mtrl_am_alpha = 2131230789;
	public static final int abc_spinner_textfield_background_material = 2131230790;
	public static final int abc_switch_thumb_material = 2131230793;
	public static final int abc_switch_track_mtrl_alpha = 2131230794;
	public static final int abc_tab_indicator_material = 2131230795;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
	public static final int abc_text_cursor_material = 2131230797;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
	public static final int abc_textfield_default_mtrl_alpha = 2131230802;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
	public static final int abc_textfield_search_material = 2131230805;
	public static final int ic_arrow_forward_white_24px = 2131230959;
	public static final int ic_done_white_24px = 2131231042;
	public static final int ic_navigate_next_white_24dp = 2131231158;
	public static final int indicator_dot_grey = 2131231309;
	public static final int indicator_dot_white = 2131231310;
	public static final int notification_template_icon_bg = 2131231373;
}
