/*
 * Holds int identifiers for views under their resource names, covering action bar, search, dialog,
 * notification and layout-mode names in an ascending list, plus a second group of seven entries
 * after a blank line. Being static final int fields, they are compile-time constants copied into
 * each class that reads them, so changed values require recompiling callers. Each value must match
 * the id the inflated layouts carry, or findViewById returns null.
 */
package app.ui;

public final class ViewIds {
	/**
	 * Values in this group ascend but skip numbers (2131296319 is followed by 2131296321), so an
	 * id cannot be derived from a neighbour.
	 */
	public static final int action_bar = 2131296313;
	public static final int action_bar_activity_content = 2131296314;
	public static final int action_bar_container = 2131296315;
	public static final int action_bar_root = 2131296316;
	public static final int action_bar_spinner = 2131296317;
	public static final int action_bar_subtitle = 2131296318;
	public static final int action_bar_title = 2131296319;
	public static final int action_context_bar = 2131296321;
	public static final int action_divider = 2131296322;
	public static final int action_menu_divider = 2131296325;
	public static final int action_menu_presenter = 2131296326;
	public static final int action_mode_bar = 2131296327;
	public static final int action_mode_bar_stub = 2131296328;
	public static final int action_mode_close_button = 2131296329;
	public static final int activity_chooser_view_content = 2131296337;
	public static final int alertTitle = 2131296363;
	public static final int always = 2131296367;
	public static final int beginning = 2131296404;
	public static final int bottom = 2131296407;
	public static final int bottom_separator = 2131296410;
	public static final int buttonPanel = 2131296551;
	public static final int cancel_action = 2131296559;
	public static final int checkbox = 2131296635;
	public static final int chronometer = 2131296659;
	public static final int collapseActionView = 2131296673;
	public static final int contentPanel = 2131296693;
	public static final int custom = 2131296750;
	public static final int customPanel = 2131296751;
	public static final int decor_content_parent = 2131296835;
	public static final int default_activity_button = 2131296836;
	public static final int description = 2131296861;
	public static final int disableHome = 2131297181;
	public static final int edit_query = 2131297208;
	public static final int end = 2131297247;
	public static final int end_padder = 2131297249;
	public static final int expand_activities_button = 2131297256;
	public static final int expanded_menu = 2131297257;
	public static final int home = 2131297582;
	public static final int homeAsUp = 2131297583;
	public static final int icon = 2131297591;
	public static final int ifRoom = 2131297596;
	public static final int image = 2131297599;
	public static final int info = 2131297671;
	public static final int line1 = 2131297778;
	public static final int line3 = 2131297779;
	public static final int listMode = 2131297782;
	public static final int list_item = 2131297790;
	public static final int main = 2131297887;
	public static final int media_actions = 2131297922;
	public static final int middle = 2131298006;
	public static final int multiply = 2131298039;
	public static final int never = 2131298063;
	public static final int none = 2131298071;
	public static final int normal = 2131298072;
	public static final int parentPanel = 2131298109;
	public static final int progress_circular = 2131298416;
	public static final int progress_horizontal = 2131298417;
	public static final int radio = 2131298517;
	public static final int screen = 2131298693;
	public static final int scrollIndicatorDown = 2131298695;
	public static final int scrollIndicatorUp = 2131298696;
	public static final int scrollView = 2131298697;
	public static final int search_badge = 2131298703;
	public static final int search_bar = 2131298704;
	public static final int search_button = 2131298709;
	public static final int search_close_btn = 2131298710;
	public static final int search_edit_frame = 2131298711;
	public static final int search_go_btn = 2131298712;
	public static final int search_mag_icon = 2131298713;
	public static final int search_plate = 2131298714;
	public static final int search_src_text = 2131298716;
	public static final int search_voice_btn = 2131298717;
	public static final int select_dialog_listview = 2131298721;
	public static final int shortcut = 2131298815;
	public static final int showCustom = 2131298816;
	public static final int showHome = 2131298817;
	public static final int showTitle = 2131298818;
	public static final int spacer = 2131298831;
	public static final int split_action_bar = 2131298837;
	public static final int src_atop = 2131298848;
	public static final int src_in = 2131298849;
	public static final int src_over = 2131298850;
	public static final int status_bar_latest_event_content = 2131298859;
	public static final int submit_area = 2131298882;
	public static final int tabMode = 2131298900;
	public static final int text = 2131298929;
	public static final int text2 = 2131298931;
	public static final int textSpacerNoButtons = 2131298934;
	public static final int time = 2131298953;
	public static final int title = 2131298956;
	public static final int title_template = 2131298962;
	public static final int topPanel = 2131298966;
	public static final int up = 2131299199;
	public static final int useLogo = 2131299207;
	public static final int withText = 2131299283;
	public static final int wrap_content = 2131299286;
	
	/**
	 * This group is sorted only within itself: action0 and background have smaller values than
	 * most entries above, so the file as a whole is not ordered by value. No value here repeats
	 * one from the first group, and keeping every value distinct ensures each name selects a
	 * different view.
	 */
	public static final int action0 = 2131296309;
	public static final int background = 2131296395;
	public static final int done = 2131297189;
	public static final int indicator_container = 2131297670;
	public static final int next = 2131298068;
	public static final int skip = 2131298821;
	public static final int view_pager = 2131299253;
}
