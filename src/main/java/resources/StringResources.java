/*
 * Holds named int constants with no methods, and no two fields share a value. Most get their value
 * in the declaration, but three are blank finals assigned in the static block when the class is
 * initialized. Values rise with declaration order, apart from those three code_ fields, which are
 * declared first but hold 2131820799 to 2131820801.
 */
package resources;

/**
 * The class is final, so it cannot be subclassed, and every member is a static int.
 */
public final class StringResources {

  /**
   * Blank final: Java requires it to be assigned exactly once, in the static block below. Because
   * its declaration has no initializer it is not a constant variable, so unlike the fields
   * declared with values it cannot serve as a switch case label or an annotation value.
   */
  public static final int code_expired;

  public static final int code_mismatch;

  public static final int code_not_found;

  /**
   * From here to abc_toolbar_collapse_description, the 27 values run consecutively from 2131820557
   * to 2131820583, one step per field in declaration order.
   */
  public static final int abc_action_bar_home_description = 2131820557;

  public static final int abc_action_bar_up_description = 2131820558;

  public static final int abc_action_menu_overflow_description = 2131820559;

  public static final int abc_action_mode_done = 2131820560;

  public static final int abc_activity_chooser_view_see_all = 2131820561;

  public static final int abc_activitychooserview_choose_application = 2131820562;

  public static final int abc_capital_off = 2131820563;

  public static final int abc_capital_on = 2131820564;

  public static final int abc_menu_alt_shortcut_label = 2131820565;

  public static final int abc_menu_ctrl_shortcut_label = 2131820566;

  public static final int abc_menu_delete_shortcut_label = 2131820567;

  public static final int abc_menu_enter_shortcut_label = 2131820568;

  public static final int abc_menu_function_shortcut_label = 2131820569;

  public static final int abc_menu_meta_shortcut_label = 2131820570;

  public static final int abc_menu_shift_shortcut_label = 2131820571;

  public static final int abc_menu_space_shortcut_label = 2131820572;

  public static final int abc_menu_sym_shortcut_label = 2131820573;

  public static final int abc_prepend_shortcut_label = 2131820574;

  public static final int abc_search_hint = 2131820575;

  public static final int abc_searchview_description_clear = 2131820576;

  public static final int abc_searchview_description_query = 2131820577;

  public static final int abc_searchview_description_search = 2131820578;

  public static final int abc_searchview_description_submit = 2131820579;

  public static final int abc_searchview_description_voice = 2131820580;

  public static final int abc_shareactionprovider_share_with = 2131820581;

  public static final int abc_shareactionprovider_share_with_application = 2131820582;

  public static final int abc_toolbar_collapse_description = 2131820583;

  public static final int app_name = 2131820637;

  /**
   * The 18 common_ fields, through common_signin_button_text_long, take the consecutive values
   * 2131820826 to 2131820843.
   */
  public static final int common_google_play_services_enable_button = 2131820826;

  public static final int common_google_play_services_enable_text = 2131820827;

  public static final int common_google_play_services_enable_title = 2131820828;

  public static final int common_google_play_services_install_button = 2131820829;

  public static final int common_google_play_services_install_text = 2131820830;

  public static final int common_google_play_services_install_title = 2131820831;

  public static final int common_google_play_services_notification_channel_name = 2131820832;

  public static final int common_google_play_services_notification_ticker = 2131820833;

  public static final int common_google_play_services_unknown_issue = 2131820834;

  public static final int common_google_play_services_unsupported_text = 2131820835;

  public static final int common_google_play_services_update_button = 2131820836;

  public static final int common_google_play_services_update_text = 2131820837;

  public static final int common_google_play_services_update_title = 2131820838;

  public static final int common_google_play_services_updating_text = 2131820839;

  public static final int common_google_play_services_wear_update_text = 2131820840;

  public static final int common_open_on_phone = 2131820841;

  public static final int common_signin_button_text = 2131820842;

  public static final int common_signin_button_text_long = 2131820843;

  /**
   * device_id and device_model are two apart, 2131821004 and 2131821006, so values are not
   * contiguous across the class.
   */
  public static final int device_id = 2131821004;

  public static final int device_model = 2131821006;

  /**
   * The three fcm_ fields are consecutive, from 2131821155 to 2131821157.
   */
  public static final int fcm_2_args = 2131821155;

  public static final int fcm_fallback_notification_channel_label = 2131821156;

  public static final int fcm_no_args = 2131821157;

  public static final int last_sync = 2131821358;

  public static final int please_wait = 2131821669;

  public static final int pulling_data = 2131821908;

  public static final int pushing_data = 2131822029;

  public static final int reminder_list = 2131822089;

  public static final int request_again = 2131822111;

  public static final int search_menu_title = 2131822179;

  public static final int status_bar_notification_info_overflow = 2131822314;

  /**
   * In the sync_ run values climb with declaration order but skip some numbers. For example, they
   * go from 2131822341 to 2131822343 between sync_alter_email and sync_confirm_alter_email, so
   * adjacent fields do not always differ by one.
   */
  public static final int sync_activity = 2131822340;

  public static final int sync_alter_email = 2131822341;

  public static final int sync_confirm_alter_email = 2131822343;

  public static final int sync_confirm_pin_code = 2131822344;

  public static final int sync_device_cannot_delete_master = 2131822345;

  public static final int sync_device_management = 2131822346;

  public static final int sync_device_new_master_noti_message = 2131822347;

  public static final int sync_device_new_master_noti_title = 2131822348;

  public static final int sync_device_old_master_noti_message = 2131822349;

  public static final int sync_device_old_master_noti_title = 2131822350;

  public static final int sync_device_remove = 2131822351;

  public static final int sync_device_remove_description = 2131822352;

  public static final int sync_device_removed = 2131822353;

  public static final int sync_new_device_noti_content = 2131822356;

  public static final int sync_new_device_noti_title = 2131822357;

  public static final int sync_pin_code = 2131822358;

  public static final int sync_role = 2131822360;

  public static final int sync_role_master = 2131822361;

  public static final int sync_role_seeder = 2131822362;

  public static final int sync_set_master = 2131822363;

  public static final int sync_set_master_description = 2131822364;

  /**
   * wrong_pin_code holds the largest value in the class, 2131822548.
   */
  public static final int wrong_pin_code = 2131822548;

  static {
    // Runs once when the class is initialized, and each blank final must be assigned here exactly
    // once or the class does not compile. These three values, 2131820799 to 2131820801, fall
    // between app_name and the common_ group.
    code_expired = 2131820799;
    code_mismatch = 2131820800;
    code_not_found = 2131820801;
  }
}
