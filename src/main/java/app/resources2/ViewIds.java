/*
 * Gives each view name an int ID, held in final fields of one class. Most fields carry their
 * number in the declaration. Those declared without one get it from the static block at the end
 * when ViewIds is initialized. Read in declaration order, the numbers climb one at a time from ALT
 * at 2131296256 to zero_corner_chip at 2131299291. A field declared without a value takes the
 * number its position leaves open: addNewButton, between add at 2131296359 and adjust_height at
 * 2131296361, gets 2131296360. No field changes after class initialization.
 */
package app.resources2;

/**
 * Constants for view resource IDs.
 */
public final class ViewIds {
    /**
     * The run starts here at 2131296256. Uppercase-led names come first because the order follows
     * character codes, where 'A' to 'Z' (65 to 90) are below 'a' to 'z' (97 to 122). ALT through
     * TOP_START therefore hold 2131296256 to 2131296273, ahead of the first lowercase name,
     * accelerate, at 2131296274.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    public static final int FUNCTION = 2131296260;
    public static final int META = 2131296261;
    public static final int NO_DEBUG = 2131296262;
    /**
     * PhonePurchase_btnCustomer sorts among the all-caps names because it starts with 'P', which
     * places it after NO_DEBUG and before SHIFT. Its two siblings follow by the letter after the
     * shared prefix: 'C' (2131296263) before 'P' (2131296264) before 't' (2131296265).
     */
    public static final int PhonePurchase_btnCustomer = 2131296263;
    public static final int PhonePurchase_btnPODetail = 2131296264;
    public static final int PhonePurchase_tabBar = 2131296265;
    public static final int SHIFT = 2131296266;
    public static final int SHOW_ALL = 2131296267;
    public static final int SHOW_PATH = 2131296268;
    public static final int SHOW_PROGRESS = 2131296269;
    public static final int SYM = 2131296270;
    /**
     * ScrollView1 (2131296271) comes after SYM (2131296270). At the second character, 'Y' (89) is
     * below 'c' (99), so the all-caps SYM sorts first.
     */
    public static final int ScrollView1 = 2131296271;
    /**
     * TOP_END and TOP_START close the uppercase group at 2131296272 and 2131296273. The letter
     * after the shared 'TOP_' decides their order, 'E' before 'S'.
     */
    public static final int TOP_END = 2131296272;
    public static final int TOP_START = 2131296273;
    /**
     * First lowercase-led name, exactly one above TOP_START's 2131296273.
     */
    public static final int accelerate = 2131296274;
    public static final int acceptButton = 2131296275;
    /**
     * 'accessibility_action' sorts before 'accessibility_custom' because 'a' precedes 'c', so this
     * field takes 2131296276, just ahead of the custom action block.
     */
    public static final int accessibility_action_clickable_span = 2131296276;
    /**
     * The 32 custom action fields, suffixes 0 to 31, hold 2131296277 to 2131296308. Their suffixes
     * order as text, not as numbers: after _1 at 2131296278 come _10 to _19, and only then _2 at
     * 2131296289. Adding an index k to this field's value gives the field with suffix k only for k
     * of 0 or 1. For k of 2 it lands on _10, and for k of 31 it lands on _9.
     */
    public static final int accessibility_custom_action_0 = 2131296277;
    public static final int accessibility_custom_action_1 = 2131296278;
    public static final int accessibility_custom_action_10 = 2131296279;
    public static final int accessibility_custom_action_11 = 2131296280;
    public static final int accessibility_custom_action_12 = 2131296281;
    public static final int accessibility_custom_action_13 = 2131296282;
    public static final int accessibility_custom_action_14 = 2131296283;
    public static final int accessibility_custom_action_15 = 2131296284;
    public static final int accessibility_custom_action_16 = 2131296285;
    public static final int accessibility_custom_action_17 = 2131296286;
    public static final int accessibility_custom_action_18 = 2131296287;
    public static final int accessibility_custom_action_19 = 2131296288;
    /**
     * Suffix 2 sits at 2131296289, twelve above suffix 0, because the ten names _10 to _19 sort
     * between _1 and _2.
     */
    public static final int accessibility_custom_action_2 = 2131296289;
    public static final int accessibility_custom_action_20 = 2131296290;
    public static final int accessibility_custom_action_21 = 2131296291;
    public static final int accessibility_custom_action_22 = 2131296292;
    public static final int accessibility_custom_action_23 = 2131296293;
    public static final int accessibility_custom_action_24 = 2131296294;
    public static final int accessibility_custom_action_25 = 2131296295;
    public static final int accessibility_custom_action_26 = 2131296296;
    public static final int accessibility_custom_action_27 = 2131296297;
    public static final int accessibility_custom_action_28 = 2131296298;
    public static final int accessibility_custom_action_29 = 2131296299;
    /**
     * _3 at 2131296300 is followed by _30 and _31 (2131296301, 2131296302) before _4 resumes at
     * 2131296303. The two-digit names starting with '3' slot in right after the bare '3'.
     */
    public static final int accessibility_custom_action_3 = 2131296300;
    public static final int accessibility_custom_action_30 = 2131296301;
    public static final int accessibility_custom_action_31 = 2131296302;
    public static final int accessibility_custom_action_4 = 2131296303;
    public static final int accessibility_custom_action_5 = 2131296304;
    public static final int accessibility_custom_action_6 = 2131296305;
    public static final int accessibility_custom_action_7 = 2131296306;
    public static final int accessibility_custom_action_8 = 2131296307;
    /**
     * _9 closes the block at 2131296308. 2131296308 minus 2131296277 is 31, one less than the 32
     * fields, so the block has no holes.
     */
    public static final int accessibility_custom_action_9 = 2131296308;
    /**
     * action0 precedes actionDown because '0' (48) sorts below 'D' (68). actionDown, actionDownUp
     * and actionUp follow at 2131296310 to 2131296312, and the bare prefix actionDown comes before
     * actionDownUp.
     */
    public static final int action0 = 2131296309;
    public static final int actionDown = 2131296310;
    public static final int actionDownUp = 2131296311;
    public static final int actionUp = 2131296312;
    /**
     * Names with an underscore after 'action' come after actionUp, because '_' (95) is above every
     * uppercase letter. action_bar starts that group at 2131296313.
     */
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
    public static final int action_container = 2131296320;
    public static final int action_context_bar = 2131296321;
    public static final int action_divider = 2131296322;
    public static final int action_example = 2131296323;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296325;
    public static final int action_menu_presenter = 2131296326;
    public static final int action_mode_bar = 2131296327;
    public static final int action_mode_bar_stub = 2131296328;
    public static final int action_mode_close_button = 2131296329;
    public static final int action_settings = 2131296330;
    public static final int action_text = 2131296331;
    public static final int action_websearch = 2131296332;
    /**
     * actions (2131296333) follows every action_ name because 's' (115) exceeds '_' (95) at the
     * seventh character.
     */
    public static final int actions = 2131296333;
    public static final int activity_catalog_left_panel = 2131296334;
    public static final int activity_catalog_main_panel = 2131296335;
    public static final int activity_catalog_right_panel = 2131296336;
    public static final int activity_chooser_view_content = 2131296337;
    /**
     * Within activity_crashReport_, 'btnIgnore', 'btnReportBug' and 'edtBugDescription' take
     * 2131296338 to 2131296340 in letter order. 'crashReport' itself sorts before 'handle', so the
     * activity_handle_exception_ names follow at 2131296341.
     */
    public static final int activity_crashReport_btnIgnore = 2131296338;
    public static final int activity_crashReport_btnReportBug = 2131296339;
    public static final int activity_crashReport_edtBugDescription = 2131296340;
    public static final int activity_handle_exception_btnRestart = 2131296341;
    public static final int activity_handle_exception_errorMsg = 2131296342;
    public static final int activity_handle_exception_img = 2131296343;
    public static final int activity_handle_exception_title = 2131296344;
    public static final int activity_register_btnRegister = 2131296345;
    public static final int activity_register_edtAnswer1 = 2131296346;
    public static final int activity_register_edtAnswer2 = 2131296347;
    public static final int activity_register_edtAnswer3 = 2131296348;
    /**
     * The activity_register_ fields hold 2131296345 to 2131296358. The edt names sort by the text
     * after 'edt', so edtAnswer1 to edtAnswer3 (2131296346 to 2131296348) come before
     * edtCapcharCode at 2131296349.
     */
    public static final int activity_register_edtCapcharCode = 2131296349;
    public static final int activity_register_edtConfirmPassword = 2131296350;
    public static final int activity_register_edtFullName = 2131296351;
    public static final int activity_register_edtPassword = 2131296352;
    public static final int activity_register_edtPhone = 2131296353;
    public static final int activity_register_edtUserName = 2131296354;
    public static final int activity_register_imgCapchar = 2131296355;
    /**
     * The three question spinners take 2131296356 to 2131296358 in the order of their digit
     * suffixes. The order matches the numbers here, unlike the custom action block, because every
     * suffix has one digit.
     */
    public static final int activity_register_spnQuestion1 = 2131296356;
    public static final int activity_register_spnQuestion2 = 2131296357;
    public static final int activity_register_spnQuestion3 = 2131296358;
    /**
     * add at 2131296359 is followed by addNewButton, declared without a value; the static block
     * assigns it 2131296360, one above this field.
     */
    public static final int add = 2131296359;
    /**
     * Reading this field from another class triggers initialization of ViewIds, which runs the
     * whole static block. Reading a field with an initializer, such as add, does not, because
     * javac substitutes its number into the reading class.
     */
    public static final int addNewButton;
    public static final int adjust_height = 2131296361;
    public static final int adjust_width = 2131296362;
    public static final int alertTitle = 2131296363;
    public static final int aligned = 2131296364;
    public static final int all = 2131296365;
    public static final int allStates = 2131296366;
    public static final int always = 2131296367;
    public static final int androidx_compose_ui_view_composition_context = 2131296368;
    public static final int androidx_window_activity_scope = 2131296369;
    public static final int animateToEnd = 2131296370;
    public static final int animateToStart = 2131296371;
    public static final int antiClockwise = 2131296372;
    public static final int anticipate = 2131296373;
    public static final int appbar = 2131296374;
    public static final int arc = 2131296375;
    public static final int asConfigured = 2131296376;
    public static final int async = 2131296377;
    /**
     * Four blank finals in a row, atcCustomerKeyword to atcSearchCustomer, take 2131296378 to
     * 2131296381. They fill the span between async (2131296377) and attachment_button
     * (2131296382).
     */
    public static final int atcCustomerKeyword;
    public static final int atcProductKeyword;
    public static final int atcProductSearchView;
    public static final int atcSearchCustomer;
    public static final int attachment_button = 2131296382;
    public static final int auto = 2131296383;
    public static final int autoComplete = 2131296384;
    public static final int autoCompleteToEnd = 2131296385;
    public static final int autoCompleteToStart = 2131296386;
    /**
     * 'autoComplete' and its ToEnd and ToStart variants (2131296384 to 2131296386) come before
     * 'autocomplete_item_', because capital 'C' (67) is below lowercase 'c' (99). The lowercase
     * group starts here at 2131296387.
     */
    public static final int autocomplete_item_customer_address = 2131296387;
    public static final int autocomplete_item_customer_name = 2131296388;
    public static final int autocomplete_item_customer_phone = 2131296389;
    public static final int autocomplete_item_product_barcode = 2131296390;
    public static final int autocomplete_item_product_price = 2131296391;
    public static final int autocomplete_item_product_productName = 2131296392;
    public static final int autocomplete_item_product_unitName = 2131296393;
    /**
     * 'automatic' (2131296394) follows every autocomplete name because 'm' exceeds 'c' at the
     * fifth letter.
     */
    public static final int automatic = 2131296394;
    public static final int background = 2131296395;
    public static final int barcodeButton = 2131296396;
    public static final int barcode_field_container = 2131296397;
    public static final int barcode_field_label = 2131296398;
    public static final int barcode_field_recycler_view = 2131296399;
    public static final int barcode_field_value = 2131296400;
    public static final int barrier = 2131296401;
    public static final int baseline = 2131296402;
    public static final int beginOnFirstDraw = 2131296403;
    public static final int beginning = 2131296404;
    public static final int bestChoice = 2131296405;
    public static final int blocking = 2131296406;
    public static final int bottom = 2131296407;
    public static final int bottomButtons = 2131296408;
    public static final int bottom_prompt_chip = 2131296409;
    public static final int bottom_separator = 2131296410;
    public static final int bottom_sheet_title = 2131296411;
    public static final int bounce = 2131296412;
    public static final int bounceBoth = 2131296413;
    public static final int bounceEnd = 2131296414;
    public static final int bounceStart = 2131296415;
    public static final int box_count = 2131296416;
    public static final int browser_actions_header_text = 2131296417;
    public static final int browser_actions_menu_item_icon = 2131296418;
    public static final int browser_actions_menu_item_text = 2131296419;
    public static final int browser_actions_menu_items = 2131296420;
    public static final int browser_actions_menu_view = 2131296421;
    /**
     * btFloatAddRequisition and the btRequisition names sort before every btn name because 'F'
     * (70) and 'R' (82) are below 'n' (110). This blank final takes 2131296422, between
     * browser_actions_menu_view (2131296421) and btRequisitionAddDebt (2131296423).
     */
    public static final int btFloatAddRequisition;
    public static final int btRequisitionAddDebt = 2131296423;
    public static final int btRequisitionBack = 2131296424;
    public static final int btRequisitionReceived = 2131296425;
    /**
     * First of the btn names whose next character is uppercase, at 2131296426. Names with '_'
     * after 'btn' start later, at btn_add_store (2131296495), since '_' sorts above every
     * uppercase letter.
     */
    public static final int btnAdd = 2131296426;
    public static final int btnAddDebt = 2131296427;
    public static final int btnAddDevice = 2131296428;
    public static final int btnAddOtherEmail = 2131296429;
    public static final int btnAmountButtons = 2131296430;
    /**
     * From btnBack to btnEditReqItem, thirteen blank finals take 2131296431 to 2131296443 in a
     * row. The next initialized field, btnFiftyK, resumes at 2131296444.
     */
    public static final int btnBack;
    public static final int btnBarCode;
    public static final int btnCall;
    public static final int btnCancel;
    public static final int btnClearAll;
    public static final int btnClose;
    public static final int btnContact;
    public static final int btnDecimalSeparator;
    public static final int btnDelete;
    public static final int btnDelivery;
    public static final int btnEditPrice;
    public static final int btnEditQuantity;
    public static final int btnEditReqItem;
    /**
     * btnFiftyK (2131296444) and btnFiveHundredK (2131296446) straddle the blank final
     * btnFilterOptions at 2131296445. The third letter after 'Fi' orders them: 'f' before 'l'
     * before 'v'.
     */
    public static final int btnFiftyK = 2131296444;
    public static final int btnFilterOptions;
    public static final int btnFiveHundredK = 2131296446;
    /**
     * btnHoldList (2131296447) and btnHolidngList (2131296448, set in the static block) are
     * separate fields with separate values. The names part at the letter after 'Hol', where 'd'
     * (100) is below 'i' (105).
     */
    public static final int btnHoldList = 2131296447;
    public static final int btnHolidngList;
    public static final int btnHome;
    public static final int btnImportAll;
    public static final int btnImportProduct;
    /**
     * Its value 2131296452 comes from the static block and lies between btnImportProduct
     * (2131296451) and btnInfo (2131296453). That matches this line's place in the list rather
     * than where the name would sort, so the numbers follow declaration position.
     */
    public static final int btnQuabeRoItem;
    public static final int btnInfo;
    public static final int btnLater;
    public static final int btnMinusOne;
    public static final int btnMore;
    /**
     * btnNewCustomer and btnNewProduct are initialized at 2131296457 and 2131296458.
     * btnNewPurchase, two lines below, is a blank final given 2131296459.
     */
    public static final int btnNewCustomer = 2131296457;
    public static final int btnNewProduct = 2131296458;
    public static final int btnNewPurchase;
    public static final int btnNext;
    /**
     * The btnNumber fields sort by the spelled-out word, not the digit. DoubleZero, Eight, Five,
     * Four, Nine, One, Seven, Six, Three, TrippleZero, Two and Zero take 2131296461 to 2131296472.
     * Adding 1 to btnNumberOne's value gives btnNumberSeven's, so digit order cannot be computed
     * from these numbers.
     */
    public static final int btnNumberDoubleZero;
    public static final int btnNumberEight;
    public static final int btnNumberFive;
    public static final int btnNumberFour;
    public static final int btnNumberNine;
    public static final int btnNumberOne;
    public static final int btnNumberSeven;
    public static final int btnNumberSix;
    public static final int btnNumberThree;
    public static final int btnNumberTrippleZero;
    public static final int btnNumberTwo;
    public static final int btnNumberZero;
    public static final int btnOk;
    /**
     * The amount buttons also sort by name. btnFiftyK is 2131296444, btnFiveHundredK 2131296446,
     * btnOneHundredK 2131296474, btnTenK 2131296490, btnTwentyK 2131296492 and btnTwoHundredK
     * 2131296493. Comparing two of these values says nothing about the amounts.
     */
    public static final int btnOneHundredK = 2131296474;
    public static final int btnOrder;
    public static final int btnPayAll;
    public static final int btnPlusOne;
    public static final int btnPrint;
    public static final int btnReviewPdf;
    public static final int btnSave;
    public static final int btnSaveReceiptFooterMessage;
    public static final int btnSearchBarcodeCustomer;
    public static final int btnSelectBlueToothDevice;
    public static final int btnSend;
    public static final int btnSendViaApp;
    public static final int btnSendViaEmail;
    public static final int btnShowTotal = 2131296487;
    public static final int btnStatus;
    public static final int btnSubtract = 2131296489;
    public static final int btnTenK = 2131296490;
    public static final int btnTestConnection;
    public static final int btnTwentyK = 2131296492;
    public static final int btnTwoHundredK = 2131296493;
    /**
     * btnUpdate is the last btn name with an uppercase letter after 'btn', a blank final at
     * 2131296494. btn_add_store follows at 2131296495.
     */
    public static final int btnUpdate;
    public static final int btn_add_store = 2131296495;
    /**
     * btn_back1 and btn_back2 take adjacent values 2131296496 and 2131296497. Nothing in this
     * class relates one to the other.
     */
    public static final int btn_back1 = 2131296496;
    public static final int btn_back2 = 2131296497;
    public static final int btn_catalog = 2131296498;
    public static final int btn_cost = 2131296499;
    public static final int btn_create = 2131296500;
    public static final int btn_customer = 2131296501;
    public static final int btn_database = 2131296502;
    public static final int btn_delete_po = 2131296503;
    public static final int btn_delivery = 2131296504;
    public static final int btn_detail = 2131296505;
    public static final int btn_email_login = 2131296506;
    public static final int btn_facebook = 2131296507;
    public static final int btn_fb = 2131296508;
    public static final int btn_file_status = 2131296509;
    public static final int btn_help = 2131296510;
    public static final int btn_history = 2131296511;
    public static final int btn_license = 2131296512;
    public static final int btn_link_device = 2131296513;
    public static final int btn_link_to_store = 2131296514;
    public static final int btn_login = 2131296515;
    public static final int btn_logout = 2131296516;
    public static final int btn_more = 2131296517;
    /**
     * The btn_phone_ names hold 2131296518 to 2131296527. They sit between btn_more (2131296517)
     * and btn_purchase (2131296528) because 'ph' precedes 'pu'.
     */
    public static final int btn_phone_catalog = 2131296518;
    public static final int btn_phone_cost = 2131296519;
    public static final int btn_phone_customer = 2131296520;
    public static final int btn_phone_delivery = 2131296521;
    public static final int btn_phone_file_status = 2131296522;
    public static final int btn_phone_history = 2131296523;
    public static final int btn_phone_purchase = 2131296524;
    public static final int btn_phone_report = 2131296525;
    public static final int btn_phone_setting = 2131296526;
    public static final int btn_phone_support = 2131296527;
    public static final int btn_purchase = 2131296528;
    public static final int btn_region = 2131296529;
    public static final int btn_register_newAccountBtn = 2131296530;
    public static final int btn_register_new_store = 2131296531;
    public static final int btn_remove_user = 2131296532;
    public static final int btn_report = 2131296533;
    public static final int btn_role = 2131296534;
    public static final int btn_set_store = 2131296535;
    public static final int btn_setting = 2131296536;
    public static final int btn_signin = 2131296537;
    public static final int btn_signout = 2131296538;
    public static final int btn_store_detail = 2131296539;
    public static final int btn_submit_po = 2131296540;
    public static final int btn_supplier = 2131296541;
    public static final int btn_support = 2131296542;
    public static final int btn_sync = 2131296543;
    public static final int btn_test = 2131296544;
    public static final int btn_unit = 2131296545;
    public static final int btn_update = 2131296546;
    public static final int btn_user = 2131296547;
    public static final int btn_video = 2131296548;
    public static final int btn_warehouse = 2131296549;
    /**
     * 'button' (2131296550) follows every 'btn' name, since at the second letter 't' (116) is
     * below 'u' (117).
     */
    public static final int button = 2131296550;
    public static final int buttonPanel = 2131296551;
    public static final int button_login = 2131296552;
    public static final int button_scan = 2131296553;
    public static final int cache_measures = 2131296554;
    public static final int callMeasure = 2131296555;
    public static final int camera = 2131296556;
    public static final int camera_preview = 2131296557;
    public static final int camera_preview_graphic_overlay = 2131296558;
    public static final int cancel_action = 2131296559;
    public static final int cancel_button = 2131296560;
    public static final int card_image = 2131296561;
    public static final int card_subtitle = 2131296562;
    public static final int card_title = 2131296563;
    public static final int card_view = 2131296564;
    public static final int carryVelocity = 2131296565;
    /**
     * Blank final assigned 2131296566, between carryVelocity (2131296565) and catalogAddProduct
     * (2131296567). 'carr' precedes 'cart', which precedes 'cata', because 'r' is below 't'.
     */
    public static final int cartItemLayout;
    public static final int catalogAddProduct = 2131296567;
    public static final int catalogBtnAddImageForProduct = 2131296568;
    public static final int catalogBtnCaptureImageOfProduct = 2131296569;
    public static final int catalogBtnDeleteImageOfProduct = 2131296570;
    public static final int catalogBtnFilterByProductCode = 2131296571;
    public static final int catalogBtnShareToFacebook = 2131296572;
    /**
     * catalogEdtFilterByProductCode (2131296573) and catalogEdtFilterByProductCode1 (2131296574)
     * are separate fields, and a name that is a prefix of another sorts first. The ProductName
     * pair follows the same rule at 2131296575 and 2131296576.
     */
    public static final int catalogEdtFilterByProductCode = 2131296573;
    public static final int catalogEdtFilterByProductCode1 = 2131296574;
    public static final int catalogEdtFilterByProductName = 2131296575;
    public static final int catalogEdtFilterByProductName1 = 2131296576;
    public static final int catalogFilterByProductName = 2131296577;
    /**
     * 'catalog' followed by an uppercase letter sorts before 'catalog_', so
     * catalogFilterByProductName (2131296577) is directly followed by catalog_add_new_product
     * (2131296578).
     */
    public static final int catalog_add_new_product = 2131296578;
    public static final int catalog_attributeHeader = 2131296579;
    public static final int catalog_attribute_recycler_view_item_btnDelete = 2131296580;
    public static final int catalog_attribute_recycler_view_item_tvAttributeDataType = 2131296581;
    public static final int catalog_attribute_recycler_view_item_tvAttributeName = 2131296582;
    public static final int catalog_attributesLayout = 2131296583;
    public static final int catalog_barButtons = 2131296584;
    public static final int catalog_btnAttr = 2131296585;
    public static final int catalog_btnProduct = 2131296586;
    public static final int catalog_div = 2131296587;
    public static final int catalog_imageSwitcher_productImage = 2131296588;
    public static final int catalog_leftCatalogList = 2131296589;
    public static final int catalog_main_top = 2131296590;
    public static final int catalog_productGallery = 2131296591;
    /**
     * catalog_product_EdtName and catalog_product_ExdHeaderQuantity (2131296592, 2131296593)
     * precede catalog_product_attributes (2131296594), because uppercase sorts below lowercase.
     * catalog_productGallery (2131296591) comes before all of them, since 'G' is below '_'.
     */
    public static final int catalog_product_EdtName = 2131296592;
    public static final int catalog_product_ExdHeaderQuantity = 2131296593;
    public static final int catalog_product_attributes = 2131296594;
    public static final int catalog_product_barcode = 2131296595;
    public static final int catalog_product_chk_IsMaterial = 2131296596;
    public static final int catalog_product_dropdown_catalog = 2131296597;
    public static final int catalog_product_edtOrdered = 2131296598;
    public static final int catalog_product_edtQuantity = 2131296599;
    public static final int catalog_product_edtRemainQuantity = 2131296600;
    public static final int catalog_product_edtUnit = 2131296601;
    public static final int catalog_product_expandableSpace = 2131296602;
    public static final int catalog_product_header = 2131296603;
    public static final int catalog_product_lblOrdered = 2131296604;
    public static final int catalog_product_lblOriginalPrice = 2131296605;
    public static final int catalog_product_lblOriginalUnit = 2131296606;
    public static final int catalog_product_lblQuantity = 2131296607;
    public static final int catalog_product_lblSalePrice = 2131296608;
    public static final int catalog_product_list = 2131296609;
    /**
     * Inside catalog_product_list_item_, the capitalised suffixes Code, Name and Price (2131296610
     * to 2131296612) come before the lowercase btnDelete, quantity and unit (2131296613 to
     * 2131296615).
     */
    public static final int catalog_product_list_item_Code = 2131296610;
    public static final int catalog_product_list_item_Name = 2131296611;
    public static final int catalog_product_list_item_Price = 2131296612;
    public static final int catalog_product_list_item_btnDelete = 2131296613;
    public static final int catalog_product_list_item_quantity = 2131296614;
    public static final int catalog_product_list_item_unit = 2131296615;
    public static final int catalog_product_serialNumber = 2131296616;
    public static final int catalog_product_tvCustomAttribute = 2131296617;
    public static final int catalog_product_txtOriginalPrice = 2131296618;
    public static final int catalog_product_txtSalePrice = 2131296619;
    public static final int catalog_scrolllattribute = 2131296620;
    public static final int catalog_search_tool_bar = 2131296621;
    public static final int catalog_stubListAttribute = 2131296622;
    public static final int catalog_toplayout = 2131296623;
    public static final int catalog_update_product = 2131296624;
    public static final int center = 2131296625;
    public static final int center_horizontal = 2131296626;
    public static final int center_vertical = 2131296627;
    /**
     * chain, chain2 and chains take 2131296628 to 2131296630. The bare prefix sorts first, and '2'
     * (50) is below 's' (115).
     */
    public static final int chain = 2131296628;
    public static final int chain2 = 2131296629;
    public static final int chains = 2131296630;
    public static final int chatInvitationText = 2131296631;
    /**
     * chb (2131296632) comes before chb_deleted_customer (2131296633), then check_showpass
     * (2131296634). 'chb' is below 'che' because 'b' precedes 'e'.
     */
    public static final int chb = 2131296632;
    public static final int chb_deleted_customer = 2131296633;
    public static final int check_showpass = 2131296634;
    public static final int checkbox = 2131296635;
    public static final int checked = 2131296636;
    /**
     * chip1 to chip3 (2131296638 to 2131296640) follow chip and precede chip_group (2131296641),
     * because digits sort below '_'.
     */
    public static final int chip = 2131296637;
    public static final int chip1 = 2131296638;
    public static final int chip2 = 2131296639;
    public static final int chip3 = 2131296640;
    public static final int chip_group = 2131296641;
    public static final int chkAll = 2131296642;
    /**
     * Six blank finals, chkAutoCheckDelivery to chkCurrencyStartPosition, take 2131296643 to
     * 2131296648. Then chkDelivered is initialized at 2131296649. Nine more blank finals follow,
     * from chkDeliveredAll at 2131296650 to chkUpdateSalePrice at 2131296658.
     */
    public static final int chkAutoCheckDelivery;
    public static final int chkAutoEditPOItemPrice;
    public static final int chkAutoEditPOItemQuantity;
    public static final int chkAutoFillPrepaid;
    public static final int chkAutoShowKeyboarForNextSearch;
    public static final int chkCurrencyStartPosition;
    /**
     * chkDelivered, initialized, and chkDeliveredAll, from the static block, are adjacent at
     * 2131296649 and 2131296650. The shorter name comes first.
     */
    public static final int chkDelivered = 2131296649;
    public static final int chkDeliveredAll;
    public static final int chkFavorite;
    public static final int chkItem;
    public static final int chkPrintProductCode;
    public static final int chkPrintStoreLogo;
    public static final int chkPrintWithUnicode;
    public static final int chkScanBarcodeInFullScreenMode;
    public static final int chkShouldPrintDiscountOnReceipt;
    public static final int chkUpdateSalePrice;
    public static final int chronometer = 2131296659;
    public static final int circle_center = 2131296660;
    /**
     * The clearCustomer, clearEmployee and clearProduct filter buttons take 2131296661 to
     * 2131296663, in letter order C, E, P.
     */
    public static final int clearCustomerFilterImageButton = 2131296661;
    public static final int clearEmployeeFilterImageButton = 2131296662;
    public static final int clearProductFilterImageButton = 2131296663;
    public static final int clear_text = 2131296664;
    public static final int clip_horizontal = 2131296665;
    public static final int clip_vertical = 2131296666;
    public static final int clockwise = 2131296667;
    /**
     * closeButton and closeImageButton are blank finals at 2131296668 and 2131296669.
     * close_button, initialized at 2131296670, is a third, separate field that sorts after them
     * because '_' exceeds 'B' and 'I'.
     */
    public static final int closeButton;
    public static final int closeImageButton;
    public static final int close_button = 2131296670;
    public static final int closest = 2131296671;
    /**
     * Blank final 2131296672, between closest (2131296671) and collapseActionView (2131296673).
     */
    public static final int cloudPrintCard;
    public static final int collapseActionView = 2131296673;
    public static final int collapsing_toolbar = 2131296674;
    public static final int com_facebook_body_frame = 2131296675;
    public static final int com_facebook_button_xout = 2131296676;
    public static final int com_facebook_device_auth_instructions = 2131296677;
    public static final int com_facebook_fragment_container = 2131296678;
    public static final int com_facebook_login_fragment_progress_bar = 2131296679;
    public static final int com_facebook_smart_instructions_0 = 2131296680;
    public static final int com_facebook_smart_instructions_or = 2131296681;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296682;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296683;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296684;
    public static final int compose_view_saveable_id_tag = 2131296685;
    public static final int compress = 2131296686;
    public static final int confirm_button = 2131296687;
    public static final int confirmation_code = 2131296688;
    public static final int constraint = 2131296689;
    public static final int contact = 2131296690;
    public static final int container = 2131296691;
    public static final int content = 2131296692;
    public static final int contentPanel = 2131296693;
    public static final int content_frame = 2131296694;
    public static final int content_layout = 2131296695;
    public static final int contiguous = 2131296696;
    public static final int continuousVelocity = 2131296697;
    public static final int control = 2131296698;
    public static final int coordinator = 2131296699;
    public static final int cos = 2131296700;
    /**
     * The cost_ fields hold 2131296701 to 2131296730. After the btn group, order follows the
     * letters after 'cost_': costDetail (2131296712), costHistoryList, costTypeList, then
     * dpkBilldDate at 2131296715.
     */
    public static final int cost_btnAddCostType = 2131296701;
    public static final int cost_btnAddNewCost = 2131296702;
    public static final int cost_btnCancelBillDate = 2131296703;
    public static final int cost_btnEditBilledDate = 2131296704;
    public static final int cost_btnEditCostType = 2131296705;
    public static final int cost_btnSave = 2131296706;
    public static final int cost_btnSetBillDate = 2131296707;
    public static final int cost_btnShowAttachFiles = 2131296708;
    public static final int cost_btnShowCapturePicture = 2131296709;
    public static final int cost_btnShowHistory = 2131296710;
    public static final int cost_btnShowSignature = 2131296711;
    public static final int cost_costDetail = 2131296712;
    public static final int cost_costHistoryList = 2131296713;
    public static final int cost_costTypeList = 2131296714;
    public static final int cost_dpkBilldDate = 2131296715;
    public static final int cost_edtAmount = 2131296716;
    public static final int cost_edtNote = 2131296717;
    public static final int cost_historyHeader = 2131296718;
    public static final int cost_imgBtnHeader2 = 2131296719;
    public static final int cost_lblBilledDate = 2131296720;
    /**
     * The capitalised cost_listItem_ suffixes CreatedBy, Date and Value (2131296721 to 2131296723)
     * precede btnDelete at 2131296724.
     */
    public static final int cost_listItem_CreatedBy = 2131296721;
    public static final int cost_listItem_Date = 2131296722;
    public static final int cost_listItem_Value = 2131296723;
    public static final int cost_listItem_btnDelete = 2131296724;
    public static final int cost_lstAttachedFiles = 2131296725;
    public static final int cost_lyAdditionInformation = 2131296726;
    public static final int cost_lyAttachFiles = 2131296727;
    public static final int cost_lySetBillDateDetail = 2131296728;
    public static final int cost_lySignature = 2131296729;
    public static final int cost_signature = 2131296730;
    /**
     * counterclockwise (2131296731) sorts after every cost_ name because 'cou' exceeds 'cos'. It
     * is separate from clockwise (2131296667) and antiClockwise (2131296372).
     */
    public static final int counterclockwise = 2131296731;
    /**
     * The create_new_product_ fields hold 2131296732 to 2131296748. EdtName comes first because
     * 'E' is below every lowercase letter that starts the other suffixes.
     */
    public static final int create_new_product_EdtName = 2131296732;
    public static final int create_new_product_attributes = 2131296733;
    public static final int create_new_product_chk_IsMaterial = 2131296734;
    public static final int create_new_product_edtOrdered = 2131296735;
    public static final int create_new_product_edtOriginalUnit = 2131296736;
    public static final int create_new_product_edtQuantity = 2131296737;
    public static final int create_new_product_lblBarcode = 2131296738;
    public static final int create_new_product_lblOriginalPrice = 2131296739;
    public static final int create_new_product_lblOriginalUnit = 2131296740;
    public static final int create_new_product_lblQuantity = 2131296741;
    public static final int create_new_product_lblSalePrice = 2131296742;
    public static final int create_new_product_serialNumber = 2131296743;
    public static final int create_new_product_spin_catalog = 2131296744;
    public static final int create_new_product_title = 2131296745;
    public static final int create_new_product_txtBarCode = 2131296746;
    public static final int create_new_product_txtOriginalPrice = 2131296747;
    public static final int create_new_product_txtSalePrice = 2131296748;
    public static final int currentState = 2131296749;
    public static final int custom = 2131296750;
    public static final int customPanel = 2131296751;
    /**
     * Nine blank finals, customerAddress to customerPhoneTextView, take 2131296752 to 2131296760.
     * customer_additionalinfo resumes the initialized values at 2131296761.
     */
    public static final int customerAddress;
    public static final int customerAddressTextView;
    public static final int customerCode;
    public static final int customerEmail;
    public static final int customerItemRecyclerView;
    public static final int customerName;
    public static final int customerNameTextView;
    public static final int customerPhone;
    public static final int customerPhoneTextView;
    /**
     * The customer_ names follow the camel-case customer names because '_' exceeds every uppercase
     * letter. customerPhoneTextView holds 2131296760 and this field 2131296761.
     */
    public static final int customer_additionalinfo = 2131296761;
    public static final int customer_address = 2131296762;
    public static final int customer_btnAddPayment = 2131296763;
    public static final int customer_btnSearchCustCode = 2131296764;
    public static final int customer_btnSearchCustName = 2131296765;
    public static final int customer_btnShowAdditionInfor = 2131296766;
    public static final int customer_btnShowDetail = 2131296767;
    public static final int customer_btnShowHistoryDebt = 2131296768;
    /**
     * customer_dialog_add_payment_ (2131296769 to 2131296773) sorts before
     * customer_dialog_payment_detail_ (2131296774 to 2131296783) because 'a' precedes 'p'.
     */
    public static final int customer_dialog_add_payment_ammount = 2131296769;
    public static final int customer_dialog_add_payment_new_debt = 2131296770;
    public static final int customer_dialog_add_payment_note = 2131296771;
    public static final int customer_dialog_add_payment_olddebt = 2131296772;
    public static final int customer_dialog_add_payment_signature = 2131296773;
    public static final int customer_dialog_payment_detail_ammount = 2131296774;
    public static final int customer_dialog_payment_detail_created_by = 2131296775;
    public static final int customer_dialog_payment_detail_created_date = 2131296776;
    public static final int customer_dialog_payment_detail_customer_address = 2131296777;
    public static final int customer_dialog_payment_detail_customer_name = 2131296778;
    public static final int customer_dialog_payment_detail_customer_phone = 2131296779;
    public static final int customer_dialog_payment_detail_new_debt = 2131296780;
    public static final int customer_dialog_payment_detail_note = 2131296781;
    public static final int customer_dialog_payment_detail_old_debt = 2131296782;
    public static final int customer_dialog_payment_detail_sign = 2131296783;
    public static final int customer_headerListCustomer = 2131296784;
    public static final int customer_id = 2131296785;
    public static final int customer_imgFavourite = 2131296786;
    public static final int customer_informationDetailTab = 2131296787;
    public static final int customer_item_btnRemove = 2131296788;
    public static final int customer_layoutHistoryTab = 2131296789;
    public static final int customer_lblListCustomer = 2131296790;
    public static final int customer_lvLeftPanel = 2131296791;
    public static final int customer_name = 2131296792;
    public static final int customer_phone = 2131296793;
    public static final int customer_photo = 2131296794;
    public static final int customer_status = 2131296795;
    public static final int customer_stubAdditionInfo = 2131296796;
    public static final int customer_tabButtons = 2131296797;
    public static final int customer_tabLayout = 2131296798;
    public static final int customer_tblAdditionalInfo = 2131296799;
    public static final int customer_tblHistory = 2131296800;
    public static final int customer_toplayout = 2131296801;
    public static final int customer_txtAddress = 2131296802;
    public static final int customer_txtCode = 2131296803;
    public static final int customer_txtCustomerId = 2131296804;
    public static final int customer_txtCustomerSubId = 2131296805;
    public static final int customer_txtEmail = 2131296806;
    public static final int customer_txtFullName = 2131296807;
    public static final int customer_txtPhone = 2131296808;
    public static final int customer_txtSearchCustomerCode = 2131296809;
    public static final int customer_txtSearchCustomerName = 2131296810;
    public static final int cut = 2131296811;
    /**
     * The cv fields switch form line by line, yet the numbers still rise by one. cvDebt holds
     * 2131296812 from the static block, cvNumber is initialized at 2131296813, and cvPrepaid gets
     * 2131296814 from the static block. cvRemain is initialized at 2131296815, and cvShipTo gets
     * 2131296816 from the static block.
     */
    public static final int cvDebt;
    public static final int cvNumber = 2131296813;
    public static final int cvPrepaid;
    public static final int cvRemain = 2131296815;
    public static final int cvShipTo;
    public static final int cv_create = 2131296817;
    public static final int cv_login = 2131296818;
    public static final int cv_store_detail = 2131296819;
    public static final int cv_store_mgmt = 2131296820;
    public static final int dark = 2131296821;
    public static final int database_btnBackup = 2131296822;
    public static final int database_btnBuy = 2131296823;
    public static final int database_btnFacebookShare = 2131296824;
    public static final int database_btnRestore = 2131296825;
    public static final int database_tvStatus = 2131296826;
    public static final int date = 2131296827;
    /**
     * datePicker (2131296828) precedes date_picker_actions (2131296829) because 'P' is below '_'.
     * Names built from the same words but spelled differently are separate fields with separate
     * values.
     */
    public static final int datePicker = 2131296828;
    public static final int date_picker_actions = 2131296829;
    public static final int date_time_picker_date = 2131296830;
    public static final int date_time_picker_time = 2131296831;
    public static final int decelerate = 2131296832;
    public static final int decelerateAndComplete = 2131296833;
    public static final int declineButton = 2131296834;
    public static final int decor_content_parent = 2131296835;
    public static final int default_activity_button = 2131296836;
    /**
     * delivery_PO_title (2131296837) heads the delivery_ group because 'P' is below every
     * lowercase letter that follows 'delivery_' in the other names.
     */
    public static final int delivery_PO_title = 2131296837;
    public static final int delivery_btnAllNotDeliveries = 2131296838;
    public static final int delivery_btnDeliveriedToday = 2131296839;
    public static final int delivery_btnNotDeliveryToday = 2131296840;
    public static final int delivery_calendar = 2131296841;
    public static final int delivery_dialog_check_all = 2131296842;
    public static final int delivery_dialog_customerAddress = 2131296843;
    public static final int delivery_dialog_customerName = 2131296844;
    public static final int delivery_dialog_customerPhone = 2131296845;
    public static final int delivery_dialog_po_item_list = 2131296846;
    public static final int delivery_have_not_deliveried_item_customer_name = 2131296847;
    public static final int delivery_have_not_deliveried_item_date_time = 2131296848;
    public static final int delivery_have_not_deliveried_item_delivery_to = 2131296849;
    public static final int delivery_have_not_deliveried_list = 2131296850;
    public static final int delivery_list_pos = 2131296851;
    public static final int delivery_listview_item = 2131296852;
    public static final int delivery_listview_item_customer_name = 2131296853;
    public static final int delivery_listview_item_time = 2131296854;
    public static final int delivery_listview_item_time_address = 2131296855;
    public static final int delivery_scroll_list_pos = 2131296856;
    public static final int deltaRelative = 2131296857;
    public static final int demote_common_words = 2131296858;
    public static final int demote_rfc822_hostnames = 2131296859;
    public static final int dependency_ordering = 2131296860;
    public static final int description = 2131296861;
    public static final int design_bottom_sheet = 2131296862;
    public static final int design_menu_item_action_area = 2131296863;
    public static final int design_menu_item_action_area_stub = 2131296864;
    public static final int design_menu_item_text = 2131296865;
    public static final int design_navigation_view = 2131296866;
    public static final int device_id = 2131296867;
    public static final int device_name = 2131296868;
    /**
     * dialogEditCatalogParentRow (2131296869) precedes every dialog_ name because 'E' is below
     * '_'.
     */
    public static final int dialogEditCatalogParentRow = 2131296869;
    public static final int dialog_add_attribute_attributeType = 2131296870;
    public static final int dialog_add_attribute_btnAddLkAttributeValue = 2131296871;
    public static final int dialog_add_attribute_scrollLookupAttr = 2131296872;
    public static final int dialog_add_attribute_tableLookupAttr = 2131296873;
    public static final int dialog_add_catalog_attributeName = 2131296874;
    public static final int dialog_add_catalog_attribute_list = 2131296875;
    public static final int dialog_add_catalog_btnAddAttribute = 2131296876;
    public static final int dialog_add_catalog_btnAddChoiceList = 2131296877;
    public static final int dialog_add_catalog_choice_list = 2131296878;
    public static final int dialog_add_catalog_layout_right = 2131296879;
    public static final int dialog_add_catalog_name = 2131296880;
    public static final int dialog_add_catalog_parent = 2131296881;
    public static final int dialog_add_cost_add_type = 2131296882;
    public static final int dialog_add_cost_amount = 2131296883;
    public static final int dialog_add_cost_note = 2131296884;
    public static final int dialog_add_cost_receiptDate = 2131296885;
    public static final int dialog_add_cost_spCostType = 2131296886;
    /**
     * Within dialog_add_customer_discount_, 'productNameTextView' (2131296887) sorts before
     * 'step1_' (from 2131296888) because 'p' precedes 's'. step1_ then step2_ follow in digit
     * order.
     */
    public static final int dialog_add_customer_discount_productNameTextView = 2131296887;
    public static final int dialog_add_customer_discount_step1_codeInputEditText = 2131296888;
    public static final int dialog_add_customer_discount_step1_contentLayout = 2131296889;
    public static final int dialog_add_customer_discount_step1_nameInputEditText = 2131296890;
    public static final int dialog_add_customer_discount_step1_productListView = 2131296891;
    public static final int dialog_add_customer_discount_step1_searchByCodeButton = 2131296892;
    public static final int dialog_add_customer_discount_step1_searchByNameButton = 2131296893;
    public static final int dialog_add_customer_discount_step2_contentLayout = 2131296894;
    public static final int dialog_add_customer_discount_step2_currentPriceTextView = 2131296895;
    public static final int dialog_add_customer_discount_step2_discountTypeSpinner = 2131296896;
    public static final int dialog_add_customer_discount_step2_discountValueAutoDecimalEditText = 2131296897;
    public static final int dialog_add_customer_discount_step2_discountValueTextView = 2131296898;
    public static final int dialog_add_customer_discount_step2_discountedPriceTextView = 2131296899;
    public static final int dialog_add_new_customer_root = 2131296900;
    public static final int dialog_add_product_EdtName = 2131296901;
    public static final int dialog_add_product_attributes = 2131296902;
    public static final int dialog_add_product_chk_IsMaterial = 2131296903;
    public static final int dialog_add_product_edtOrdered = 2131296904;
    public static final int dialog_add_product_edtOriginalUnit = 2131296905;
    public static final int dialog_add_product_edtQuantity = 2131296906;
    public static final int dialog_add_product_lblBarcode = 2131296907;
    public static final int dialog_add_product_lblOriginalPrice = 2131296908;
    public static final int dialog_add_product_lblOriginalUnit = 2131296909;
    public static final int dialog_add_product_lblQuantity = 2131296910;
    public static final int dialog_add_product_lblSalePrice = 2131296911;
    /**
     * The dialog_add_product_sale_price_suggestion_ fields (2131296912 to 2131296917) fall between
     * lblSalePrice (2131296911) and serialNumber (2131296918), since 'sa' precedes 'se'.
     */
    public static final int dialog_add_product_sale_price_suggestion_btnClose = 2131296912;
    public static final int dialog_add_product_sale_price_suggestion_btnSave = 2131296913;
    public static final int dialog_add_product_sale_price_suggestion_etName = 2131296914;
    public static final int dialog_add_product_sale_price_suggestion_etSalePrice = 2131296915;
    public static final int dialog_add_product_sale_price_suggestion_tvErrorMsg = 2131296916;
    public static final int dialog_add_product_sale_price_suggestion_tvTitle = 2131296917;
    public static final int dialog_add_product_serialNumber = 2131296918;
    public static final int dialog_add_product_spin_catalog = 2131296919;
    public static final int dialog_add_product_txtBarCode = 2131296920;
    public static final int dialog_add_product_txtOriginalPrice = 2131296921;
    public static final int dialog_add_product_txtSalePrice = 2131296922;
    public static final int dialog_add_user_chkLock = 2131296923;
    public static final int dialog_add_user_edtAddress = 2131296924;
    public static final int dialog_add_user_edtConfirmPassword = 2131296925;
    public static final int dialog_add_user_edtEmail = 2131296926;
    public static final int dialog_add_user_edtFullName = 2131296927;
    public static final int dialog_add_user_edtPassword = 2131296928;
    public static final int dialog_add_user_edtPhone = 2131296929;
    public static final int dialog_add_user_edtUserName = 2131296930;
    public static final int dialog_add_user_mainContent = 2131296931;
    public static final int dialog_add_user_spnRole = 2131296932;
    public static final int dialog_add_vendor_btn_contact_intent = 2131296933;
    public static final int dialog_add_vendor_contact_address = 2131296934;
    public static final int dialog_add_vendor_contact_contact_intent = 2131296935;
    public static final int dialog_add_vendor_contact_email = 2131296936;
    public static final int dialog_add_vendor_contact_id_number = 2131296937;
    public static final int dialog_add_vendor_contact_name = 2131296938;
    public static final int dialog_add_vendor_contact_note = 2131296939;
    public static final int dialog_add_vendor_contact_phone = 2131296940;
    public static final int dialog_add_vendor_edtAddress = 2131296941;
    public static final int dialog_add_vendor_edtDescription = 2131296942;
    public static final int dialog_add_vendor_edtEmail = 2131296943;
    public static final int dialog_add_vendor_edtName = 2131296944;
    public static final int dialog_add_vendor_edtNote = 2131296945;
    public static final int dialog_add_vendor_edtPhone = 2131296946;
    public static final int dialog_base_full_screen_content = 2131296947;
    public static final int dialog_base_full_screen_negativeButton = 2131296948;
    public static final int dialog_base_full_screen_neutralButtonBar = 2131296949;
    public static final int dialog_base_full_screen_neutralButtonLeft = 2131296950;
    public static final int dialog_base_full_screen_neutralButtonRight = 2131296951;
    public static final int dialog_base_full_screen_possitiveButton = 2131296952;
    public static final int dialog_base_full_screen_progressBar = 2131296953;
    public static final int dialog_base_full_screen_progressBarGroup = 2131296954;
    public static final int dialog_base_full_screen_progressMessage = 2131296955;
    public static final int dialog_base_full_screen_title = 2131296956;
    public static final int dialog_breakdown_report_list = 2131296957;
    public static final int dialog_breakdown_report_title = 2131296958;
    public static final int dialog_btnSearchCustomer_by_id = 2131296959;
    public static final int dialog_btnSearchCustomer_by_name = 2131296960;
    public static final int dialog_btnSearchCustomer_by_phone = 2131296961;
    public static final int dialog_button = 2131296962;
    public static final int dialog_capcha_btnRefresh = 2131296963;
    public static final int dialog_capcha_edtAnswer = 2131296964;
    public static final int dialog_capcha_image = 2131296965;
    /**
     * confirmPwd, newPwd and oldPwd take 2131296966 to 2131296968 in letter order c, n, o.
     */
    public static final int dialog_change_password_confirmPwd = 2131296966;
    public static final int dialog_change_password_newPwd = 2131296967;
    public static final int dialog_change_password_oldPwd = 2131296968;
    public static final int dialog_cost_history_detail_btnShowAttachFiles = 2131296969;
    public static final int dialog_cost_history_detail_btnShowSignature = 2131296970;
    public static final int dialog_cost_history_detail_edtAmmount = 2131296971;
    public static final int dialog_cost_history_detail_ivSignature = 2131296972;
    public static final int dialog_cost_history_detail_lyAttachFiles = 2131296973;
    public static final int dialog_cost_history_detail_svAttachFile = 2131296974;
    public static final int dialog_cost_history_detail_txtCostType = 2131296975;
    public static final int dialog_cost_history_detail_txtCreatedBy = 2131296976;
    public static final int dialog_cost_history_detail_txtCreatedDate = 2131296977;
    public static final int dialog_cost_history_detail_txtNote = 2131296978;
    public static final int dialog_cost_history_detail_txtReceiptDate = 2131296979;
    public static final int dialog_csv_setting_cancel = 2131296980;
    public static final int dialog_csv_setting_ok = 2131296981;
    public static final int dialog_csv_setting_spinnerDelimiter = 2131296982;
    public static final int dialog_csv_setting_spinnerEncoding = 2131296983;
    public static final int dialog_customer_attribute_detail = 2131296984;
    public static final int dialog_customer_btn_contact_intent = 2131296985;
    public static final int dialog_customer_btn_star = 2131296986;
    public static final int dialog_customer_information_address = 2131296987;
    public static final int dialog_customer_information_attribute_detail = 2131296988;
    public static final int dialog_customer_information_attribute_layout = 2131296989;
    public static final int dialog_customer_information_attributes = 2131296990;
    public static final int dialog_customer_information_attributes_scroll = 2131296991;
    public static final int dialog_customer_information_code = 2131296992;
    public static final int dialog_customer_information_customerId = 2131296993;
    public static final int dialog_customer_information_customerName = 2131296994;
    public static final int dialog_customer_information_email = 2131296995;
    public static final int dialog_customer_information_phone = 2131296996;
    public static final int dialog_customer_information_star = 2131296997;
    public static final int dialog_delete_catalog_list_catalog = 2131296998;
    public static final int dialog_delete_catalog_message = 2131296999;
    public static final int dialog_detail_file_status_createdDate = 2131297000;
    public static final int dialog_detail_file_status_errorList = 2131297001;
    public static final int dialog_detail_file_status_failedRow = 2131297002;
    public static final int dialog_detail_file_status_fileType = 2131297003;
    public static final int dialog_detail_file_status_processedRow = 2131297004;
    public static final int dialog_detail_file_status_statusField = 2131297005;
    public static final int dialog_discount_amount = 2131297006;
    public static final int dialog_discount_current_price = 2131297007;
    public static final int dialog_discount_price_after_discount = 2131297008;
    public static final int dialog_discount_type = 2131297009;
    public static final int dialog_edit_attribute_btnAdd = 2131297010;
    public static final int dialog_edit_attribute_edtAttrName = 2131297011;
    public static final int dialog_edit_attribute_header = 2131297012;
    public static final int dialog_edit_attribute_headerValues = 2131297013;
    public static final int dialog_edit_catalog_attribute_list = 2131297014;
    public static final int dialog_edit_catalog_btnAddAttribute = 2131297015;
    public static final int dialog_edit_catalog_catName = 2131297016;
    public static final int dialog_edit_catalog_choice_list = 2131297017;
    public static final int dialog_edit_catalog_parent_catalog = 2131297018;
    public static final int dialog_edit_catalog_rightPanel = 2131297019;
    public static final int dialog_edit_lookup_attribute_value_lstValues = 2131297020;
    public static final int dialog_edit_po_item_price = 2131297021;
    public static final int dialog_edit_po_item_quantity = 2131297022;
    public static final int dialog_edit_total_po_Discount = 2131297023;
    public static final int dialog_edit_total_po_Prepaid = 2131297024;
    public static final int dialog_filter_btnAdvanceSearch = 2131297025;
    public static final int dialog_filter_btnCatalog = 2131297026;
    public static final int dialog_filter_btnCost = 2131297027;
    public static final int dialog_filter_btnCustomer = 2131297028;
    public static final int dialog_filter_btnCustomerAttribute = 2131297029;
    public static final int dialog_filter_btnCustomerDebt = 2131297030;
    public static final int dialog_filter_btnProduct = 2131297031;
    public static final int dialog_filter_btnRegion = 2131297032;
    public static final int dialog_filter_btnSearch = 2131297033;
    public static final int dialog_filter_btnUser = 2131297034;
    public static final int dialog_filter_buttonBar = 2131297035;
    public static final int dialog_filter_keyword = 2131297036;
    public static final int dialog_filter_listViewItem_Name = 2131297037;
    public static final int dialog_filter_listViewItem_Serial = 2131297038;
    public static final int dialog_filter_listViewItem_Type = 2131297039;
    public static final int dialog_filter_lstSearchResult = 2131297040;
    public static final int dialog_filter_searchBar = 2131297041;
    public static final int dialog_graph_from = 2131297042;
    public static final int dialog_graph_to = 2131297043;
    public static final int dialog_graph_type = 2131297044;
    public static final int dialog_import_req_lst = 2131297045;
    public static final int dialog_init_credentials_confirmPwd = 2131297046;
    public static final int dialog_init_credentials_email = 2131297047;
    public static final int dialog_init_credentials_newPwd = 2131297048;
    public static final int dialog_init_credentials_oldPwd = 2131297049;
    public static final int dialog_init_credentials_reTypeEmail = 2131297050;
    public static final int dialog_layout_customer_attribute = 2131297051;
    public static final int dialog_license_warning_installed_count = 2131297052;
    public static final int dialog_license_warning_linked_email_count = 2131297053;
    public static final int dialog_license_warning_product_count = 2131297054;
    public static final int dialog_like_likeView = 2131297055;
    public static final int dialog_like_rateUs = 2131297056;
    /**
     * The dialog_phone_delivery_ names hold 2131297057 to 2131297073. The tv_ names among them,
     * tv_discount to tv_total (2131297068 to 2131297072), follow tvCurrentDebt (2131297067)
     * because '_' is above 'C'.
     */
    public static final int dialog_phone_delivery_cb_pay_all = 2131297057;
    public static final int dialog_phone_delivery_check_all = 2131297058;
    public static final int dialog_phone_delivery_createdBy = 2131297059;
    public static final int dialog_phone_delivery_customerAddress = 2131297060;
    public static final int dialog_phone_delivery_customerName = 2131297061;
    public static final int dialog_phone_delivery_customerPhone = 2131297062;
    public static final int dialog_phone_delivery_items = 2131297063;
    public static final int dialog_phone_delivery_note = 2131297064;
    public static final int dialog_phone_delivery_poId = 2131297065;
    public static final int dialog_phone_delivery_size = 2131297066;
    public static final int dialog_phone_delivery_tvCurrentDebt = 2131297067;
    public static final int dialog_phone_delivery_tv_discount = 2131297068;
    public static final int dialog_phone_delivery_tv_pay = 2131297069;
    public static final int dialog_phone_delivery_tv_prepaid = 2131297070;
    public static final int dialog_phone_delivery_tv_remain = 2131297071;
    public static final int dialog_phone_delivery_tv_total = 2131297072;
    public static final int dialog_phone_delivery_weight = 2131297073;
    /**
     * dialog_phone_review_employee (2131297074) comes before the dialog_phone_review_po_ names
     * (from 2131297075) because 'e' is below 'p'.
     */
    public static final int dialog_phone_review_employee = 2131297074;
    public static final int dialog_phone_review_po_checkAll = 2131297075;
    public static final int dialog_phone_review_po_custAddress = 2131297076;
    public static final int dialog_phone_review_po_custName = 2131297077;
    public static final int dialog_phone_review_po_custPhone = 2131297078;
    public static final int dialog_phone_review_po_deliveryDate = 2131297079;
    public static final int dialog_phone_review_po_discount = 2131297080;
    public static final int dialog_phone_review_po_item_descriptionTextView = 2131297081;
    public static final int dialog_phone_review_po_item_detailTextView = 2131297082;
    public static final int dialog_phone_review_po_item_isDeliveriedCheckbox = 2131297083;
    public static final int dialog_phone_review_po_items = 2131297084;
    public static final int dialog_phone_review_po_newDebt = 2131297085;
    public static final int dialog_phone_review_po_note = 2131297086;
    public static final int dialog_phone_review_po_old_debt = 2131297087;
    public static final int dialog_phone_review_po_prepaid = 2131297088;
    public static final int dialog_phone_review_po_remain = 2131297089;
    public static final int dialog_phone_review_po_size = 2131297090;
    /**
     * A name that is a prefix of another comes first, so each unit spinner is one above its value
     * field. size is 2131297090 and size_unit_spinner 2131297091; weight is 2131297094 and
     * weight_unit_spinner 2131297095.
     */
    public static final int dialog_phone_review_po_size_unit_spinner = 2131297091;
    public static final int dialog_phone_review_po_sub_total = 2131297092;
    public static final int dialog_phone_review_po_total = 2131297093;
    public static final int dialog_phone_review_po_weight = 2131297094;
    public static final int dialog_phone_review_po_weight_unit_spinner = 2131297095;
    public static final int dialog_product_image = 2131297096;
    public static final int dialog_product_information_imageGallery = 2131297097;
    public static final int dialog_product_information_image_switcher = 2131297098;
    public static final int dialog_product_information_price = 2131297099;
    public static final int dialog_product_information_product_backlog = 2131297100;
    public static final int dialog_product_information_product_code = 2131297101;
    public static final int dialog_product_information_product_ordered = 2131297102;
    public static final int dialog_product_information_product_remain = 2131297103;
    public static final int dialog_product_information_table_basic_info = 2131297104;
    public static final int dialog_product_information_unit = 2131297105;
    public static final int dialog_product_sale_price_item_description = 2131297106;
    public static final int dialog_product_sale_price_item_price = 2131297107;
    public static final int dialog_product_sale_price_noResultTextView = 2131297108;
    public static final int dialog_product_sale_price_priceListRecyclerView = 2131297109;
    public static final int dialog_product_sale_prices_btnCompleteEnterPrice = 2131297110;
    public static final int dialog_product_sale_prices_edtSalePrice = 2131297111;
    public static final int dialog_product_sale_prices_inputLayout = 2131297112;
    public static final int dialog_product_sale_prices_tvGuide = 2131297113;
    public static final int dialog_progress_btnRunInBackground = 2131297114;
    public static final int dialog_progress_circle = 2131297115;
    public static final int dialog_progress_donut = 2131297116;
    public static final int dialog_progress_donut_container = 2131297117;
    public static final int dialog_progress_message = 2131297118;
    public static final int dialog_progress_title = 2131297119;
    public static final int dialog_qrcode_scanner_closeButton = 2131297120;
    public static final int dialog_qrcode_scanner_scannerView = 2131297121;
    public static final int dialog_register_or_login_btnLogin = 2131297122;
    public static final int dialog_register_or_login_btnRegister = 2131297123;
    public static final int dialog_report_bug_btnCancel = 2131297124;
    public static final int dialog_report_bug_btnOk = 2131297125;
    public static final int dialog_report_bug_description = 2131297126;
    public static final int dialog_return_products_edtReason = 2131297127;
    public static final int dialog_return_products_listItems = 2131297128;
    /**
     * dialog_review_items_ (2131297129) precedes dialog_review_po_ (2131297130 to 2131297148),
     * which precedes dialog_review_return_products_ (2131297149 to 2131297152). The first letters
     * i, p and r decide the order.
     */
    public static final int dialog_review_items_table_poitems = 2131297129;
    public static final int dialog_review_po_btn_cancel_date_time = 2131297130;
    public static final int dialog_review_po_btn_set_date_time = 2131297131;
    public static final int dialog_review_po_customer_name = 2131297132;
    public static final int dialog_review_po_customer_phone = 2131297133;
    public static final int dialog_review_po_date_picker = 2131297134;
    public static final int dialog_review_po_date_time_layout = 2131297135;
    public static final int dialog_review_po_delivery_address = 2131297136;
    public static final int dialog_review_po_delivery_all = 2131297137;
    public static final int dialog_review_po_delivery_date = 2131297138;
    public static final int dialog_review_po_discount = 2131297139;
    public static final int dialog_review_po_new_debt = 2131297140;
    public static final int dialog_review_po_note = 2131297141;
    public static final int dialog_review_po_old_debt = 2131297142;
    public static final int dialog_review_po_prepaid = 2131297143;
    public static final int dialog_review_po_remain = 2131297144;
    public static final int dialog_review_po_table_row_new_debt = 2131297145;
    public static final int dialog_review_po_table_row_old_debt = 2131297146;
    public static final int dialog_review_po_time_picker = 2131297147;
    public static final int dialog_review_po_total = 2131297148;
    public static final int dialog_review_return_products_listItems = 2131297149;
    public static final int dialog_review_return_products_tvCreateBy = 2131297150;
    public static final int dialog_review_return_products_tvReason = 2131297151;
    public static final int dialog_review_return_products_tvTotal = 2131297152;
    public static final int dialog_search_customer_id = 2131297153;
    public static final int dialog_search_customer_lblCustAddress = 2131297154;
    public static final int dialog_search_customer_lblCustPhone = 2131297155;
    public static final int dialog_search_customer_name = 2131297156;
    public static final int dialog_search_customer_phone = 2131297157;
    public static final int dialog_search_exist_customer_result = 2131297158;
    public static final int dialog_search_product_btnSearchByName = 2131297159;
    public static final int dialog_search_product_btnSearchBySerialNum = 2131297160;
    public static final int dialog_search_product_edtSearchByNameKey = 2131297161;
    public static final int dialog_search_product_edtSearchBySerialNum = 2131297162;
    public static final int dialog_search_product_lblBacklog = 2131297163;
    public static final int dialog_search_product_lblOrdered = 2131297164;
    public static final int dialog_search_product_lblPurchasePrice = 2131297165;
    public static final int dialog_search_product_lblRealBackLog = 2131297166;
    public static final int dialog_search_product_product_list = 2131297167;
    /**
     * dialog_selectDateRange_fromDate and toDate (2131297168, 2131297169) sort before
     * dialog_select_dimension_spSelection (2131297170) because 'D' is below '_'.
     */
    public static final int dialog_selectDateRange_fromDate = 2131297168;
    public static final int dialog_selectDateRange_toDate = 2131297169;
    public static final int dialog_select_dimension_spSelection = 2131297170;
    public static final int dialog_text_custom_title = 2131297171;
    public static final int dialog_translation_table = 2131297172;
    public static final int dialog_unit_btnAdd = 2131297173;
    public static final int dialog_unit_edtName = 2131297174;
    public static final int dialog_unit_lstUnits = 2131297175;
    public static final int dialog_webview_content = 2131297176;
    public static final int dialog_webview_errorMsg = 2131297177;
    public static final int dialog_webview_progressBar = 2131297178;
    public static final int dimensions = 2131297179;
    public static final int direct = 2131297180;
    public static final int disableHome = 2131297181;
    public static final int disableIntraAutoTransition = 2131297182;
    public static final int disablePostScroll = 2131297183;
    public static final int disableScroll = 2131297184;
    public static final int disjoint = 2131297185;
    public static final int display_always = 2131297186;
    public static final int dmax_spots_progress = 2131297187;
    public static final int dmax_spots_title = 2131297188;
    public static final int done = 2131297189;
    public static final int dragAnticlockwise = 2131297190;
    public static final int dragClockwise = 2131297191;
    public static final int dragDown = 2131297192;
    public static final int dragEnd = 2131297193;
    public static final int dragLeft = 2131297194;
    public static final int dragRight = 2131297195;
    public static final int dragStart = 2131297196;
    public static final int dragUp = 2131297197;
    public static final int drawer_layout = 2131297198;
    public static final int dropdown_menu = 2131297199;
    public static final int drowdown_closebutton = 2131297200;
    public static final int drowdown_listitems = 2131297201;
    public static final int dummy_button = 2131297202;
    public static final int easeIn = 2131297203;
    public static final int easeInOut = 2131297204;
    public static final int easeOut = 2131297205;
    public static final int east = 2131297206;
    public static final int editText1 = 2131297207;
    public static final int edit_query = 2131297208;
    /**
     * The edt fields switch form line by line. edtAddress and edtAfterDiscount are initialized at
     * 2131297209 and 2131297210, and edtCurrencySymbol is a blank final at 2131297211.
     * edtCurrentValue is initialized at 2131297212, edtDeliveryDate and edtDeliveryTime are blank
     * finals at 2131297213 and 2131297214, and edtDiscount is initialized at 2131297215.
     */
    public static final int edtAddress = 2131297209;
    public static final int edtAfterDiscount = 2131297210;
    public static final int edtCurrencySymbol;
    public static final int edtCurrentValue = 2131297212;
    public static final int edtDeliveryDate;
    public static final int edtDeliveryTime;
    public static final int edtDiscount = 2131297215;
    /**
     * Ten blank finals, edtEnterEmail to edtThermalPrinterDotPerLine, take 2131297216 to
     * 2131297225.
     */
    public static final int edtEnterEmail;
    public static final int edtFooterReceiptMessage;
    public static final int edtIpAddress;
    public static final int edtNote;
    public static final int edtPrinterPort;
    public static final int edtReceiverName;
    public static final int edtReceiverPhone;
    public static final int edtSearchKeyword;
    public static final int edtShipToAddress;
    public static final int edtThermalPrinterDotPerLine;
    /**
     * The edt_ names follow the edt names with an uppercase letter after 'edt'.
     * edtThermalPrinterDotPerLine holds 2131297225 and edt_account_email 2131297226.
     */
    public static final int edt_account_email = 2131297226;
    public static final int edt_account_name = 2131297227;
    public static final int edt_account_phone = 2131297228;
    public static final int edt_at_debt_value = 2131297229;
    public static final int edt_at_stock_quantity = 2131297230;
    public static final int edt_create_email = 2131297231;
    public static final int edt_create_password = 2131297232;
    public static final int edt_create_password_again = 2131297233;
    public static final int edt_expired_date = 2131297234;
    public static final int edt_last_date = 2131297235;
    public static final int edt_license_type = 2131297236;
    public static final int edt_login_email = 2131297237;
    public static final int edt_login_password = 2131297238;
    public static final int edt_pin_code = 2131297239;
    public static final int elastic = 2131297240;
    public static final int email = 2131297241;
    /**
     * The four employee blank finals (2131297242 to 2131297245) and emptyLayout (2131297246) fill
     * the span from email (2131297241) to end (2131297247).
     */
    public static final int employeeEmailTextView;
    public static final int employeeItemRecyclerView;
    public static final int employeeNameTextView;
    public static final int employeePhoneTextView;
    public static final int emptyLayout;
    public static final int end = 2131297247;
    public static final int endToStart = 2131297248;
    public static final int end_padder = 2131297249;
    public static final int enterAlways = 2131297250;
    public static final int enterAlwaysCollapsed = 2131297251;
    public static final int err_login = 2131297252;
    /**
     * Blank final 2131297253, between err_login (2131297252) and exitUntilCollapsed (2131297254).
     * 'err_' sorts below 'erro' because '_' (95) is below 'o' (111).
     */
    public static final int errorMsg;
    public static final int exitUntilCollapsed = 2131297254;
    public static final int expLv = 2131297255;
    public static final int expand_activities_button = 2131297256;
    public static final int expanded_menu = 2131297257;
    public static final int facingSwitch = 2131297258;
    public static final int fade = 2131297259;
    /**
     * fbMoreOptions, fbReviewStock and fbSync are consecutive blank finals at 2131297260 to
     * 2131297262.
     */
    public static final int fbMoreOptions;
    public static final int fbReviewStock;
    public static final int fbSync;
    public static final int filestatus_Items = 2131297263;
    public static final int filestatus_file_failed = 2131297264;
    public static final int filestatus_file_process = 2131297265;
    public static final int fill = 2131297266;
    public static final int fill_horizontal = 2131297267;
    public static final int fill_vertical = 2131297268;
    public static final int filled = 2131297269;
    public static final int fireFaceOverlay = 2131297270;
    public static final int firePreview = 2131297271;
    public static final int first_sync_pane = 2131297272;
    public static final int fitToContents = 2131297273;
    public static final int fixed = 2131297274;
    public static final int flash_button = 2131297275;
    public static final int flip = 2131297276;
    public static final int floating = 2131297277;
    public static final int footer_delimiter = 2131297278;
    public static final int forever = 2131297279;
    public static final int fragment_account_btnLogout = 2131297280;
    public static final int fragment_catalog_attribute_emptyAttributeLayout = 2131297281;
    public static final int fragment_catalog_attribute_rcvAttributes = 2131297282;
    public static final int fragment_catalog_attribute_tvEmptyAttributeMessage = 2131297283;
    public static final int fragment_catalog_attribute_tvTitle = 2131297284;
    public static final int fragment_catalog_attribute_tvTitleLayout = 2131297285;
    public static final int fragment_container_view_tag = 2131297286;
    public static final int fragment_cost_btnAddCostType = 2131297287;
    public static final int fragment_cost_btnEditCostType = 2131297288;
    public static final int fragment_cost_lstCostType = 2131297289;
    public static final int fragment_database_backup = 2131297290;
    public static final int fragment_database_btnBuy = 2131297291;
    public static final int fragment_database_btnFacebookShare = 2131297292;
    public static final int fragment_database_restore = 2131297293;
    public static final int fragment_database_tvStatus = 2131297294;
    public static final int fragment_file_main_list = 2131297295;
    public static final int fragment_history_btnBarcode = 2131297296;
    public static final int fragment_history_btnOkOnclick = 2131297297;
    public static final int fragment_history_btnParamType = 2131297298;
    public static final int fragment_history_btnSearchBarCode = 2131297299;
    public static final int fragment_history_btnSearchCode = 2131297300;
    public static final int fragment_history_btnSearchName = 2131297301;
    public static final int fragment_history_edtBarcode = 2131297302;
    public static final int fragment_history_edtCode = 2131297303;
    public static final int fragment_history_edtName = 2131297304;
    public static final int fragment_history_from = 2131297305;
    public static final int fragment_history_lblCode = 2131297306;
    public static final int fragment_history_lblName = 2131297307;
    public static final int fragment_history_mainList = 2131297308;
    public static final int fragment_history_options = 2131297309;
    public static final int fragment_history_paramType = 2131297310;
    /**
     * row1 to row6 take 2131297311 to 2131297316. With one-digit suffixes the order stays numeric,
     * so row n is 2131297310 plus n.
     */
    public static final int fragment_history_row1 = 2131297311;
    public static final int fragment_history_row2 = 2131297312;
    public static final int fragment_history_row3 = 2131297313;
    public static final int fragment_history_row4 = 2131297314;
    public static final int fragment_history_row5 = 2131297315;
    public static final int fragment_history_row6 = 2131297316;
    public static final int fragment_history_title = 2131297317;
    public static final int fragment_history_to = 2131297318;
    public static final int fragment_import_discount_from_csv_discountTypeSpinner = 2131297319;
    public static final int fragment_import_discount_from_csv_discountValueSpinner = 2131297320;
    public static final int fragment_import_discount_from_csv_okButton = 2131297321;
    public static final int fragment_import_discount_from_csv_productIdSpinner = 2131297322;
    public static final int fragment_import_discount_from_csv_titleTextView = 2131297323;
    /**
     * The capitalised IsMaterial and SerialNum (2131297324, 2131297325) precede backlog,
     * originalPrice, productName, salesPrice and unitName (2131297326 to 2131297330).
     */
    public static final int fragment_import_product_spinner_IsMaterial = 2131297324;
    public static final int fragment_import_product_spinner_SerialNum = 2131297325;
    public static final int fragment_import_product_spinner_backlog = 2131297326;
    public static final int fragment_import_product_spinner_originalPrice = 2131297327;
    public static final int fragment_import_product_spinner_productName = 2131297328;
    public static final int fragment_import_product_spinner_salesPrice = 2131297329;
    public static final int fragment_import_product_spinner_unitName = 2131297330;
    public static final int fragment_license_EmptyLicenseMessage = 2131297331;
    public static final int fragment_license_PurchasesRecyclerView = 2131297332;
    public static final int fragment_license_btnBackupAndRestoreDatabase = 2131297333;
    public static final int fragment_license_btnRemoveAds = 2131297334;
    public static final int fragment_license_errorMessageTextView = 2131297335;
    public static final int fragment_license_expiredDateTextView = 2131297336;
    public static final int fragment_license_licenseTypeTextView = 2131297337;
    public static final int fragment_license_more_info_about_price = 2131297338;
    public static final int fragment_license_more_info_button = 2131297339;
    public static final int fragment_license_ownerEmailTextView = 2131297340;
    public static final int fragment_license_premium_info = 2131297341;
    public static final int fragment_license_statusGroupLinearLayout = 2131297342;
    public static final int fragment_license_txtBillingWays = 2131297343;
    public static final int fragment_list_vendor_addVendorFloatingActionButton = 2131297344;
    public static final int fragment_list_vendor_emptyMessageTextView = 2131297345;
    public static final int fragment_list_vendor_mainMenu = 2131297346;
    public static final int fragment_list_vendor_searchBarView = 2131297347;
    public static final int fragment_list_vendor_vendorsRecyclerView = 2131297348;
    public static final int fragment_order_to_vendor_blank = 2131297349;
    public static final int fragment_order_to_vendor_btnPoDetail = 2131297350;
    public static final int fragment_order_to_vendor_btnVendor = 2131297351;
    public static final int fragment_order_to_vendor_options = 2131297352;
    public static final int fragment_order_to_vendor_options_lstOrders = 2131297353;
    public static final int fragment_order_to_vendor_options_selectVendor = 2131297354;
    public static final int fragment_order_to_vendor_options_spnDeliveryStatus = 2131297355;
    public static final int fragment_order_to_vendor_tabBar = 2131297356;
    public static final int fragment_order_to_vendor_title = 2131297357;
    public static final int fragment_order_to_vendor_title2 = 2131297358;
    public static final int fragment_phone_product_btnAddNewAttribute = 2131297359;
    public static final int fragment_phone_product_btnAddNewProduct = 2131297360;
    public static final int fragment_phone_product_btnCloseCatalog = 2131297361;
    public static final int fragment_phone_purchase_customer_detail = 2131297362;
    public static final int fragment_phone_purchase_items = 2131297363;
    public static final int fragment_phone_purchase_to_vendor_POItems = 2131297364;
    public static final int fragment_phone_purchase_to_vendor_VendorDetail = 2131297365;
    public static final int fragment_phone_report_Submit = 2131297366;
    public static final int fragment_phone_report_btnExportCsv = 2131297367;
    public static final int fragment_phone_report_filterByCustomerTexView = 2131297368;
    public static final int fragment_phone_report_filterByEmployeeTexView = 2131297369;
    public static final int fragment_phone_report_filterByProductTexView = 2131297370;
    /**
     * lblName (2131297371) and lblName_1 (2131297372) are separate fields, and the shorter name
     * sorts first.
     */
    public static final int fragment_phone_report_lblName = 2131297371;
    public static final int fragment_phone_report_lblName_1 = 2131297372;
    public static final int fragment_phone_report_listDetail = 2131297373;
    public static final int fragment_phone_report_options = 2131297374;
    /**
     * options (2131297374) precedes options_ReportPeriod, options_ReportType and
     * options_periodLayout (2131297375 to 2131297377). The bare name comes first, then uppercase
     * before lowercase.
     */
    public static final int fragment_phone_report_options_ReportPeriod = 2131297375;
    public static final int fragment_phone_report_options_ReportType = 2131297376;
    public static final int fragment_phone_report_options_periodLayout = 2131297377;
    public static final int fragment_phone_report_title = 2131297378;
    public static final int fragment_phone_report_total = 2131297379;
    public static final int fragment_product_detail_permissionLayout = 2131297380;
    public static final int fragment_product_detail_permission_btnClose = 2131297381;
    public static final int fragment_product_list_btnQRCode = 2131297382;
    public static final int fragment_product_list_btnSearchBySerial = 2131297383;
    public static final int fragment_product_list_edtSearchBySerialKeyWord = 2131297384;
    public static final int fragment_product_list_item_view_btnDelete = 2131297385;
    public static final int fragment_product_list_item_view_photo = 2131297386;
    public static final int fragment_product_list_item_view_tvBarCode = 2131297387;
    public static final int fragment_product_list_item_view_tvProductName = 2131297388;
    public static final int fragment_product_list_item_view_tvQuantity = 2131297389;
    public static final int fragment_product_list_item_view_tvSalePrice = 2131297390;
    public static final int fragment_product_list_item_view_tvSerial = 2131297391;
    public static final int fragment_product_list_item_view_tvUnit = 2131297392;
    public static final int fragment_product_list_linearLayouErrorMessage = 2131297393;
    /**
     * 'product_item_' (2131297394) falls between 'linearLayouErrorMessage' (2131297393) and
     * 'rcvProductList' (2131297395) by the letters l, p and r.
     */
    public static final int fragment_product_list_product_item_tvSuggestPrice = 2131297394;
    public static final int fragment_product_list_rcvProductList = 2131297395;
    public static final int fragment_product_list_tvCategoryName = 2131297396;
    public static final int fragment_product_list_tvErrorMessage = 2131297397;
    public static final int fragment_product_price_suggestion_btnAdd = 2131297398;
    public static final int fragment_product_price_suggestion_btnBack = 2131297399;
    public static final int fragment_product_price_suggestion_rcvPriceSuggestionList = 2131297400;
    public static final int fragment_product_price_suggestion_tvTitle = 2131297401;
    public static final int fragment_product_tabLayout = 2131297402;
    public static final int fragment_product_viewPager = 2131297403;
    public static final int fragment_report_from = 2131297404;
    public static final int fragment_report_main_graph = 2131297405;
    public static final int fragment_report_to = 2131297406;
    public static final int fragment_requisition_list_requisitionRecyclerView = 2131297407;
    public static final int fragment_requisition_list_titleTextView = 2131297408;
    public static final int fragment_requisition_list_toggle_menu = 2131297409;
    public static final int fragment_setting_barcode_swEnable = 2131297410;
    public static final int fragment_setting_email_btnSave = 2131297411;
    public static final int fragment_setting_email_btnTest = 2131297412;
    public static final int fragment_setting_email_email_address = 2131297413;
    public static final int fragment_setting_email_email_password = 2131297414;
    public static final int fragment_setting_email_server = 2131297415;
    /**
     * Among the fragment_setting_printer_ fields, rowAutoCutPaper to rowPrinterSupportPrintLabel
     * (2131297424 to 2131297430) come before row_characterPerLine (2131297431), because uppercase
     * letters sort below '_'.
     */
    public static final int fragment_setting_printer_autoCutPaperSwitch = 2131297416;
    public static final int fragment_setting_printer_btnSave = 2131297417;
    public static final int fragment_setting_printer_btnSelectBlueToothDevice = 2131297418;
    public static final int fragment_setting_printer_enable = 2131297419;
    public static final int fragment_setting_printer_ipAddress = 2131297420;
    public static final int fragment_setting_printer_numberCharacterPerLineSpinner = 2131297421;
    public static final int fragment_setting_printer_port = 2131297422;
    public static final int fragment_setting_printer_receiptPaperSizeSpinner = 2131297423;
    public static final int fragment_setting_printer_rowAutoCutPaper = 2131297424;
    public static final int fragment_setting_printer_rowBluetoothAddress = 2131297425;
    public static final int fragment_setting_printer_rowConnectionType = 2131297426;
    public static final int fragment_setting_printer_rowIPAddress = 2131297427;
    public static final int fragment_setting_printer_rowPaperSize = 2131297428;
    public static final int fragment_setting_printer_rowPort = 2131297429;
    public static final int fragment_setting_printer_rowPrinterSupportPrintLabel = 2131297430;
    public static final int fragment_setting_printer_row_characterPerLine = 2131297431;
    public static final int fragment_setting_printer_spnConnection = 2131297432;
    public static final int fragment_setting_printer_support_print_label = 2131297433;
    public static final int fragment_setting_reportbug_btnSubmit = 2131297434;
    public static final int fragment_setting_reportbug_edtCapchar = 2131297435;
    public static final int fragment_setting_reportbug_edtMessage = 2131297436;
    public static final int fragment_setting_reportbug_imgCapcha = 2131297437;
    public static final int fragment_setting_sync_btnEnterVerCode = 2131297438;
    public static final int fragment_setting_sync_btnFullSync = 2131297439;
    public static final int fragment_setting_sync_btnLinkDevice = 2131297440;
    public static final int fragment_setting_sync_btnRegisterNewAccount = 2131297441;
    public static final int fragment_setting_sync_btnResendVerCode = 2131297442;
    public static final int fragment_setting_sync_btnUnLinkDevice = 2131297443;
    public static final int fragment_setting_sync_btnUnRegister = 2131297444;
    public static final int fragment_setting_sync_swEnable = 2131297445;
    public static final int fragment_store_info_btnUpdateStore = 2131297446;
    public static final int fragment_sync_enter_store_info = 2131297447;
    public static final int fragment_sync_storeInfoListView = 2131297448;
    public static final int fragment_update_btnUpdate = 2131297449;
    public static final int fragment_update_error = 2131297450;
    public static final int fragment_update_mainContent = 2131297451;
    public static final int fragment_update_newUpdateIsAvailable = 2131297452;
    public static final int fragment_update_tvVersion = 2131297453;
    public static final int fragment_update_wvContent = 2131297454;
    public static final int fragment_user_ViewPager = 2131297455;
    public static final int fragment_user_btnAdd = 2131297456;
    public static final int fragment_user_btnMenu = 2131297457;
    public static final int fragment_user_chkLock = 2131297458;
    public static final int fragment_user_edtAddress = 2131297459;
    public static final int fragment_user_edtEmail = 2131297460;
    public static final int fragment_user_edtFullName = 2131297461;
    public static final int fragment_user_edtPhone = 2131297462;
    public static final int fragment_user_edtUserName = 2131297463;
    /**
     * fragment_user_listUser and fragment_user_listUsers are two fields, 2131297464 and
     * 2131297465. The shorter name sorts first.
     */
    public static final int fragment_user_listUser = 2131297464;
    public static final int fragment_user_listUsers = 2131297465;
    public static final int fragment_user_mainContent = 2131297466;
    public static final int fragment_user_options = 2131297467;
    public static final int fragment_user_overlay = 2131297468;
    public static final int fragment_user_scrollInformation = 2131297469;
    public static final int fragment_user_showListUsers = 2131297470;
    public static final int fragment_user_spnRole = 2131297471;
    public static final int fragment_user_tabLayout = 2131297472;
    public static final int fragment_user_title = 2131297473;
    public static final int fragment_user_tvPassword = 2131297474;
    /**
     * fragment_userdevices_progressBar (2131297475) follows every fragment_user_ name, since '_'
     * (95) is below 'd' (100). fragment_user_tvPassword ends that group at 2131297474.
     */
    public static final int fragment_userdevices_progressBar = 2131297475;
    public static final int fragment_vendor_btnAddNewContact = 2131297476;
    public static final int fragment_vendor_btnSaveVendorInfo = 2131297477;
    public static final int fragment_vendor_contact_contactsRecyclerView = 2131297478;
    public static final int fragment_vendor_contact_emptyMessageTextView = 2131297479;
    /**
     * The detail and info vendor fields share the suffixes edtAddress through tvCode in the same
     * order. Each info field is 8 above its detail twin: edtAddress is 2131297481 and 2131297489,
     * tvCode is 2131297488 and 2131297496. The offset is 8, not the group size of 9, because
     * contactList at 2131297480 has no info twin.
     */
    public static final int fragment_vendor_detail_contactList = 2131297480;
    public static final int fragment_vendor_detail_edtAddress = 2131297481;
    public static final int fragment_vendor_detail_edtDescription = 2131297482;
    public static final int fragment_vendor_detail_edtEmail = 2131297483;
    public static final int fragment_vendor_detail_edtName = 2131297484;
    public static final int fragment_vendor_detail_edtNote = 2131297485;
    public static final int fragment_vendor_detail_edtPhone = 2131297486;
    public static final int fragment_vendor_detail_phone_img = 2131297487;
    public static final int fragment_vendor_detail_tvCode = 2131297488;
    public static final int fragment_vendor_info_edtAddress = 2131297489;
    public static final int fragment_vendor_info_edtDescription = 2131297490;
    public static final int fragment_vendor_info_edtEmail = 2131297491;
    public static final int fragment_vendor_info_edtName = 2131297492;
    public static final int fragment_vendor_info_edtNote = 2131297493;
    public static final int fragment_vendor_info_edtPhone = 2131297494;
    public static final int fragment_vendor_info_phone_img = 2131297495;
    public static final int fragment_vendor_info_tvCode = 2131297496;
    public static final int fragment_vendor_tabLayout = 2131297497;
    public static final int fragment_vendor_titleTextView = 2131297498;
    public static final int fragment_vendor_toggle_menu = 2131297499;
    public static final int fragment_vendor_viewPager = 2131297500;
    public static final int fragment_video_lstVideos = 2131297501;
    public static final int fragment_video_msg = 2131297502;
    public static final int frost = 2131297503;
    public static final int full_sync = 2131297504;
    public static final int fullscreen_content = 2131297505;
    public static final int fullscreen_content_controls = 2131297506;
    public static final int gallery = 2131297507;
    public static final int ghost_view = 2131297508;
    public static final int ghost_view_holder = 2131297509;
    public static final int give_us_a_review_landmine_button = 2131297510;
    public static final int give_us_a_review_landmine_main_layout = 2131297511;
    public static final int give_us_a_review_landmine_text_1 = 2131297512;
    public static final int give_us_a_review_landmine_text_2 = 2131297513;
    public static final int glide_custom_view_target_tag = 2131297514;
    public static final int gone = 2131297515;
    public static final int google_imageView = 2131297516;
    public static final int google_textEmail = 2131297517;
    public static final int google_textName = 2131297518;
    public static final int graph = 2131297519;
    public static final int graph_wrap = 2131297520;
    public static final int graphicOverlay = 2131297521;
    public static final int group_divider = 2131297522;
    public static final int grouping = 2131297523;
    public static final int groups = 2131297524;
    public static final int guideline = 2131297525;
    public static final int header_btnShowHiddenMenu = 2131297526;
    public static final int header_menu_bar = 2131297527;
    public static final int header_textview_title = 2131297528;
    public static final int header_title = 2131297529;
    public static final int helper_back = 2131297530;
    public static final int helper_btn_hide = 2131297531;
    public static final int helper_btn_move = 2131297532;
    public static final int helper_btn_screensize = 2131297533;
    public static final int helper_content_message = 2131297534;
    public static final int helper_next = 2131297535;
    public static final int helper_options = 2131297536;
    public static final int helper_progressBar = 2131297537;
    public static final int hide_in_inspector_tag = 2131297538;
    public static final int hideable = 2131297539;
    /**
     * From historyEmptyItemMessageTextView to historyTotalRevenue, the history fields are blank
     * finals at 2131297540 to 2131297563. Only historyFromDateRow (2131297544),
     * historyTitleTextView (2131297558) and historyToDateRow (2131297559) carry initializers.
     */
    public static final int historyEmptyItemMessageTextView;
    public static final int historyFilterOptionReferenceRecyclerView;
    public static final int historyFilterSearchKeywordEditText;
    public static final int historyFilterSelectItemInListTextView;
    /**
     * historyFromDateRow (2131297544, initialized) precedes historyFromDateTextView (2131297545,
     * static block) because 'R' is below 'T'.
     */
    public static final int historyFromDateRow = 2131297544;
    public static final int historyFromDateTextView;
    public static final int historyHomeMenuImageButton;
    public static final int historyKeywordTextInputEditText;
    public static final int historyKeywordTextInputLayout;
    public static final int historyMainListRecyclerView;
    public static final int historyMoreOptionImageButton;
    public static final int historyOkButton;
    public static final int historyOptionsLayout;
    public static final int historyOverlay;
    public static final int historyPeriodLayout;
    public static final int historyPeriodTextView;
    public static final int historySearchTypeButton;
    public static final int historySearchTypeSpinner;
    public static final int historyTitleTextView = 2131297558;
    public static final int historyToDateRow = 2131297559;
    public static final int historyToDateTextView;
    public static final int historyTotalCash;
    public static final int historyTotalContainerLinearLayout;
    public static final int historyTotalRevenue;
    /**
     * The history_ names follow every camel-case history name: historyTotalRevenue holds
     * 2131297563 and history_btnSearchCustId 2131297564.
     */
    public static final int history_btnSearchCustId = 2131297564;
    public static final int history_btnSearchCustName = 2131297565;
    public static final int history_btnSearchDate = 2131297566;
    public static final int history_btnSearchPOId = 2131297567;
    public static final int history_btnSearchProdID = 2131297568;
    public static final int history_btnSearchProdName = 2131297569;
    public static final int history_left1 = 2131297570;
    public static final int history_left2 = 2131297571;
    public static final int history_left3 = 2131297572;
    public static final int history_lvmainPanel = 2131297573;
    public static final int history_toplayout = 2131297574;
    public static final int history_tvdateFrom = 2131297575;
    public static final int history_tvdateTo = 2131297576;
    public static final int history_txtCustomerID = 2131297577;
    public static final int history_txtCustomerName = 2131297578;
    public static final int history_txtPoID = 2131297579;
    public static final int history_txtProductID = 2131297580;
    public static final int history_txtProductName = 2131297581;
    public static final int home = 2131297582;
    public static final int homeAsUp = 2131297583;
    /**
     * Blank final 2131297584, between homeAsUp (2131297583) and honorRequest (2131297585). 'homeA'
     * sorts below 'homeB'.
     */
    public static final int homeButton;
    public static final int honorRequest = 2131297585;
    public static final int horizontal = 2131297586;
    public static final int horizontal_only = 2131297587;
    public static final int html = 2131297588;
    public static final int htmlPoViewer_wvMain = 2131297589;
    public static final int ibIcon = 2131297590;
    public static final int icon = 2131297591;
    public static final int icon_frame = 2131297592;
    public static final int icon_group = 2131297593;
    public static final int icon_only = 2131297594;
    public static final int icon_uri = 2131297595;
    public static final int ifRoom = 2131297596;
    public static final int ignore = 2131297597;
    public static final int ignoreRequest = 2131297598;
    public static final int image = 2131297599;
    /**
     * The imb names from imbAdd to imbSetupReceipt take 2131297600 to 2131297620. imbEditShipTo at
     * 2131297609 is the only one initialized; the other twenty come from the static block.
     */
    public static final int imbAdd;
    public static final int imbBack;
    public static final int imbCall;
    public static final int imbClearCustomerKeyword;
    public static final int imbClearProductKeyword;
    public static final int imbClearText;
    public static final int imbClose;
    public static final int imbDelete;
    public static final int imbDelivering;
    public static final int imbEditShipTo = 2131297609;
    public static final int imbHoldingReceipt;
    public static final int imbHome;
    public static final int imbMinus;
    public static final int imbMoreOptions;
    public static final int imbOptions;
    public static final int imbOrder;
    public static final int imbProductSearch;
    public static final int imbQRcode;
    public static final int imbSearch;
    public static final int imbSetupPrinter;
    public static final int imbSetupReceipt;
    /**
     * The img_ names start at 2131297621, right after imbSetupReceipt, since 'imb' sorts below
     * 'img'.
     */
    public static final int img_asterisk = 2131297621;
    public static final int img_asterisk1 = 2131297622;
    public static final int img_avatar = 2131297623;
    public static final int img_back = 2131297624;
    public static final int img_cardview_change = 2131297625;
    public static final int img_company = 2131297626;
    public static final int img_function = 2131297627;
    public static final int img_info = 2131297628;
    public static final int img_ivSignature = 2131297629;
    public static final int img_listview_change = 2131297630;
    public static final int img_logo = 2131297631;
    public static final int img_mailbox = 2131297632;
    public static final int img_message_photo = 2131297633;
    public static final int img_photo = 2131297634;
    public static final int img_qr_code = 2131297635;
    public static final int img_read = 2131297636;
    public static final int img_remove = 2131297637;
    public static final int img_signout = 2131297638;
    public static final int img_type = 2131297639;
    public static final int immediateStop = 2131297640;
    public static final int import_product_btnsave = 2131297641;
    /**
     * inc_enter_store_info_ (2131297642 to 2131297645) and inc_layout_enter_store_info_
     * (2131297646 to 2131297650) share four suffixes in the same order. Three of the pairs are
     * four apart. Only the layout set has submitBtn, at 2131297649, which pushes its websiteURL to
     * 2131297650, five above this set's 2131297645.
     */
    public static final int inc_enter_store_info_PhoneNumberEdtText = 2131297642;
    public static final int inc_enter_store_info_addressEdtText = 2131297643;
    public static final int inc_enter_store_info_storeName = 2131297644;
    public static final int inc_enter_store_info_websiteURL = 2131297645;
    public static final int inc_layout_enter_store_info_PhoneNumberEdtText = 2131297646;
    public static final int inc_layout_enter_store_info_addressEdtText = 2131297647;
    public static final int inc_layout_enter_store_info_storeName = 2131297648;
    public static final int inc_layout_enter_store_info_submitBtn = 2131297649;
    public static final int inc_layout_enter_store_info_websiteURL = 2131297650;
    public static final int inc_phone_purchase_items_btnCloseTotal = 2131297651;
    public static final int inc_phone_purchase_items_btnEditTotal = 2131297652;
    public static final int inc_phone_purchase_items_btnProdScanBarcode = 2131297653;
    public static final int inc_phone_purchase_items_btnSearch = 2131297654;
    public static final int inc_phone_purchase_items_keyword = 2131297655;
    public static final int inc_phone_purchase_items_list = 2131297656;
    public static final int inc_phone_purchase_items_search_bar = 2131297657;
    public static final int inc_phone_purchase_items_total = 2131297658;
    public static final int inc_phone_purchase_to_vendor_items_btnEditTotal = 2131297659;
    public static final int inc_phone_purchase_to_vendor_items_btnProdScanBarcode = 2131297660;
    public static final int inc_phone_purchase_to_vendor_items_btnSearch = 2131297661;
    public static final int inc_phone_purchase_to_vendor_items_list = 2131297662;
    public static final int inc_phone_purchase_to_vendor_items_search_bar = 2131297663;
    public static final int inc_phone_purchase_to_vendor_items_total = 2131297664;
    /**
     * inc_phone_purchase_to_vendor_to_vendor_items_keyword (2131297665) sorts after every
     * inc_phone_purchase_to_vendor_items_ name. After the shared prefix, 't' follows 'i'.
     */
    public static final int inc_phone_purchase_to_vendor_to_vendor_items_keyword = 2131297665;
    public static final int include_setting1_swStatus = 2131297666;
    public static final int included = 2131297667;
    public static final int index_entity_types = 2131297668;
    public static final int indicator = 2131297669;
    public static final int indicator_container = 2131297670;
    public static final int info = 2131297671;
    public static final int inline = 2131297672;
    public static final int input_expired_date = 2131297673;
    public static final int input_last_day = 2131297674;
    public static final int input_license_type = 2131297675;
    public static final int inspection_slot_table_set = 2131297676;
    public static final int instant_message = 2131297677;
    public static final int intent_action = 2131297678;
    public static final int intent_activity = 2131297679;
    public static final int intent_data = 2131297680;
    public static final int intent_data_id = 2131297681;
    public static final int intent_extra_data = 2131297682;
    public static final int invisible = 2131297683;
    public static final int inward = 2131297684;
    public static final int italic = 2131297685;
    public static final int item1 = 2131297686;
    public static final int item2 = 2131297687;
    public static final int item3 = 2131297688;
    public static final int item4 = 2131297689;
    /**
     * itemCheckBox, itemGenericCodeTextView and itemGenericTextTextView are blank finals at
     * 2131297690, 2131297691 and 2131297693. They sit around the initialized
     * itemGenericContainerLayout at 2131297692: 'Cod' sorts below 'Con', and 'C' sorts below 'T'.
     */
    public static final int itemCheckBox;
    public static final int itemGenericCodeTextView;
    public static final int itemGenericContainerLayout = 2131297692;
    public static final int itemGenericTextTextView;
    /**
     * The itemHistory fields from itemHistoryCode to itemHistoryTotal are ten blank finals at
     * 2131297694 to 2131297703. The Title names come before Total because 'i' precedes 'o'.
     */
    public static final int itemHistoryCode;
    public static final int itemHistoryCreatedBy;
    public static final int itemHistoryCreatedDate;
    public static final int itemHistoryCustomerName;
    public static final int itemHistoryDuplicateButton;
    public static final int itemHistoryNote;
    public static final int itemHistoryPrePaid;
    public static final int itemHistoryTitleContainerLinearLayout;
    public static final int itemHistoryTitleTextView;
    public static final int itemHistoryTotal;
    /**
     * ValueTextView (2131297704) heads the item_customer_product_discount_ names because it is
     * capitalised. discountValueTextView at 2131297707 is a different field.
     */
    public static final int item_customer_product_discount_ValueTextView = 2131297704;
    public static final int item_customer_product_discount_currentSalesPriceTextView = 2131297705;
    public static final int item_customer_product_discount_deleteButton = 2131297706;
    public static final int item_customer_product_discount_discountValueTextView = 2131297707;
    public static final int item_customer_product_discount_productCodeTextView = 2131297708;
    public static final int item_customer_product_discount_productNameTextView = 2131297709;
    public static final int item_customer_product_discount_salePriceAfterDiscountTextView = 2131297710;
    public static final int item_customer_product_discount_typeTextView = 2131297711;
    public static final int item_divider = 2131297712;
    public static final int item_fragment_license_description = 2131297713;
    public static final int item_fragment_license_price = 2131297714;
    public static final int item_fragment_license_title = 2131297715;
    public static final int item_fragment_phone_file_button_options = 2131297716;
    public static final int item_fragment_phone_file_name = 2131297717;
    public static final int item_fragment_phone_file_status = 2131297718;
    public static final int item_import_product_csv_file_spinner_value = 2131297719;
    public static final int item_import_product_csv_file_textview_name = 2131297720;
    public static final int item_product_in_customer_discount_productCodeTextView = 2131297721;
    public static final int item_product_in_customer_discount_productNameTextView = 2131297722;
    public static final int item_search_product_result_btnSelect = 2131297723;
    public static final int item_search_product_result_ivImage = 2131297724;
    public static final int item_search_product_result_tvBarcode = 2131297725;
    public static final int item_search_product_result_tvProductName = 2131297726;
    public static final int item_search_product_result_tvProductSerialNumber = 2131297727;
    public static final int item_search_product_result_tvQuantity = 2131297728;
    public static final int item_search_product_result_tvSalePrice = 2131297729;
    public static final int item_search_product_result_tvUnit = 2131297730;
    public static final int item_title = 2131297731;
    public static final int item_touch_helper_previous_elevation = 2131297732;
    /**
     * ivAddRequisition is the only iv field without an initializer; it takes 2131297733, and
     * ivAvatar follows at 2131297734.
     */
    public static final int ivAddRequisition;
    public static final int ivAvatar = 2131297734;
    /**
     * ivOrderPicture, ivOrderPicture1 and ivOrderPicture2 take consecutive values 2131297735 to
     * 2131297737. The bare name comes first.
     */
    public static final int ivOrderPicture = 2131297735;
    public static final int ivOrderPicture1 = 2131297736;
    public static final int ivOrderPicture2 = 2131297737;
    public static final int ivProductImage = 2131297738;
    public static final int ivSelectNote = 2131297739;
    public static final int ivTakePicture = 2131297740;
    public static final int jumpToEnd = 2131297741;
    public static final int jumpToStart = 2131297742;
    public static final int keywordProductAutoComplete;
    public static final int keywordSearchView;
    public static final int label = 2131297745;
    public static final int labelSuggestionPrice = 2131297746;
    public static final int label_container = 2131297747;
    public static final int label_current = 2131297748;
    public static final int labeled = 2131297749;
    public static final int large = 2131297750;
    public static final int large_icon_uri = 2131297751;
    public static final int last_sync = 2131297752;
    /**
     * layout (2131297753) precedes layoutDiscountType and the other layout names with an uppercase
     * letter, which all precede layout_middle_bottom (2131297764).
     */
    public static final int layout = 2131297753;
    public static final int layoutDiscountType = 2131297754;
    public static final int layoutHeader = 2131297755;
    public static final int layoutInputNumber = 2131297756;
    public static final int layoutKeyboard = 2131297757;
    /**
     * layoutNote, layoutProgressBar and layoutTitle are blank finals at 2131297758, 2131297760 and
     * 2131297762. They alternate with the initialized layoutPrice (2131297759), layoutQuantity
     * (2131297761) and layoutUnit (2131297763).
     */
    public static final int layoutNote;
    public static final int layoutPrice = 2131297759;
    public static final int layoutProgressBar;
    public static final int layoutQuantity = 2131297761;
    public static final int layoutTitle;
    public static final int layoutUnit = 2131297763;
    public static final int layout_middle_bottom = 2131297764;
    public static final int layout_warehouseSearch = 2131297765;
    public static final int lblDiscountType = 2131297766;
    public static final int lblPaymentType = 2131297767;
    /**
     * Blank final 2131297768, between lblPaymentType (2131297767) and lblUnit (2131297769).
     */
    public static final int lblRightText;
    public static final int lblUnit = 2131297769;
    public static final int lbl_rightFragTotal = 2131297770;
    public static final int left = 2131297771;
    public static final int leftToRight = 2131297772;
    public static final int left_drawer = 2131297773;
    public static final int legacy = 2131297774;
    public static final int license_btnRegister = 2131297775;
    public static final int license_tvStatus = 2131297776;
    public static final int light = 2131297777;
    /**
     * line1 and line3 take adjacent values 2131297778 and 2131297779. The digit in a name does not
     * predict its value.
     */
    public static final int line1 = 2131297778;
    public static final int line3 = 2131297779;
    public static final int linear = 2131297780;
    public static final int linearLayout = 2131297781;
    public static final int listMode = 2131297782;
    public static final int list_2_ibIcon = 2131297783;
    public static final int list_2_tvName = 2131297784;
    public static final int list_3_customer = 2131297785;
    public static final int list_3_deliverystatus = 2131297786;
    public static final int list_3_podate = 2131297787;
    public static final int list_3_poid = 2131297788;
    public static final int list_3_totalmoney = 2131297789;
    public static final int list_item = 2131297790;
    public static final int list_item_2_textview_bottom = 2131297791;
    public static final int list_item_2_textview_top = 2131297792;
    /**
     * list_item_2_ (2131297791, 2131297792) comes first, then PhoneDelivery (from 2131297793),
     * then cost (from 2131297798). The character after 'list_item_' orders them: '2' (50), then
     * 'P' (80), then 'c' (99).
     */
    public static final int list_item_PhoneDelivery_button = 2131297793;
    public static final int list_item_PhoneDelivery_call = 2131297794;
    public static final int list_item_PhoneDelivery_txtCode = 2131297795;
    public static final int list_item_PhoneDelivery_txtLower = 2131297796;
    public static final int list_item_PhoneDelivery_txtUpper = 2131297797;
    public static final int list_item_cost_bottomText = 2131297798;
    public static final int list_item_cost_image = 2131297799;
    public static final int list_item_cost_topText = 2131297800;
    public static final int list_item_dialog_phone_delivery_backlog = 2131297801;
    public static final int list_item_dialog_phone_delivery_chk = 2131297802;
    public static final int list_item_dialog_phone_delivery_code = 2131297803;
    public static final int list_item_dialog_phone_delivery_name = 2131297804;
    public static final int list_item_dialog_phone_delivery_note = 2131297805;
    public static final int list_item_dialog_phone_delivery_quantity = 2131297806;
    public static final int list_item_dialog_return_product_ReturnQuantity = 2131297807;
    public static final int list_item_dialog_return_product_SoldLayout = 2131297808;
    public static final int list_item_dialog_return_product_SoldQuantity = 2131297809;
    public static final int list_item_dialog_return_product_btnAdd = 2131297810;
    public static final int list_item_dialog_return_product_name = 2131297811;
    public static final int list_item_edittext_imagebutton_imgbtn = 2131297812;
    public static final int list_item_edittext_imagebutton_text = 2131297813;
    public static final int list_item_import_req_CodeStatus = 2131297814;
    public static final int list_item_import_req_PriceStatus = 2131297815;
    public static final int list_item_import_req_ProdCode = 2131297816;
    public static final int list_item_import_req_ProdItem = 2131297817;
    public static final int list_item_import_req_ProdName = 2131297818;
    public static final int list_item_import_req_ProdPrice = 2131297819;
    public static final int list_item_import_req_ProdQuantity = 2131297820;
    public static final int list_item_import_req_ProdUnit = 2131297821;
    public static final int list_item_import_req_UnitStatus = 2131297822;
    public static final int list_item_import_req_btnImport = 2131297823;
    public static final int list_item_phone_customer_address = 2131297824;
    public static final int list_item_phone_customer_btnDelete = 2131297825;
    public static final int list_item_phone_customer_name = 2131297826;
    public static final int list_item_phone_customer_status = 2131297827;
    public static final int list_item_phone_history_code = 2131297828;
    public static final int list_item_phone_history_createdBy = 2131297829;
    public static final int list_item_phone_history_date = 2131297830;
    public static final int list_item_phone_history_name = 2131297831;
    public static final int list_item_phone_history_total = 2131297832;
    public static final int list_item_preview = 2131297833;
    public static final int list_item_reqisition_color_status = 2131297834;
    public static final int list_item_reqisition_date = 2131297835;
    public static final int list_item_reqisition_name = 2131297836;
    public static final int list_item_storeInfo_AddressTextView = 2131297837;
    public static final int list_item_storeInfo_DeactivatedInfoImageView = 2131297838;
    public static final int list_item_storeInfo_DeactivatedLinearLayout = 2131297839;
    public static final int list_item_storeInfo_DeactivatedTextView = 2131297840;
    public static final int list_item_storeInfo_NameTextView = 2131297841;
    public static final int list_item_storeInfo_StoreOwnerEmailTextView = 2131297842;
    public static final int list_item_storeInfo_activatedButton = 2131297843;
    public static final int list_item_video_play = 2131297844;
    public static final int list_item_video_shortDescription = 2131297845;
    public static final int list_item_video_title = 2131297846;
    public static final int list_phone_po_item_addButton = 2131297847;
    public static final int list_phone_po_item_itemInfoLinearLayout = 2131297848;
    public static final int list_phone_po_item_minusButton = 2131297849;
    public static final int list_phone_po_item_optionsButton = 2131297850;
    public static final int list_phone_po_item_priceAndQuantityTextView = 2131297851;
    public static final int list_phone_po_item_productNameTextView = 2131297852;
    public static final int list_phone_po_item_unitTextView = 2131297853;
    public static final int list_phone_po_to_vendor_item_measure = 2131297854;
    public static final int list_phone_po_to_vendor_item_name = 2131297855;
    public static final int list_phone_po_to_vendor_item_note = 2131297856;
    /**
     * llCreatedDate to llStoreInformation are initialized at 2131297857 to 2131297863, and
     * llTotalDetails is a blank final at 2131297864. ln_bottom follows at 2131297865 because 'll'
     * sorts below 'ln'.
     */
    public static final int llCreatedDate = 2131297857;
    public static final int llItems = 2131297858;
    public static final int llNote = 2131297859;
    public static final int llOrderId = 2131297860;
    public static final int llPurchaseProductItem = 2131297861;
    public static final int llShipTo = 2131297862;
    public static final int llStoreInformation = 2131297863;
    public static final int llTotalDetails;
    public static final int ln_bottom = 2131297865;
    public static final int ln_dashboard = 2131297866;
    public static final int ln_debt_container = 2131297867;
    public static final int ln_delivery_container = 2131297868;
    public static final int ln_discount_percent = 2131297869;
    public static final int ln_instruction = 2131297870;
    public static final int ln_list_limitation = 2131297871;
    public static final int ln_list_report = 2131297872;
    public static final int ln_product_attribute = 2131297873;
    public static final int ln_product_detail = 2131297874;
    public static final int ln_product_images = 2131297875;
    public static final int ln_qa = 2131297876;
    public static final int ln_report_bug = 2131297877;
    public static final int ln_search_customer = 2131297878;
    public static final int ln_stock_container = 2131297879;
    public static final int ln_top = 2131297880;
    public static final int ln_type = 2131297881;
    public static final int locale = 2131297882;
    public static final int login_forgot_pass = 2131297883;
    public static final int login_help = 2131297884;
    public static final int ltr = 2131297885;
    public static final int lv_devices = 2131297886;
    public static final int main = 2131297887;
    public static final int mainContainer = 2131297888;
    /**
     * mainContainer (2131297888) is initialized, then come the blank finals mainMenuButton,
     * mainTabLayout and mainViewPager (2131297889 to 2131297891). main_content is initialized at
     * 2131297892.
     */
    public static final int mainMenuButton;
    public static final int mainTabLayout;
    public static final int mainViewPager;
    public static final int main_content = 2131297892;
    public static final int main_progress = 2131297893;
    public static final int main_status = 2131297894;
    public static final int main_user_guide = 2131297895;
    public static final int main_user_guide_close_button = 2131297896;
    public static final int main_user_guide_description = 2131297897;
    public static final int main_user_guide_title = 2131297898;
    public static final int masked = 2131297899;
    public static final int match_constraint = 2131297900;
    public static final int match_global_nicknames = 2131297901;
    public static final int match_parent = 2131297902;
    public static final int material_clock_display = 2131297903;
    public static final int material_clock_face = 2131297904;
    public static final int material_clock_hand = 2131297905;
    public static final int material_clock_period_am_button = 2131297906;
    public static final int material_clock_period_pm_button = 2131297907;
    public static final int material_clock_period_toggle = 2131297908;
    public static final int material_hour_text_input = 2131297909;
    public static final int material_hour_tv = 2131297910;
    public static final int material_label = 2131297911;
    public static final int material_minute_text_input = 2131297912;
    public static final int material_minute_tv = 2131297913;
    public static final int material_textinput_timepicker = 2131297914;
    public static final int material_timepicker_cancel_button = 2131297915;
    public static final int material_timepicker_container = 2131297916;
    public static final int material_timepicker_edit_text = 2131297917;
    public static final int material_timepicker_mode_button = 2131297918;
    public static final int material_timepicker_ok_button = 2131297919;
    public static final int material_timepicker_view = 2131297920;
    public static final int material_value_index = 2131297921;
    public static final int media_actions = 2131297922;
    public static final int menu_delete = 2131297923;
    public static final int menu_dimensions_customer = 2131297924;
    public static final int menu_dimensions_order = 2131297925;
    public static final int menu_dimensions_product = 2131297926;
    public static final int menu_dimensions_user = 2131297927;
    public static final int menu_edit = 2131297928;
    public static final int menu_item_phone_file_delete = 2131297929;
    public static final int menu_item_phone_file_detail = 2131297930;
    public static final int menu_item_phone_file_email = 2131297931;
    public static final int menu_item_phone_file_open = 2131297932;
    public static final int menu_order_history_partial_return = 2131297933;
    public static final int menu_order_history_return_all = 2131297934;
    public static final int menu_pane = 2131297935;
    /**
     * The menu_phone_ names run from 2131297936 to 2131297998 in plain letter order across
     * sections: catalog, cost, customer, delivery, file, history, import, product, purchase,
     * report, sync, user and vendor.
     */
    public static final int menu_phone_catalog_list = 2131297936;
    public static final int menu_phone_cost_addCost = 2131297937;
    public static final int menu_phone_cost_item_attach = 2131297938;
    public static final int menu_phone_cost_item_delete = 2131297939;
    public static final int menu_phone_cost_item_sign = 2131297940;
    public static final int menu_phone_cost_list = 2131297941;
    /**
     * menu_phone_customerDetail_ and menu_phone_customerSetAttribute (2131297942 to 2131297945)
     * precede menu_phone_customer_add (2131297946), because uppercase letters sort below '_'.
     */
    public static final int menu_phone_customerDetail_add = 2131297942;
    public static final int menu_phone_customerDetail_back = 2131297943;
    public static final int menu_phone_customerDetail_save = 2131297944;
    public static final int menu_phone_customerSetAttribute = 2131297945;
    public static final int menu_phone_customer_add = 2131297946;
    public static final int menu_phone_customer_attribute_add = 2131297947;
    public static final int menu_phone_delivery_list = 2131297948;
    public static final int menu_phone_delivery_list_1 = 2131297949;
    public static final int menu_phone_file_delete_all = 2131297950;
    public static final int menu_phone_file_export_product = 2131297951;
    public static final int menu_phone_file_import_product = 2131297952;
    public static final int menu_phone_file_settings = 2131297953;
    public static final int menu_phone_file_userGuide = 2131297954;
    public static final int menu_phone_history_options = 2131297955;
    public static final int menu_phone_import_product_csv = 2131297956;
    public static final int menu_phone_product_add = 2131297957;
    public static final int menu_phone_product_addCat = 2131297958;
    public static final int menu_phone_product_btnEditCatatalog = 2131297959;
    public static final int menu_phone_product_catalog = 2131297960;
    public static final int menu_phone_product_detail_back = 2131297961;
    public static final int menu_phone_product_detail_delete = 2131297962;
    public static final int menu_phone_product_detail_save = 2131297963;
    public static final int menu_phone_purchase_add_customer = 2131297964;
    public static final int menu_phone_purchase_add_po = 2131297965;
    public static final int menu_phone_purchase_po_list = 2131297966;
    public static final int menu_phone_purchase_poitem_delete = 2131297967;
    public static final int menu_phone_purchase_poitem_discount = 2131297968;
    public static final int menu_phone_purchase_poitem_gift = 2131297969;
    public static final int menu_phone_purchase_poitem_info = 2131297970;
    public static final int menu_phone_purchase_poitem_note = 2131297971;
    public static final int menu_phone_purchase_poitem_price = 2131297972;
    public static final int menu_phone_purchase_poitem_quantity = 2131297973;
    public static final int menu_phone_purchase_submit = 2131297974;
    public static final int menu_phone_purchase_to_vendor_add_po = 2131297975;
    public static final int menu_phone_purchase_to_vendor_add_product = 2131297976;
    public static final int menu_phone_purchase_to_vendor_add_vendor = 2131297977;
    public static final int menu_phone_purchase_to_vendor_import_product = 2131297978;
    public static final int menu_phone_purchase_to_vendor_language = 2131297979;
    public static final int menu_phone_purchase_to_vendor_more_options = 2131297980;
    public static final int menu_phone_purchase_to_vendor_po_list = 2131297981;
    public static final int menu_phone_purchase_to_vendor_poitem_code = 2131297982;
    public static final int menu_phone_purchase_to_vendor_poitem_delete = 2131297983;
    public static final int menu_phone_purchase_to_vendor_poitem_info = 2131297984;
    public static final int menu_phone_purchase_to_vendor_poitem_note = 2131297985;
    public static final int menu_phone_purchase_to_vendor_poitem_price = 2131297986;
    public static final int menu_phone_purchase_to_vendor_poitem_quantity = 2131297987;
    public static final int menu_phone_purchase_to_vendor_send = 2131297988;
    public static final int menu_phone_report_options = 2131297989;
    public static final int menu_phone_sync_device_delete = 2131297990;
    public static final int menu_phone_sync_device_set_primary = 2131297991;
    public static final int menu_phone_user_add = 2131297992;
    public static final int menu_phone_user_list = 2131297993;
    public static final int menu_phone_user_save = 2131297994;
    public static final int menu_phone_vendor_add = 2131297995;
    public static final int menu_phone_vendor_detail_add = 2131297996;
    public static final int menu_phone_vendor_detail_order = 2131297997;
    public static final int menu_phone_vendor_detail_save = 2131297998;
    /**
     * menu_purchase2_ (2131297999, 2131298000) sorts after every menu_phone_ name because 'h' is
     * below 'u' at the second letter after 'menu_'.
     */
    public static final int menu_purchase2_po_item_infor = 2131297999;
    public static final int menu_purchase2_po_item_infor_discount = 2131298000;
    public static final int message = 2131298001;
    public static final int messageEditText = 2131298002;
    public static final int messageRecyclerView = 2131298003;
    public static final int messageTextView = 2131298004;
    public static final int messenger_send_button = 2131298005;
    public static final int middle = 2131298006;
    public static final int mini = 2131298007;
    public static final int month_grid = 2131298008;
    public static final int month_navigation_bar = 2131298009;
    public static final int month_navigation_fragment_toggle = 2131298010;
    public static final int month_navigation_next = 2131298011;
    public static final int month_navigation_previous = 2131298012;
    public static final int month_title = 2131298013;
    /**
     * Blank final 2131298014, between month_title (2131298013) and motion_base (2131298015). 'mon'
     * sorts below 'mor', which sorts below 'mot'.
     */
    public static final int moreOptionsButton;
    public static final int motion_base = 2131298015;
    public static final int mtrl_anchor_parent = 2131298016;
    public static final int mtrl_calendar_day_selector_frame = 2131298017;
    public static final int mtrl_calendar_days_of_week = 2131298018;
    public static final int mtrl_calendar_frame = 2131298019;
    public static final int mtrl_calendar_main_pane = 2131298020;
    public static final int mtrl_calendar_months = 2131298021;
    public static final int mtrl_calendar_selection_frame = 2131298022;
    public static final int mtrl_calendar_text_input_frame = 2131298023;
    public static final int mtrl_calendar_year_selector_frame = 2131298024;
    public static final int mtrl_card_checked_layer_id = 2131298025;
    public static final int mtrl_child_content_container = 2131298026;
    public static final int mtrl_internal_children_alpha_tag = 2131298027;
    public static final int mtrl_motion_snapshot_view = 2131298028;
    public static final int mtrl_picker_fullscreen = 2131298029;
    public static final int mtrl_picker_header = 2131298030;
    public static final int mtrl_picker_header_selection_text = 2131298031;
    public static final int mtrl_picker_header_title_and_selection = 2131298032;
    public static final int mtrl_picker_header_toggle = 2131298033;
    public static final int mtrl_picker_text_input_date = 2131298034;
    public static final int mtrl_picker_text_input_range_end = 2131298035;
    public static final int mtrl_picker_text_input_range_start = 2131298036;
    public static final int mtrl_picker_title_text = 2131298037;
    public static final int mtrl_view_tag_bottom_padding = 2131298038;
    public static final int multiply = 2131298039;
    public static final int nav_cost = 2131298040;
    public static final int nav_customer = 2131298041;
    public static final int nav_delivery = 2131298042;
    public static final int nav_facebook_signin = 2131298043;
    public static final int nav_google_signin = 2131298044;
    public static final int nav_history = 2131298045;
    public static final int nav_img_chat_support = 2131298046;
    public static final int nav_list_view = 2131298047;
    public static final int nav_list_view_new = 2131298048;
    public static final int nav_purchase = 2131298049;
    public static final int nav_report = 2131298050;
    public static final int nav_requisition = 2131298051;
    public static final int nav_share = 2131298052;
    public static final int nav_signout = 2131298053;
    public static final int nav_vendor = 2131298054;
    public static final int navigation_bar_item_active_indicator_view = 2131298055;
    public static final int navigation_bar_item_icon_container = 2131298056;
    public static final int navigation_bar_item_icon_view = 2131298057;
    public static final int navigation_bar_item_labels_group = 2131298058;
    public static final int navigation_bar_item_large_label_view = 2131298059;
    public static final int navigation_bar_item_small_label_view = 2131298060;
    public static final int navigation_drawer = 2131298061;
    public static final int navigation_header_container = 2131298062;
    public static final int never = 2131298063;
    public static final int neverCompleteToEnd = 2131298064;
    public static final int neverCompleteToStart = 2131298065;
    public static final int never_display = 2131298066;
    public static final int new_devices = 2131298067;
    public static final int next = 2131298068;
    public static final int noScroll = 2131298069;
    public static final int noState = 2131298070;
    public static final int none = 2131298071;
    public static final int normal = 2131298072;
    public static final int north = 2131298073;
    /**
     * Blank final 2131298074, between north (2131298073) and notification_background (2131298075).
     * 'nor' sorts below 'note', which sorts below 'noti'.
     */
    public static final int noteEditText;
    public static final int notification_background = 2131298075;
    public static final int notification_main_column = 2131298076;
    public static final int notification_main_column_container = 2131298077;
    public static final int notification_setting_birthday = 2131298078;
    public static final int notification_setting_debt = 2131298079;
    public static final int notification_setting_delivery = 2131298080;
    public static final int notification_setting_stock = 2131298081;
    /**
     * Blank final 2131298082, between notification_setting_stock (2131298081) and off
     * (2131298083).
     */
    public static final int numPadView;
    public static final int off = 2131298083;
    public static final int omnibox_title_section = 2131298084;
    public static final int omnibox_url_section = 2131298085;
    public static final int on = 2131298086;
    public static final int onInterceptTouchReturnSwipe = 2131298087;
    public static final int open_graph = 2131298088;
    /**
     * optionButton, a blank final at 2131298089, precedes the initialized
     * optionFilterHistoryTitleTextView at 2131298090. orderLayout, another blank final, takes
     * 2131298091.
     */
    public static final int optionButton;
    public static final int optionFilterHistoryTitleTextView = 2131298090;
    public static final int orderLayout;
    public static final int outline = 2131298092;
    public static final int outward = 2131298093;
    public static final int overshoot = 2131298094;
    public static final int packed = 2131298095;
    public static final int page = 2131298096;
    public static final int paired_devices = 2131298097;
    public static final int pane_bussiness_type = 2131298098;
    public static final int pane_create_account = 2131298099;
    public static final int pane_general_info = 2131298100;
    public static final int pane_login = 2131298101;
    public static final int pane_mode = 2131298102;
    public static final int pane_printer_barcode = 2131298103;
    public static final int pane_reminder = 2131298104;
    public static final int pane_report_bug = 2131298105;
    public static final int pane_select = 2131298106;
    public static final int parallax = 2131298107;
    public static final int parent = 2131298108;
    public static final int parentPanel = 2131298109;
    public static final int parentRelative = 2131298110;
    public static final int parent_matrix = 2131298111;
    public static final int pass_login = 2131298112;
    public static final int password_toggle = 2131298113;
    public static final int path = 2131298114;
    public static final int pathRelative = 2131298115;
    public static final int peekHeight = 2131298116;
    public static final int percent = 2131298117;
    public static final int phone_cost_lstCost = 2131298118;
    public static final int phone_cost_optionsLayout = 2131298119;
    public static final int phone_cost_overlay = 2131298120;
    public static final int phone_cost_title = 2131298121;
    public static final int phone_cost_toggle_menu = 2131298122;
    public static final int phone_customerAttribute_attrList = 2131298123;
    /**
     * The phone_customerDetail_ fields (2131298124 to 2131298149) come before the phone_customer_
     * fields (from 2131298150) because 'D' is below '_'. Inside the group, the capitalised
     * Customer names precede btn, layoutDetail, lbl, lst and phone_img.
     */
    public static final int phone_customerDetail_CustomerAddress = 2131298124;
    public static final int phone_customerDetail_CustomerCode = 2131298125;
    public static final int phone_customerDetail_CustomerEmail = 2131298126;
    public static final int phone_customerDetail_CustomerID = 2131298127;
    public static final int phone_customerDetail_CustomerName = 2131298128;
    public static final int phone_customerDetail_CustomerPhone = 2131298129;
    public static final int phone_customerDetail_DiscountLayout = 2131298130;
    public static final int phone_customerDetail_DiscountListView = 2131298131;
    public static final int phone_customerDetail_History = 2131298132;
    public static final int phone_customerDetail_OrderHistory = 2131298133;
    public static final int phone_customerDetail_SubID = 2131298134;
    public static final int phone_customerDetail_btnAddDiscount = 2131298135;
    public static final int phone_customerDetail_btnAddPayment = 2131298136;
    public static final int phone_customerDetail_btnDeleteAll = 2131298137;
    public static final int phone_customerDetail_btnDetail = 2131298138;
    public static final int phone_customerDetail_btnDiscount = 2131298139;
    public static final int phone_customerDetail_btnHistory = 2131298140;
    public static final int phone_customerDetail_btnImportDiscountFromCsv = 2131298141;
    public static final int phone_customerDetail_btnOrderHistory = 2131298142;
    public static final int phone_customerDetail_btnStar = 2131298143;
    public static final int phone_customerDetail_layoutDetail = 2131298144;
    public static final int phone_customerDetail_lblCustomerCode = 2131298145;
    public static final int phone_customerDetail_lblCustomerSubCode = 2131298146;
    public static final int phone_customerDetail_lstHistory = 2131298147;
    public static final int phone_customerDetail_lstOrderHistory = 2131298148;
    public static final int phone_customerDetail_phone_img = 2131298149;
    public static final int phone_customer_attr_add = 2131298150;
    public static final int phone_customer_attr_toggle_menu = 2131298151;
    public static final int phone_customer_btnBarcode = 2131298152;
    public static final int phone_customer_btnBarcodeScan = 2131298153;
    public static final int phone_customer_btnSearch = 2131298154;
    public static final int phone_customer_detail_tblAttributes = 2131298155;
    public static final int phone_customer_edtSearchKeyWord = 2131298156;
    public static final int phone_customer_lstCustList = 2131298157;
    public static final int phone_database_toggle_menu = 2131298158;
    public static final int phone_delivery_OptionLayout = 2131298159;
    public static final int phone_delivery_Options = 2131298160;
    public static final int phone_delivery_btnBack = 2131298161;
    public static final int phone_delivery_btnNext = 2131298162;
    public static final int phone_delivery_datePeriod = 2131298163;
    public static final int phone_delivery_list = 2131298164;
    public static final int phone_delivery_main_content = 2131298165;
    public static final int phone_delivery_optionDate = 2131298166;
    public static final int phone_delivery_optionDeliveried = 2131298167;
    public static final int phone_delivery_optionMonth = 2131298168;
    public static final int phone_delivery_optionNotDeliveried = 2131298169;
    public static final int phone_delivery_optionWeek = 2131298170;
    public static final int phone_delivery_optionYear = 2131298171;
    public static final int phone_delivery_overlay = 2131298172;
    public static final int phone_delivery_toggle_menu = 2131298173;
    public static final int phone_file_toggle_menu = 2131298174;
    /**
     * row1 to row3 take 2131298175 to 2131298177 and are followed by tvNote and tvTitle, since
     * digits sort below letters.
     */
    public static final int phone_history_debt_item_row1 = 2131298175;
    public static final int phone_history_debt_item_row2 = 2131298176;
    public static final int phone_history_debt_item_row3 = 2131298177;
    public static final int phone_history_debt_item_tvNote = 2131298178;
    public static final int phone_history_debt_item_tvTitle = 2131298179;
    public static final int phone_history_overlay = 2131298180;
    public static final int phone_history_toggle_menu = 2131298181;
    public static final int phone_instruction_toggle_menu = 2131298182;
    public static final int phone_license_toggle_menu = 2131298183;
    public static final int phone_notification_list = 2131298184;
    public static final int phone_order_history_btnOptions = 2131298185;
    public static final int phone_order_history_tvTitle = 2131298186;
    public static final int phone_order_history_tvTotal = 2131298187;
    public static final int phone_order_to_vendor_overlay = 2131298188;
    public static final int phone_order_to_vendor_toggle_menu = 2131298189;
    public static final int phone_productDetail_btnAttribute = 2131298190;
    public static final int phone_productDetail_btnDetail = 2131298191;
    public static final int phone_productDetail_btnImages = 2131298192;
    public static final int phone_product_CatList = 2131298193;
    public static final int phone_product_btnAddAttribute = 2131298194;
    public static final int phone_product_btnCatAttr = 2131298195;
    public static final int phone_product_btnProductList = 2131298196;
    public static final int phone_product_btnQRCode = 2131298197;
    public static final int phone_product_btnSearchBySerial = 2131298198;
    public static final int phone_product_catListView = 2131298199;
    public static final int phone_product_catTitle = 2131298200;
    /**
     * The capitalised EdtDesc and EdtName (2131298201, 2131298202) open phone_product_detail_,
     * ahead of attributes at 2131298203.
     */
    public static final int phone_product_detail_EdtDesc = 2131298201;
    public static final int phone_product_detail_EdtName = 2131298202;
    public static final int phone_product_detail_attributes = 2131298203;
    public static final int phone_product_detail_btnAttachPics = 2131298204;
    public static final int phone_product_detail_btnCamera = 2131298205;
    public static final int phone_product_detail_btnFacebookShare = 2131298206;
    public static final int phone_product_detail_chk_IsMaterial = 2131298207;
    public static final int phone_product_detail_chk_isOutOfStock = 2131298208;
    public static final int phone_product_detail_edtBarcode = 2131298209;
    public static final int phone_product_detail_edtOrdered = 2131298210;
    public static final int phone_product_detail_edtOriginalUnit = 2131298211;
    public static final int phone_product_detail_edtQuantity = 2131298212;
    public static final int phone_product_detail_edtRemain = 2131298213;
    public static final int phone_product_detail_imageGallery = 2131298214;
    public static final int phone_product_detail_image_switcher = 2131298215;
    public static final int phone_product_detail_imgButtonPrint = 2131298216;
    public static final int phone_product_detail_lblBarcode = 2131298217;
    public static final int phone_product_detail_lblOriginalPrice = 2131298218;
    public static final int phone_product_detail_lblOriginalUnit = 2131298219;
    public static final int phone_product_detail_lblQuantity = 2131298220;
    public static final int phone_product_detail_lblSalePrice = 2131298221;
    public static final int phone_product_detail_serialNumber = 2131298222;
    public static final int phone_product_detail_spin_catalog = 2131298223;
    public static final int phone_product_detail_txtOriginalPrice = 2131298224;
    public static final int phone_product_detail_txtSalePrice = 2131298225;
    public static final int phone_product_edtSearchBySerialKeyWord = 2131298226;
    public static final int phone_product_layoutAttribute = 2131298227;
    public static final int phone_product_layoutProduct = 2131298228;
    public static final int phone_product_lvListProduct = 2131298229;
    public static final int phone_product_tblAttributes = 2131298230;
    public static final int phone_product_toggle_menu = 2131298231;
    public static final int phone_purchase_add_new_customer = 2131298232;
    public static final int phone_purchase_add_new_product = 2131298233;
    public static final int phone_purchase_ads_banner = 2131298234;
    public static final int phone_purchase_attr_header = 2131298235;
    public static final int phone_purchase_btnCloseTotals = 2131298236;
    public static final int phone_purchase_btnPODelete = 2131298237;
    public static final int phone_purchase_btnSaveTotalsTable = 2131298238;
    public static final int phone_purchase_custBarCode = 2131298239;
    public static final int phone_purchase_cust_address = 2131298240;
    public static final int phone_purchase_cust_attributes = 2131298241;
    public static final int phone_purchase_cust_btnSearchBarcodeCustomer = 2131298242;
    public static final int phone_purchase_cust_btnSearchCustomer = 2131298243;
    public static final int phone_purchase_cust_code = 2131298244;
    public static final int phone_purchase_cust_email = 2131298245;
    public static final int phone_purchase_cust_keyword = 2131298246;
    public static final int phone_purchase_cust_name = 2131298247;
    public static final int phone_purchase_cust_phone = 2131298248;
    public static final int phone_purchase_cust_sub_code = 2131298249;
    /**
     * The phone_purchase_cust_ names (2131298240 to 2131298249) precede
     * phone_purchase_customer_detail (2131298250). After 'cust', '_' (95) is below 'o' (111).
     * phone_purchase_custBarCode (2131298239) comes before both because 'B' is below '_'.
     */
    public static final int phone_purchase_customer_detail = 2131298250;
    public static final int phone_purchase_delivery_date = 2131298251;
    public static final int phone_purchase_discount = 2131298252;
    public static final int phone_purchase_drawer_layout = 2131298253;
    public static final int phone_purchase_items = 2131298254;
    public static final int phone_purchase_lblPrepaidAll = 2131298255;
    public static final int phone_purchase_menu_add_new_customer = 2131298256;
    public static final int phone_purchase_menu_add_new_product = 2131298257;
    public static final int phone_purchase_menu_add_new_purchase = 2131298258;
    public static final int phone_purchase_menu_btnPODelete = 2131298259;
    public static final int phone_purchase_menu_more = 2131298260;
    public static final int phone_purchase_menu_purchases_list = 2131298261;
    public static final int phone_purchase_menu_save = 2131298262;
    public static final int phone_purchase_note = 2131298263;
    public static final int phone_purchase_percent = 2131298264;
    public static final int phone_purchase_phone_img = 2131298265;
    public static final int phone_purchase_prepaid = 2131298266;
    public static final int phone_purchase_purchases_list = 2131298267;
    public static final int phone_purchase_remain = 2131298268;
    public static final int phone_purchase_singleTotalLayout = 2131298269;
    public static final int phone_purchase_switch_discount = 2131298270;
    public static final int phone_purchase_tblTotals = 2131298271;
    public static final int phone_purchase_title = 2131298272;
    public static final int phone_purchase_to_vendor_add_product = 2131298273;
    public static final int phone_purchase_to_vendor_add_vendor = 2131298274;
    public static final int phone_purchase_to_vendor_import_product = 2131298275;
    public static final int phone_purchase_to_vendor_language = 2131298276;
    public static final int phone_purchase_to_vendor_note = 2131298277;
    public static final int phone_purchase_to_vendor_send = 2131298278;
    public static final int phone_purchase_to_vendor_ship_to = 2131298279;
    public static final int phone_purchase_toggle_menu = 2131298280;
    public static final int phone_purchase_total = 2131298281;
    public static final int phone_purchase_vendor_address = 2131298282;
    public static final int phone_purchase_vendor_btnSearchVendor = 2131298283;
    public static final int phone_purchase_vendor_code = 2131298284;
    public static final int phone_purchase_vendor_email = 2131298285;
    public static final int phone_purchase_vendor_keyword = 2131298286;
    public static final int phone_purchase_vendor_name = 2131298287;
    public static final int phone_purchase_vendor_phone = 2131298288;
    public static final int phone_purchase_vendor_phone_img = 2131298289;
    public static final int phone_purchase_vendor_status = 2131298290;
    public static final int phone_report_graph = 2131298291;
    public static final int phone_report_overlay = 2131298292;
    public static final int phone_report_toggle_menu = 2131298293;
    public static final int phone_setting_bussinessType = 2131298294;
    public static final int phone_setting_companyInfo_btnSave = 2131298295;
    public static final int phone_setting_companyInfo_edtAddress = 2131298296;
    public static final int phone_setting_companyInfo_edtEmail = 2131298297;
    public static final int phone_setting_companyInfo_edtName = 2131298298;
    public static final int phone_setting_companyInfo_edtPhone = 2131298299;
    public static final int phone_setting_companyInfo_edtWebUrl = 2131298300;
    public static final int phone_setting_disable_phone_dev = 2131298301;
    public static final int phone_setting_enableSecurity = 2131298302;
    public static final int phone_setting_enable_auto_checkDelivery = 2131298303;
    public static final int phone_setting_enable_auto_fill_prepaid = 2131298304;
    public static final int phone_setting_enable_print_product_code = 2131298305;
    public static final int phone_setting_enable_print_unicode = 2131298306;
    public static final int phone_setting_footer_message = 2131298307;
    public static final int phone_setting_general_info = 2131298308;
    public static final int phone_setting_printer_barcode = 2131298309;
    public static final int phone_setting_report_bug = 2131298310;
    public static final int phone_setting_save_receipt_format_button = 2131298311;
    public static final int phone_setting_scale_pdf_receiptSpinner = 2131298312;
    public static final int phone_setting_scan_barcode_in_full_screen_mode = 2131298313;
    public static final int phone_setting_spDecimalSeparator = 2131298314;
    public static final int phone_setting_spLanguage = 2131298315;
    public static final int phone_setting_toggle_menu = 2131298316;
    public static final int phone_support_download = 2131298317;
    public static final int phone_support_instruction = 2131298318;
    public static final int phone_support_key = 2131298319;
    public static final int phone_support_qa = 2131298320;
    public static final int phone_support_qa_text = 2131298321;
    public static final int phone_support_report_bug = 2131298322;
    public static final int phone_support_text = 2131298323;
    public static final int phone_support_toggle_menu = 2131298324;
    public static final int phone_support_webview_instruction = 2131298325;
    public static final int phone_support_webview_qa = 2131298326;
    public static final int phone_sync_toggle_menu = 2131298327;
    public static final int phone_update_toggle_menu = 2131298328;
    public static final int phone_user_overlay = 2131298329;
    public static final int phone_vendorDetail_btnContacts = 2131298330;
    public static final int phone_vendorDetail_btnDetail = 2131298331;
    public static final int phone_vendor_detail_toggle_menu = 2131298332;
    public static final int phone_video_toggle_menu = 2131298333;
    public static final int pin = 2131298334;
    public static final int plain = 2131298335;
    public static final int position = 2131298336;
    public static final int postLayout = 2131298337;
    public static final int preferences_detail = 2131298338;
    public static final int preferences_header = 2131298339;
    public static final int preferences_sliding_pane_layout = 2131298340;
    public static final int preview = 2131298341;
    public static final int previous = 2131298342;
    /**
     * The printLabelReviewDialog fields (2131298343 to 2131298345) precede the
     * printLableReviewDialog fields (2131298346, 2131298347). The names part at the fourth letter
     * of the second word, where 'e' (101) is below 'l' (108). They are separate fields with
     * separate values.
     */
    public static final int printLabelReviewDialogBackButton = 2131298343;
    public static final int printLabelReviewDialogPrintButton = 2131298344;
    public static final int printLabelReviewDialogTitle = 2131298345;
    public static final int printLableReviewDialogCodeTextView = 2131298346;
    public static final int printLableReviewDialogQRcodeimageView = 2131298347;
    /**
     * productItemRecyclerView, productMap_lstTokens and productNameTextView (2131298348 to
     * 2131298350) precede product_EdtName (2131298351), because 'I', 'M' and 'N' are below '_'.
     */
    public static final int productItemRecyclerView = 2131298348;
    public static final int productMap_lstTokens = 2131298349;
    public static final int productNameTextView = 2131298350;
    /**
     * product_EdtName, product_ExdHeaderQuantity and the two product_SearchKey names (2131298351
     * to 2131298354) sort before the lowercase product_ names, which start at
     * product_bottom_buttons (2131298355).
     */
    public static final int product_EdtName = 2131298351;
    public static final int product_ExdHeaderQuantity = 2131298352;
    public static final int product_SearchKeyCode = 2131298353;
    public static final int product_SearchKeyName = 2131298354;
    public static final int product_bottom_buttons = 2131298355;
    public static final int product_btnAddProduct = 2131298356;
    public static final int product_btnExport = 2131298357;
    public static final int product_btnImport = 2131298358;
    public static final int product_btnOK = 2131298359;
    public static final int product_chk_IsMaterial = 2131298360;
    public static final int product_dropdown_catalog = 2131298361;
    public static final int product_edtOrdered = 2131298362;
    public static final int product_edtQuantity = 2131298363;
    public static final int product_expandableSpace = 2131298364;
    public static final int product_header_custom_attributes = 2131298365;
    public static final int product_image = 2131298366;
    public static final int product_item_above_part = 2131298367;
    public static final int product_item_below_part = 2131298368;
    public static final int product_item_btnRemove = 2131298369;
    public static final int product_lblOrdered = 2131298370;
    public static final int product_lblOriginalPrice = 2131298371;
    public static final int product_lblOriginalUnit = 2131298372;
    public static final int product_lblQuantity = 2131298373;
    public static final int product_lblSalePrice = 2131298374;
    /**
     * The capitalised product_map_ fields (2131298375 to 2131298381) precede product_map_btnClose,
     * btnOk and tblData (2131298382 to 2131298384).
     */
    public static final int product_map_IsMaterial = 2131298375;
    public static final int product_map_OriginalPrice = 2131298376;
    public static final int product_map_ProdName = 2131298377;
    public static final int product_map_Quantity = 2131298378;
    public static final int product_map_SalePrice = 2131298379;
    public static final int product_map_SerialNum = 2131298380;
    public static final int product_map_UnitName = 2131298381;
    public static final int product_map_btnClose = 2131298382;
    public static final int product_map_btnOk = 2131298383;
    public static final int product_map_tblData = 2131298384;
    public static final int product_name = 2131298385;
    public static final int product_orgprice = 2131298386;
    public static final int product_photo = 2131298387;
    public static final int product_popup_menu_add_catalog = 2131298388;
    public static final int product_popup_menu_edit_catalog = 2131298389;
    public static final int product_popup_menu_export_product_to_csv = 2131298390;
    public static final int product_popup_menu_import_product_from_csv = 2131298391;
    public static final int product_price_suggestion_tvEmptyMesasge = 2131298392;
    public static final int product_price_suggestion_view_item_btnDelete = 2131298393;
    public static final int product_price_suggestion_view_item_tvDescription = 2131298394;
    public static final int product_price_suggestion_view_item_tvPrice = 2131298395;
    public static final int product_quantity = 2131298396;
    public static final int product_recycler_view = 2131298397;
    public static final int product_saleprice = 2131298398;
    public static final int product_scrollAttributes = 2131298399;
    public static final int product_search_button = 2131298400;
    /**
     * product_serial (2131298401) comes first as the bare prefix, then product_serialNumber
     * (2131298402) and product_serial_and_price (2131298403), since 'N' is below '_'.
     */
    public static final int product_serial = 2131298401;
    public static final int product_serialNumber = 2131298402;
    public static final int product_serial_and_price = 2131298403;
    public static final int product_subtitle = 2131298404;
    public static final int product_title = 2131298405;
    public static final int product_tvCustomAttribute = 2131298406;
    public static final int product_tvEditOrCreateProd = 2131298407;
    public static final int product_tvOriginalUnit = 2131298408;
    public static final int product_txtOriginalPrice = 2131298409;
    public static final int product_txtSalePrice = 2131298410;
    public static final int product_vsAttributes = 2131298411;
    /**
     * progressBar (2131298412) and progress_bar (2131298415) are two fields three apart.
     * progressDialogOverlay and progressIndicator sort between them.
     */
    public static final int progressBar = 2131298412;
    public static final int progressDialogOverlay = 2131298413;
    public static final int progressIndicator = 2131298414;
    public static final int progress_bar = 2131298415;
    public static final int progress_circular = 2131298416;
    public static final int progress_horizontal = 2131298417;
    /**
     * The purchase1_ names (2131298418 to 2131298428), purchase2_ names (2131298429 to 2131298451)
     * and purchase_ names (from 2131298452) appear in that order, because '1' (49) is below '2'
     * (50), which is below '_' (95).
     */
    public static final int purchase1_btnAddNewTab = 2131298418;
    public static final int purchase1_content = 2131298419;
    public static final int purchase1_ed_custAddress = 2131298420;
    public static final int purchase1_ed_custCode = 2131298421;
    public static final int purchase1_ed_custName = 2131298422;
    public static final int purchase1_ed_custNote = 2131298423;
    public static final int purchase1_ed_custPhone = 2131298424;
    public static final int purchase1_linearlayout_tabs = 2131298425;
    public static final int purchase1_tb_productList = 2131298426;
    public static final int purchase1_tvTotal = 2131298427;
    public static final int purchase1_tvUserGuide = 2131298428;
    public static final int purchase2_btnAddNewTab = 2131298429;
    public static final int purchase2_btnBarcodeCustomer = 2131298430;
    public static final int purchase2_btnBarcodeProduct = 2131298431;
    public static final int purchase2_btnDeleteTab = 2131298432;
    public static final int purchase2_btnSearchCustomer = 2131298433;
    public static final int purchase2_content_layout = 2131298434;
    public static final int purchase2_customerAddress = 2131298435;
    public static final int purchase2_customerCode = 2131298436;
    public static final int purchase2_customerEmail = 2131298437;
    public static final int purchase2_customerName = 2131298438;
    public static final int purchase2_customerPhone = 2131298439;
    public static final int purchase2_customerSearchKeyWord = 2131298440;
    public static final int purchase2_customerSubCode = 2131298441;
    public static final int purchase2_devider = 2131298442;
    public static final int purchase2_dpickDeliveryDate = 2131298443;
    public static final int purchase2_edtSearchProductCode = 2131298444;
    public static final int purchase2_edtSearchProductName = 2131298445;
    public static final int purchase2_left_content = 2131298446;
    public static final int purchase2_left_content_table = 2131298447;
    public static final int purchase2_linearlayout_tabs = 2131298448;
    public static final int purchase2_listItems = 2131298449;

	/**
	 * The numbers continue unbroken across this point, from purchase2_listItems at 2131298449 to
	 * this field at 2131298450.
	 */
	public static final int purchase2_note = 2131298450;
	public static final int purchase2_total = 2131298451;
	public static final int purchase_btnAddNewTab = 2131298452;
	public static final int purchase_btnProductInformation = 2131298453;
	public static final int purchase_btnSearchByCustomerId = 2131298454;
	public static final int purchase_btnSearchByCustomerName = 2131298455;
	public static final int purchase_btnSearchByProductCode = 2131298456;
	public static final int purchase_btnSearchByProductName = 2131298457;
	public static final int purchase_calendar = 2131298458;
	public static final int purchase_delivery_events = 2131298459;
	public static final int purchase_delivery_on_date = 2131298460;
	public static final int purchase_dialog_search_product = 2131298461;
	public static final int purchase_edtPrice = 2131298462;
	public static final int purchase_edtQuantity = 2131298463;
	public static final int purchase_edtSearchCustomerById = 2131298464;
	public static final int purchase_edtSearchCustomerByName = 2131298465;
	public static final int purchase_edtSearchProductCode = 2131298466;
	public static final int purchase_edtSearchProductName = 2131298467;
	public static final int purchase_helper_left = 2131298468;
	public static final int purchase_ivCompany_icon = 2131298469;
	public static final int purchase_ivProductImage = 2131298470;
	public static final int purchase_linearlayout_tabs = 2131298471;
	/**
	 * purchase_list_PoItem_ (2131298472 to 2131298476) precedes purchase_list_poItem_btnDel
	 * (2131298477) because 'P' is below 'p'. Java treats the two spellings as unrelated names.
	 */
	public static final int purchase_list_PoItem_tvPrice = 2131298472;
	public static final int purchase_list_PoItem_tvProdName = 2131298473;
	public static final int purchase_list_PoItem_tvQuantity = 2131298474;
	public static final int purchase_list_PoItem_tvRevenue = 2131298475;
	public static final int purchase_list_PoItem_tvSerialNum = 2131298476;
	public static final int purchase_list_poItem_btnDel = 2131298477;
	public static final int purchase_lst_po_items = 2131298478;
	public static final int purchase_notify_addCustomerAddress = 2131298479;
	public static final int purchase_notify_addCustomerAttribute = 2131298480;
	public static final int purchase_notify_addCustomerCode = 2131298481;
	public static final int purchase_notify_addCustomerEmail = 2131298482;
	public static final int purchase_notify_addCustomerID = 2131298483;
	public static final int purchase_notify_addCustomerName = 2131298484;
	public static final int purchase_notify_addCustomerPhone = 2131298485;
	/**
	 * purchase_notify_addCustomer_SubId (2131298486) sorts after the other addCustomer names
	 * because '_' exceeds the uppercase letters that start their suffixes.
	 */
	public static final int purchase_notify_addCustomer_SubId = 2131298486;
	public static final int purchase_printPreview_customer_address = 2131298487;
	public static final int purchase_printPreview_customer_name = 2131298488;
	public static final int purchase_printPreview_customer_phone = 2131298489;
	public static final int purchase_printPreview_discount = 2131298490;
	public static final int purchase_printPreview_item_detail = 2131298491;
	public static final int purchase_printPreview_item_name = 2131298492;
	public static final int purchase_printPreview_item_price = 2131298493;
	public static final int purchase_printPreview_item_quantity = 2131298494;
	public static final int purchase_printPreview_item_revenue = 2131298495;
	public static final int purchase_printPreview_label_customer_name = 2131298496;
	public static final int purchase_printPreview_new_debt = 2131298497;
	public static final int purchase_printPreview_old_debt = 2131298498;
	public static final int purchase_printPreview_order_item = 2131298499;
	public static final int purchase_printPreview_po_created_by = 2131298500;
	public static final int purchase_printPreview_po_created_date = 2131298501;
	public static final int purchase_printPreview_prepaid = 2131298502;
	public static final int purchase_printPreview_remain = 2131298503;
	public static final int purchase_printPreview_total_receipt = 2131298504;
	public static final int purchase_printPreview_tvCompany_name = 2131298505;
	public static final int purchase_printPreview_tvCompany_phone = 2131298506;
	public static final int purchase_tvCompany_address = 2131298507;
	public static final int purchase_tvCustomerName = 2131298508;
	public static final int purchase_tvPOItemTitle = 2131298509;
	public static final int purchase_tvProductCode = 2131298510;
	public static final int purchase_tvProductName = 2131298511;
	public static final int purchase_tvUserGuide1 = 2131298512;
	/**
	 * purhase_tvUnit (2131298513) sorts after every purchase_ name since 'purh' exceeds 'purc'. It
	 * is a separate field from any purchase_ name.
	 */
	public static final int purhase_tvUnit = 2131298513;
	public static final int qr_code_dialog_btnClose = 2131298514;
	public static final int qr_code_dialog_imvQRImage = 2131298515;
	public static final int qr_code_scanner_view = 2131298516;
	public static final int radio = 2131298517;
	/**
	 * Blank final 2131298518, between radio (2131298517) and ratio (2131298519).
	 */
	public static final int radioGroupPeriodTypes;
	public static final int ratio = 2131298519;
	/**
	 * The rcv names switch form. The blank finals rcvAttributeItems, rcvEmails and rcvListProducts
	 * (2131298520, 2131298522, 2131298524) alternate with the initialized rcvContactList, rcvItems
	 * and rcvOtherEmails (2131298521, 2131298523, 2131298525). rcvPOItems through rcvVendors are
	 * blank finals at 2131298526 to 2131298532.
	 */
	public static final int rcvAttributeItems;
	public static final int rcvContactList = 2131298521;
	public static final int rcvEmails;
	public static final int rcvItems = 2131298523;
	public static final int rcvListProducts;
	public static final int rcvOtherEmails = 2131298525;
	public static final int rcvPOItems;
	public static final int rcvRecentBoughtProducts;
	public static final int rcvReleaseMessages;
	public static final int rcvSalePriceSuggestions;
	public static final int rcvSoldProductItems;
	public static final int rcvValneViaItems;
	public static final int rcvVendors;
	public static final int rdChild = 2131298533;
	/**
	 * rd_debt_, rd_delivery_ and rd_stock_ each list daily, monthly and weekly in that order, so
	 * matching fields are three apart: rd_debt_daily is 2131298534, rd_delivery_daily 2131298537
	 * and rd_stock_daily 2131298540.
	 */
	public static final int rd_debt_daily = 2131298534;
	public static final int rd_debt_monthly = 2131298535;
	public static final int rd_debt_weekly = 2131298536;
	public static final int rd_delivery_daily = 2131298537;
	public static final int rd_delivery_monthly = 2131298538;
	public static final int rd_delivery_weekly = 2131298539;
	public static final int rd_stock_daily = 2131298540;
	public static final int rd_stock_monthly = 2131298541;
	public static final int rd_stock_weekly = 2131298542;
	/**
	 * Twelve rdb blank finals take 2131298543 to 2131298554. rdbLast30Days precedes rdbLast7Days
	 * because '3' sorts below '7', and rdbSevenDays precedes rdbThirtyDays by its first letter.
	 */
	public static final int rdbAddNewProduct;
	public static final int rdbAddNewVendor;
	public static final int rdbCustomPeriod;
	public static final int rdbItem;
	public static final int rdbLast30Days;
	public static final int rdbLast7Days;
	public static final int rdbSevenDays;
	public static final int rdbShowHoldingList;
	public static final int rdbThirtyDays;
	public static final int rdbThisMonth;
	public static final int rdbThisWeek;
	public static final int rdbToday;
	/**
	 * The receipt_layout_ names hold 2131298555 to 2131298594.
	 * receipt_row_layout_labelTotalDiscount follows at 2131298595 because 'l' is below 'r'.
	 */
	public static final int receipt_layout_companyInfo = 2131298555;
	public static final int receipt_layout_companyLogo = 2131298556;
	public static final int receipt_layout_createdBy = 2131298557;
	public static final int receipt_layout_createdDate = 2131298558;
	public static final int receipt_layout_customerId = 2131298559;
	public static final int receipt_layout_customerName = 2131298560;
	public static final int receipt_layout_customerPhoneNumber = 2131298561;
	public static final int receipt_layout_deliveryAddress = 2131298562;
	public static final int receipt_layout_deliveryDate = 2131298563;
	public static final int receipt_layout_discount_of_order = 2131298564;
	/**
	 * receipt_layout_item_discount (2131298565) comes before receipt_layout_item_header_
	 * (2131298566 to 2131298572) and the other item_ names (2131298573 to 2131298578). The letters
	 * d, h and o set the order.
	 */
	public static final int receipt_layout_item_discount = 2131298565;
	public static final int receipt_layout_item_header_discount = 2131298566;
	public static final int receipt_layout_item_header_order = 2131298567;
	public static final int receipt_layout_item_header_price = 2131298568;
	public static final int receipt_layout_item_header_productName = 2131298569;
	public static final int receipt_layout_item_header_quantity = 2131298570;
	public static final int receipt_layout_item_header_total = 2131298571;
	public static final int receipt_layout_item_header_unit = 2131298572;
	public static final int receipt_layout_item_order = 2131298573;
	public static final int receipt_layout_item_price = 2131298574;
	public static final int receipt_layout_item_productName = 2131298575;
	public static final int receipt_layout_item_quantity = 2131298576;
	public static final int receipt_layout_item_total = 2131298577;
	public static final int receipt_layout_item_unit = 2131298578;
	public static final int receipt_layout_labelPrepaid = 2131298579;
	public static final int receipt_layout_labelRemain = 2131298580;
	public static final int receipt_layout_labelTotal = 2131298581;
	public static final int receipt_layout_labelTotalDiscount = 2131298582;
	public static final int receipt_layout_label_discount_of_order = 2131298583;
	public static final int receipt_layout_note = 2131298584;
	public static final int receipt_layout_orderItemsTable = 2131298585;
	public static final int receipt_layout_poId = 2131298586;
	public static final int receipt_layout_prepaid = 2131298587;
	public static final int receipt_layout_proposalMsg = 2131298588;
	public static final int receipt_layout_remain = 2131298589;
	public static final int receipt_layout_rootView = 2131298590;
	public static final int receipt_layout_title = 2131298591;
	public static final int receipt_layout_topLayout = 2131298592;
	public static final int receipt_layout_total = 2131298593;
	public static final int receipt_layout_totalDiscount = 2131298594;
	public static final int receipt_row_layout_labelTotalDiscount = 2131298595;
	public static final int rectangles = 2131298596;
	public static final int recyclerView = 2131298597;
	public static final int recycler_view = 2131298598;
	/**
	 * Blank final 2131298599, between recycler_view (2131298598) and region_LeftButtonbar
	 * (2131298600).
	 */
	public static final int refreshLayout;
	public static final int region_LeftButtonbar = 2131298600;
	public static final int region_colRight = 2131298601;
	public static final int region_expLeftPanel = 2131298602;
	public static final int region_imgBtnAdd = 2131298603;
	public static final int region_imgBtnDown = 2131298604;
	public static final int region_imgBtnLeft = 2131298605;
	public static final int region_imgBtnRight = 2131298606;
	public static final int region_imgBtnUp = 2131298607;
	public static final int region_lvCustomer = 2131298608;
	public static final int region_toplayout = 2131298609;
	public static final int region_txt = 2131298610;
	public static final int region_txtright = 2131298611;
	public static final int region_txtright2 = 2131298612;
	public static final int relativeLayout = 2131298613;
	public static final int report_btnCost = 2131298614;
	public static final int report_btnDay = 2131298615;
	public static final int report_btnExpandLeftPanel = 2131298616;
	public static final int report_btnMonth = 2131298617;
	public static final int report_btnReportByCustomer = 2131298618;
	public static final int report_btnWeek = 2131298619;
	public static final int report_btnYear = 2131298620;
	public static final int report_chkShowPrice = 2131298621;
	public static final int report_chkShowQuantity = 2131298622;
	public static final int report_chkShowTotal = 2131298623;
	public static final int report_dataGrid = 2131298624;
	public static final int report_leftButton = 2131298625;
	public static final int report_leftPanel = 2131298626;
	public static final int report_listFilterObject = 2131298627;
	public static final int report_txtFromDate = 2131298628;
	public static final int report_txtToDate = 2131298629;
	public static final int report_type = 2131298630;
	/**
	 * This blank final is declared between report_type (2131298630) and requisitionToggleMenu
	 * (2131298632) and is assigned 2131298631, the number its position leaves open. Its name would
	 * not sort to this spot.
	 */
	public static final int welsaTraHoldingListRecyclerView;
	public static final int requisitionToggleMenu;
	public static final int requisition_pdf_layout_topLayout = 2131298633;
	public static final int reverseSawtooth = 2131298634;
	public static final int review_po_employee = 2131298635;
	public static final int rfc822 = 2131298636;
	public static final int right = 2131298637;
	public static final int rightToLeft = 2131298638;
	public static final int right_icon = 2131298639;
	public static final int right_side = 2131298640;
	public static final int rlDateTime = 2131298641;
	public static final int rlDeliverTo = 2131298642;
	public static final int rlNote = 2131298643;
	/**
	 * rlProgressBar and rlTotalHeader are blank finals at 2131298644 and 2131298645, following the
	 * initialized rlNote at 2131298643.
	 */
	public static final int rlProgressBar;
	public static final int rlTotalHeader;
	public static final int role = 2131298646;
	public static final int role_btnAdd = 2131298647;
	public static final int role_lvRole = 2131298648;
	public static final int role_lvRole1 = 2131298649;
	public static final int role_text = 2131298650;
	public static final int role_text_two = 2131298651;
	public static final int role_toplayout = 2131298652;
	public static final int rootLayout = 2131298653;
	public static final int rounded = 2131298654;
	/**
	 * The row fields switch form. The blank finals rowAutoCutPaper to rowConnectionType take
	 * 2131298655 to 2131298658, and the initialized rowCustomer names take 2131298659 to
	 * 2131298661.
	 */
	public static final int rowAutoCutPaper;
	public static final int rowBluetoothAddress;
	public static final int rowCharacterPerLine;
	public static final int rowConnectionType;
	public static final int rowCustomerAddress = 2131298659;
	public static final int rowCustomerNameLayout = 2131298660;
	public static final int rowCustomerPhone = 2131298661;
	public static final int rowDiscountOnTotalPurchase;
	public static final int rowDotPerLine = 2131298663;
	public static final int rowHaveToPayLayout = 2131298664;
	public static final int rowIPAddress;
	public static final int rowNewDebtLayout = 2131298666;
	public static final int rowNoteLayout = 2131298667;
	public static final int rowOldDebtLayout = 2131298668;
	public static final int rowPaperSize;
	public static final int rowPort;
	public static final int rowPrinterSupportPrintLabel;
	public static final int rowRemainLayout = 2131298672;
	public static final int rowStorePhoneLayout = 2131298673;
	public static final int rowTotalDiscountLayout = 2131298674;
	public static final int rowVendorNameLayout = 2131298675;
	/**
	 * row_index_key (2131298676) follows every row name that has an uppercase letter after 'row';
	 * rowVendorNameLayout ends those at 2131298675.
	 */
	public static final int row_index_key = 2131298676;
	public static final int rtl = 2131298677;
	/**
	 * The rv blank finals rvCustomerAttributes to rvRequisition take 2131298678 to 2131298683.
	 * rvRequisitionItem, initialized at 2131298684, follows rvRequisition because the shorter name
	 * sorts first. rvSingleChoice is a blank final at 2131298685.
	 */
	public static final int rvCustomerAttributes;
	public static final int rvItems;
	public static final int rvMultipleChoices;
	public static final int rvProductItems;
	public static final int rvReqItems;
	public static final int rvRequisition;
	public static final int rvRequisitionItem = 2131298684;
	public static final int rvSingleChoice;
	public static final int rv_limitations = 2131298686;
	public static final int salePriceTextView;
	public static final int saveButton;
	public static final int save_non_transition_alpha = 2131298689;
	public static final int save_overlay_view = 2131298690;
	public static final int sawtooth = 2131298691;
	public static final int scale = 2131298692;
	public static final int screen = 2131298693;
	public static final int scroll = 2131298694;
	public static final int scrollIndicatorDown = 2131298695;
	public static final int scrollIndicatorUp = 2131298696;
	public static final int scrollView = 2131298697;
	public static final int scroll_list_product = 2131298698;
	public static final int scrollable = 2131298699;
	public static final int scrollview_table = 2131298700;
	public static final int searchButton = 2131298701;
	/**
	 * Blank final 2131298702, between searchButton (2131298701) and search_badge (2131298703).
	 */
	public static final int searchVendorAutoCompleteTextView;
	public static final int search_badge = 2131298703;
	public static final int search_bar = 2131298704;
	public static final int search_bar_clearTextButton = 2131298705;
	public static final int search_bar_keywordEditText = 2131298706;
	public static final int search_bar_qrCodeImageButton = 2131298707;
	public static final int search_bar_searchButton = 2131298708;
	public static final int search_button = 2131298709;
	public static final int search_close_btn = 2131298710;
	public static final int search_edit_frame = 2131298711;
	public static final int search_go_btn = 2131298712;
	public static final int search_mag_icon = 2131298713;
	public static final int search_plate = 2131298714;
	public static final int search_progress_bar = 2131298715;
	public static final int search_src_text = 2131298716;
	public static final int search_voice_btn = 2131298717;
	public static final int section_label = 2131298718;
	public static final int seekbar = 2131298719;
	public static final int seekbar_value = 2131298720;
	public static final int select_dialog_listview = 2131298721;
	public static final int selected = 2131298722;
	public static final int selection_type = 2131298723;
	/**
	 * The setting1_ names (2131298724 to 2131298758) precede the setting_ names (from 2131298759)
	 * because '1' (49) is below '_' (95).
	 */
	public static final int setting1_about = 2131298724;
	public static final int setting1_about_tvCodeVersion = 2131298725;
	public static final int setting1_about_tvDBVersion = 2131298726;
	public static final int setting1_barcode = 2131298727;
	public static final int setting1_barcode_scanner_swEnable = 2131298728;
	public static final int setting1_btnAttachFile = 2131298729;
	public static final int setting1_btnSave = 2131298730;
	public static final int setting1_buttonBar = 2131298731;
	public static final int setting1_chkSync = 2131298732;
	public static final int setting1_content = 2131298733;
	public static final int setting1_format = 2131298734;
	public static final int setting1_format_spDecimalSeparator = 2131298735;
	public static final int setting1_infor = 2131298736;
	public static final int setting1_infor_companyAddress = 2131298737;
	public static final int setting1_infor_companyName = 2131298738;
	public static final int setting1_infor_companyPhone = 2131298739;
	public static final int setting1_left_items = 2131298740;
	public static final int setting1_lstAttachFiles = 2131298741;
	public static final int setting1_printer = 2131298742;
	public static final int setting1_printer_btnSelectBlueToothDevice = 2131298743;
	public static final int setting1_printer_connectionType = 2131298744;
	public static final int setting1_printer_enable = 2131298745;
	public static final int setting1_printer_ipAddress = 2131298746;
	public static final int setting1_printer_port = 2131298747;
	public static final int setting1_printer_row_BluetoothAddress = 2131298748;
	public static final int setting1_printer_row_connectionType = 2131298749;
	public static final int setting1_printer_row_ipAddress = 2131298750;
	public static final int setting1_printer_row_port = 2131298751;
	public static final int setting1_reportBug = 2131298752;
	public static final int setting1_report_bug_message = 2131298753;
	public static final int setting1_security = 2131298754;
	public static final int setting1_sync = 2131298755;
	public static final int setting1_ui = 2131298756;
	public static final int setting1_ui_ckManageUserVisibility = 2131298757;
	public static final int setting1_ui_purchase = 2131298758;
	public static final int setting_btnFormat = 2131298759;
	public static final int setting_btnSecurity = 2131298760;
	public static final int setting_customerbtnAddAttr = 2131298761;
	public static final int setting_customerbtnRemoveAttr = 2131298762;
	public static final int setting_customerimgplus = 2131298763;
	public static final int setting_debug_enable = 2131298764;
	public static final int setting_lblListSetting = 2131298765;
	public static final int setting_lblcustomerattrtype = 2131298766;
	public static final int setting_lvLeftPanel = 2131298767;
	public static final int setting_rowcustomerdfvalue_lookup = 2131298768;
	public static final int setting_rowcustomerdfvalue_text = 2131298769;
	public static final int setting_scrollcustomer = 2131298770;
	public static final int setting_scrollgeneral = 2131298771;
	public static final int setting_select_general_shop_type_button = 2131298772;
	public static final int setting_select_restaurant_type_button = 2131298773;
	public static final int setting_stubcustomer = 2131298774;
	public static final int setting_stubgeneral = 2131298775;
	public static final int setting_tblcustomer = 2131298776;
	public static final int setting_tblcustomerattrlk = 2131298777;
	public static final int setting_tblcustomerlookupvalue = 2131298778;
	public static final int setting_toplayout = 2131298779;
	public static final int setting_txtcustomerattrdfvalue = 2131298780;
	public static final int setting_txtcustomerattrname = 2131298781;
	public static final int setting_txtdbhost = 2131298782;
	public static final int setting_txtemailcontact = 2131298783;
	public static final int setting_txtsessiontimeout = 2131298784;
	public static final int settings = 2131298785;
	public static final int settings_button = 2131298786;
	public static final int settings_container = 2131298787;
	/**
	 * Blank final 2131298788, after settings_container (2131298787). The share_product_ names
	 * follow from 2131298789, since 'R' is below '_'.
	 */
	public static final int shareReceiptCardView;
	public static final int share_product_EdtName = 2131298789;
	public static final int share_product_attributes = 2131298790;
	public static final int share_product_cancel = 2131298791;
	public static final int share_product_chk_IsMaterial = 2131298792;
	public static final int share_product_dropdown_catalog = 2131298793;
	public static final int share_product_edtOrdered = 2131298794;
	public static final int share_product_edtQuantity = 2131298795;
	public static final int share_product_edtRemainQuantity = 2131298796;
	public static final int share_product_edtUnit = 2131298797;
	public static final int share_product_expandableSpace = 2131298798;
	public static final int share_product_imageview = 2131298799;
	public static final int share_product_lblOrdered = 2131298800;
	public static final int share_product_lblOriginalPrice = 2131298801;
	public static final int share_product_lblOriginalUnit = 2131298802;
	public static final int share_product_lblQuantity = 2131298803;
	public static final int share_product_lblSalePrice = 2131298804;
	public static final int share_product_serialNumber = 2131298805;
	public static final int share_product_submit = 2131298806;
	public static final int share_product_tvCustomAttribute = 2131298807;
	public static final int share_product_txtOriginalPrice = 2131298808;
	public static final int share_product_txtSalePrice = 2131298809;
	public static final int sharedValueSet = 2131298810;
	public static final int sharedValueUnset = 2131298811;
	/**
	 * The three shipTo blank finals, 2131298812 to 2131298814, fill the span from sharedValueUnset
	 * (2131298811) to shortcut (2131298815).
	 */
	public static final int shipToAddressEditText;
	public static final int shipToReceiverNameEditText;
	public static final int shipToReceiverPhoneEditText;
	public static final int shortcut = 2131298815;
	public static final int showCustom = 2131298816;
	public static final int showHome = 2131298817;
	public static final int showTitle = 2131298818;
	public static final int signin_pane = 2131298819;
	public static final int sin = 2131298820;
	public static final int skip = 2131298821;
	public static final int skipCollapsed = 2131298822;
	public static final int skipped = 2131298823;
	public static final int slide = 2131298824;
	public static final int small = 2131298825;
	public static final int snackbar_action = 2131298826;
	public static final int snackbar_text = 2131298827;
	public static final int snap = 2131298828;
	public static final int snapMargins = 2131298829;
	public static final int south = 2131298830;
	public static final int spacer = 2131298831;
	public static final int special_effects_controller_view_tag = 2131298832;
	public static final int spinner = 2131298833;
	public static final int spinner_item_reqisition_status = 2131298834;
	public static final int spinner_store = 2131298835;
	public static final int spline = 2131298836;
	public static final int split_action_bar = 2131298837;
	/**
	 * Six spn blank finals take 2131298838 to 2131298843, after split_action_bar (2131298837).
	 * spread resumes the initialized values at 2131298844.
	 */
	public static final int spnCharacterPerLineSpinner;
	public static final int spnConnectionType;
	public static final int spnDiscountType;
	public static final int spnPaymentType;
	public static final int spnReceiptPaperSizeSpinner;
	public static final int spnScalePdfReceipt;

  /**
   * spread (2131298844) precedes spread_inside (2131298845), because the bare name sorts first.
   */
  public static final int spread = 2131298844;

  public static final int spread_inside = 2131298845;

  public static final int spring = 2131298846;

  public static final int square = 2131298847;

  public static final int src_atop = 2131298848;

  public static final int src_in = 2131298849;

  public static final int src_over = 2131298850;

  public static final int standard = 2131298851;

  public static final int start = 2131298852;

  public static final int startHorizontal = 2131298853;

  public static final int startToEnd = 2131298854;

  public static final int startVertical = 2131298855;

  public static final int staticLayout = 2131298856;

  public static final int staticPostLayout = 2131298857;

  public static final int static_overlay_container = 2131298858;

  public static final int status_bar_latest_event_content = 2131298859;

  public static final int stop = 2131298860;

  /**
   * storeAddress, storeIcon and storeName (2131298861 to 2131298863) precede store_address
   * (2131298864) and the other store_ names, because uppercase letters sort below '_'.
   * storeAddress and store_address are two fields with different values.
   */
  public static final int storeAddress = 2131298861;

  public static final int storeIcon = 2131298862;

  public static final int storeName = 2131298863;

  public static final int store_address = 2131298864;

  public static final int store_btn_save = 2131298865;

  public static final int store_company = 2131298866;

  public static final int store_country = 2131298867;

  public static final int store_email = 2131298868;

  public static final int store_license_expire = 2131298869;

  public static final int store_license_type = 2131298870;

  public static final int store_phone = 2131298871;

  public static final int store_province_city = 2131298872;

  public static final int stretch = 2131298873;

  /**
   * Blank final 2131298874, between stretch (2131298873) and sub_item (2131298875). 'subI' sorts
   * below 'sub_' because 'I' is below '_'.
   */
  public static final int subId;

  public static final int sub_item = 2131298875;

  public static final int sub_item_address = 2131298876;

  public static final int sub_item_id = 2131298877;

  public static final int sub_item_mail = 2131298878;

  public static final int sub_item_name = 2131298879;

  public static final int sub_item_phone_number = 2131298880;

  public static final int submenuarrow = 2131298881;

  public static final int submit_area = 2131298882;

  public static final int supportScrollUp = 2131298883;

  public static final int support_main = 2131298884;

  public static final int support_text = 2131298885;

  /**
   * The sw fields alternate. swAutoCutPaper is a blank final at 2131298886 and
   * swBarcodeScannerEnable is initialized at 2131298887. swEnablePrinter and swSupportPrintLabel
   * are blank finals at 2131298888 and 2131298889.
   */
  public static final int swAutoCutPaper;

  public static final int swBarcodeScannerEnable = 2131298887;

  public static final int swEnablePrinter;

  public static final int swSupportPrintLabel;

  public static final int sw_birthday = 2131298890;

  public static final int sw_debt = 2131298891;

  public static final int sw_delivery = 2131298892;

  public static final int sw_stock = 2131298893;

  public static final int switchWidget = 2131298894;

  public static final int sync_code = 2131298895;

  public static final int sync_pane = 2131298896;

  public static final int sync_reset = 2131298897;

  public static final int sync_submit = 2131298898;

  /**
   * tabLayout and tabShowProductLists are blank finals (2131298899, 2131298901) on either side of
   * the initialized tabMode (2131298900). tabs (2131298902) and tabs_main, a blank final at
   * 2131298903, follow.
   */
  public static final int tabLayout;

  public static final int tabMode = 2131298900;

  public static final int tabShowProductLists;

  public static final int tabs = 2131298902;

  public static final int tabs_main;

  public static final int tag_accessibility_actions = 2131298904;

  public static final int tag_accessibility_clickable_spans = 2131298905;

  public static final int tag_accessibility_heading = 2131298906;

  public static final int tag_accessibility_pane_title = 2131298907;

  public static final int tag_on_apply_window_listener = 2131298908;

  public static final int tag_on_receive_content_listener = 2131298909;

  public static final int tag_on_receive_content_mime_types = 2131298910;

  public static final int tag_screen_reader_focusable = 2131298911;

  public static final int tag_state_description = 2131298912;

  public static final int tag_transition_group = 2131298913;

  public static final int tag_unhandled_key_event_manager = 2131298914;

  public static final int tag_unhandled_key_listeners = 2131298915;

  public static final int tag_window_insets_animation_callback = 2131298916;

  /**
   * Blank final 2131298917. The tbl_ names after it start at 2131298918, since 'O' is below '_'.
   */
  public static final int tblOrderItemsTable;

  public static final int tbl_detail_payment = 2131298918;

  public static final int tbl_vendor_detail = 2131298919;

  /**
   * Blank final 2131298920, between tbl_vendor_detail (2131298919) and testHttpPost2_Msg
   * (2131298921).
   */
  public static final int tbrDiscountOnPO;

  /**
   * testHttpPost2_ (2131298921, 2131298922) precedes testHttpPost_ (2131298923, 2131298924)
   * because '2' (50) sorts below '_' (95).
   */
  public static final int testHttpPost2_Msg = 2131298921;

  public static final int testHttpPost2_Status = 2131298922;

  public static final int testHttpPost_Msg = 2131298923;

  public static final int testHttpPost_Status = 2131298924;

  public static final int test_checkbox_android_button_tint = 2131298925;

  public static final int test_checkbox_app_button_tint = 2131298926;

  public static final int test_radiobutton_android_button_tint = 2131298927;

  public static final int test_radiobutton_app_button_tint = 2131298928;

  /**
   * text, text1 and text2 take 2131298929 to 2131298931, then textEnd follows at 2131298932, since
   * digits sort below uppercase letters.
   */
  public static final int text = 2131298929;

  public static final int text1 = 2131298930;

  public static final int text2 = 2131298931;

  public static final int textEnd = 2131298932;

  public static final int textInputEditText = 2131298933;

  public static final int textSpacerNoButtons = 2131298934;

  public static final int textSpacerNoTitle = 2131298935;

  public static final int textStart = 2131298936;

  public static final int textTop = 2131298937;

  public static final int textView = 2131298938;

  public static final int textView_syncActivity_termAndConditions = 2131298939;

  public static final int text_input_end_icon = 2131298940;

  public static final int text_input_error_icon = 2131298941;

  public static final int text_input_start_icon = 2131298942;

  public static final int textinput_counter = 2131298943;

  public static final int textinput_error = 2131298944;

  public static final int textinput_helper_text = 2131298945;

  public static final int textinput_placeholder = 2131298946;

  public static final int textinput_prefix_text = 2131298947;

  public static final int textinput_suffix_text = 2131298948;

  public static final int tfReceiverName = 2131298949;

  public static final int tfReceiverPhone = 2131298950;

  /**
   * Blank final 2131298951, between tfReceiverPhone (2131298950) and thing_proto (2131298952).
   * 'the' sorts below 'thi'.
   */
  public static final int thermalPrintCard;

  public static final int thing_proto = 2131298952;

  public static final int time = 2131298953;

  public static final int timePicker = 2131298954;

  public static final int timestampTextView = 2131298955;

  public static final int title = 2131298956;

  public static final int titleDividerNoCustom = 2131298957;

  public static final int titleLayout = 2131298958;

  public static final int titleTextView = 2131298959;

  public static final int title_new_devices = 2131298960;

  public static final int title_paired_devices = 2131298961;

  public static final int title_template = 2131298962;

  public static final int toggle = 2131298963;

  public static final int toolbar = 2131298964;

  public static final int top = 2131298965;

  public static final int topPanel = 2131298966;

  public static final int toplayout = 2131298967;

  public static final int touch_outside = 2131298968;

  public static final int transitionToEnd = 2131298969;

  public static final int transitionToStart = 2131298970;

  public static final int transition_current_scene = 2131298971;

  public static final int transition_layout_save = 2131298972;

  public static final int transition_position = 2131298973;

  public static final int transition_scene_layoutid_cache = 2131298974;

  public static final int transition_transform = 2131298975;

  public static final int tree_drowdown_listitems = 2131298976;

  public static final int triangle = 2131298977;

  /**
   * From tvActualBacklog (2131298978) to tvVersionName (2131299146), the tv fields switch between
   * blank finals and initializers. tvAfterDiscount and tvAmountOfSold come from the static block
   * at 2131298979 and 2131298980. The initialized tvAppSlogan follows at 2131298981.
   */
  public static final int tvActualBacklog;

  public static final int tvAfterDiscount;

  public static final int tvAmountOfSold;

  public static final int tvAppSlogan = 2131298981;

  public static final int tvBacklog;

  public static final int tvBarcode = 2131298983;

  public static final int tvBelow;

  public static final int tvChild = 2131298985;

  /**
   * tvCode, a blank final at 2131298986, and tvCodeLabel, initialized at 2131298987, are adjacent.
   * The shorter name sorts first.
   */
  public static final int tvCode;

  public static final int tvCodeLabel = 2131298987;

  public static final int tvContent = 2131298988;

  public static final int tvCreatedBy;

  public static final int tvCreatedDate;

  public static final int tvCurrent;

  public static final int tvCurrentDebt;

  public static final int tvCurrentValue = 2131298993;

  public static final int tvCustomerAddress;

  public static final int tvCustomerBarCode;

  public static final int tvCustomerCode;

  public static final int tvCustomerEmail;

  /**
   * tvCustomerName (2131298998, static block) is followed by tvCustomerNameLabel (2131298999,
   * initialized) and tvCustomerPhone (2131299000, static block).
   */
  public static final int tvCustomerName;

  public static final int tvCustomerNameLabel = 2131298999;

  public static final int tvCustomerPhone;

  public static final int tvDate = 2131299001;

  public static final int tvDateLabel = 2131299002;

  public static final int tvDatePeriod;

  public static final int tvDateTitle = 2131299004;

  public static final int tvDelimiterBottom = 2131299005;

  public static final int tvDelimiterTop = 2131299006;

  public static final int tvDelivering;

  public static final int tvDeliveryDate = 2131299008;

  public static final int tvDeliveryTime = 2131299009;

  public static final int tvDescription;

  public static final int tvDialogInputDecimalTitle;

  public static final int tvDiscount;

  public static final int tvDiscountLabel = 2131299013;

  public static final int tvDiscountOnItems;

  public static final int tvDiscountOnPurchase;

  public static final int tvDiscountOnTotalPurchaseAmount;

  public static final int tvDiscountOnTotalPurchaseLabel = 2131299017;

  public static final int tvDisplayNumber;

  public static final int tvEmailAddress;

  public static final int tvEmployeeName = 2131299020;

  public static final int tvEmployeeNameLabel = 2131299021;

  public static final int tvEmptyMessage;

  public static final int tvEmptyReqItem;

  public static final int tvEmptyVendorMsg;

  public static final int tvErrorMsg;

  public static final int tvEstimateOrder;

  public static final int tvEstimateOrderSign = 2131299027;

  public static final int tvFromMonthYear = 2131299028;

  public static final int tvGroup = 2131299029;

  public static final int tvHaveToPay = 2131299030;

  public static final int tvHaveToPayLabel = 2131299031;

  public static final int tvHeaderOrderNumber = 2131299032;

  public static final int tvHeaderProductname = 2131299033;

  public static final int tvHeaderQuantity = 2131299034;

  public static final int tvHeaderUnitName = 2131299035;

  public static final int tvHistory = 2131299036;

  public static final int tvInHoldingList;

  public static final int tvInStock;

  public static final int tvIndex = 2131299039;

  public static final int tvItem = 2131299040;

  public static final int tvItemDescription;

  public static final int tvItemName = 2131299042;

  public static final int tvItemNote = 2131299043;

  public static final int tvItemOrderNumber;

  public static final int tvItemPrice = 2131299045;

  public static final int tvItemProductname;

  public static final int tvItemQuantity;

  public static final int tvItemSubTotal = 2131299048;

  public static final int tvItemTitle;

  public static final int tvItemUnit = 2131299050;

  public static final int tvItemUnitName;

  public static final int tvLabelCreatedBy = 2131299052;

  public static final int tvLabelDateTime = 2131299053;

  public static final int tvLabelNote = 2131299054;

  public static final int tvLabelShipTo = 2131299055;

  public static final int tvLabelStoreName = 2131299056;

  public static final int tvLabelStorePhoneNumber = 2131299057;

  public static final int tvLeftText;

  public static final int tvName = 2131299059;

  public static final int tvNameAndUnit = 2131299060;

  public static final int tvNeedToPay;

  public static final int tvNewDebt;

  public static final int tvNewDebtLabel = 2131299063;

  public static final int tvNote;

  public static final int tvNoteLabel = 2131299065;

  public static final int tvOldDebt = 2131299066;

  public static final int tvOldDebtLabel = 2131299067;

  public static final int tvOption7Days;

  public static final int tvOptionDate;

  public static final int tvOptionDelivered;

  public static final int tvOptionMonth;

  public static final int tvOptionNotDeliveried;

  public static final int tvOptionYear;

  public static final int tvOrdered;

  public static final int tvOtherEmails = 2131299075;

  public static final int tvOutOfStock;

  public static final int tvPOId = 2131299077;

  public static final int tvPeriod;

  public static final int tvPhone = 2131299079;

  public static final int tvPhoneLabel = 2131299080;

  public static final int tvPrepaid;

  public static final int tvPrepaidLabel = 2131299082;

  public static final int tvPrice;

  public static final int tvPriceLabel = 2131299084;

  public static final int tvProductCode;

  public static final int tvProductIdAndName;

  /**
   * tvProductName is a blank final at 2131299087. It precedes both label fields below it because
   * the bare name sorts first.
   */
  public static final int tvProductName;

  /**
   * tvProductNameLabel (2131299088) and tvProductnameLabel (2131299089) differ only in the case of
   * one letter. Java treats them as two fields, and 'N' (78) sorts below 'n' (110).
   */
  public static final int tvProductNameLabel = 2131299088;

  public static final int tvProductnameLabel = 2131299089;

  public static final int tvPurchaseTitle;

  public static final int tvQuantity;

  public static final int tvQuantity2 = 2131299092;

  public static final int tvQuantityAndPrice;

  public static final int tvQuantityInHoldingList;

  public static final int tvQuantityLabel = 2131299095;

  public static final int tvReceiptTitle = 2131299096;

  public static final int tvReceiverName;

  public static final int tvReceiverPhone;

  public static final int tvRemain;

  public static final int tvRemainLabel = 2131299100;

  public static final int tvReqId = 2131299101;

  /**
   * Four tvRequisition blank finals (2131299102 to 2131299105) precede the initialized
   * tvRequisitionTitle at 2131299106.
   */
  public static final int tvRequisitionCreateDate;

  public static final int tvRequisitionId;

  public static final int tvRequisitionNextActionDescription;

  public static final int tvRequisitionStatus;

  public static final int tvRequisitionTitle = 2131299106;

  public static final int tvRightText;

  public static final int tvSalePrice;

  public static final int tvSalePriceAndQuantity = 2131299109;

  public static final int tvSendEmailStatus;

  public static final int tvSerial = 2131299111;

  public static final int tvShipDateTime;

  public static final int tvShipTo;

  public static final int tvShipToAddress;

  public static final int tvShipToLabel = 2131299115;

  public static final int tvShipToNote;

  public static final int tvShipToPhoneNumber = 2131299117;

  public static final int tvShipToPhoneNumberLabel = 2131299118;

  public static final int tvShipToStatus;

  public static final int tvStatus;

  public static final int tvStoreMessage = 2131299121;

  public static final int tvStoreName;

  public static final int tvStorePhoneAndAddress;

  public static final int tvStorePhoneNumber;

  public static final int tvSubTotal;

  public static final int tvSubTotalLabel = 2131299126;

  public static final int tvSuggestionPrice;

  public static final int tvSummaryLabel = 2131299128;

  public static final int tvSummaryRemain;

  public static final int tvTitle;

  public static final int tvTotal;

  public static final int tvTotalDiscountOnItems;

  public static final int tvTotalInDetail;

  public static final int tvTotalNeedToOrder;

  public static final int tvTotalOfPayment;

  public static final int tvTotalOfPaymentBottom;

  public static final int tvTotalQuantityInHoldingList;

  public static final int tvUnit;

  public static final int tvUnitLabel = 2131299139;

  public static final int tvUpper;

  public static final int tvValue;

  public static final int tvVendorContactName;

  public static final int tvVendorName;

  public static final int tvVendorNameLabel = 2131299144;

  public static final int tvVendorPhoneNumber;

  public static final int tvVersionName;

  /**
   * tv_Function (2131299147) opens the tv_ names because 'F' sorts below lowercase letters. The
   * tv_ group as a whole follows tvVersionName (2131299146) since '_' exceeds 'V'.
   */
  public static final int tv_Function = 2131299147;

  public static final int tv_action_description = 2131299148;

  public static final int tv_actual_revenue = 2131299149;

  public static final int tv_barcode = 2131299150;

  public static final int tv_content = 2131299151;

  public static final int tv_conversation_name = 2131299152;

  public static final int tv_cost = 2131299153;

  public static final int tv_current = 2131299154;

  public static final int tv_current_store = 2131299155;

  public static final int tv_date = 2131299156;

  public static final int tv_detail = 2131299157;

  public static final int tv_load_more = 2131299158;

  public static final int tv_madonhang_title = 2131299159;

  public static final int tv_name = 2131299160;

  public static final int tv_no_image = 2131299161;

  public static final int tv_nochat = 2131299162;

  public static final int tv_over_limit = 2131299163;

  public static final int tv_privacy = 2131299164;

  public static final int tv_profit = 2131299165;

  /**
   * The debt, delivery and stock reminder groups each list date, day and time, so matching fields
   * are three apart: debt_date is 2131299166, delivery_date 2131299169 and stock_date 2131299172.
   * 'date' precedes 'day' because 't' is below 'y'.
   */
  public static final int tv_reminder_debt_date = 2131299166;

  public static final int tv_reminder_debt_day = 2131299167;

  public static final int tv_reminder_debt_time = 2131299168;

  public static final int tv_reminder_delivery_date = 2131299169;

  public static final int tv_reminder_delivery_day = 2131299170;

  public static final int tv_reminder_delivery_time = 2131299171;

  public static final int tv_reminder_stock_date = 2131299172;

  public static final int tv_reminder_stock_day = 2131299173;

  public static final int tv_reminder_stock_time = 2131299174;

  public static final int tv_reset = 2131299175;

  public static final int tv_status = 2131299176;

  public static final int tv_thresold = 2131299177;

  public static final int tv_title = 2131299178;

  public static final int tv_top_customer = 2131299179;

  public static final int tv_top_product = 2131299180;

  public static final int tv_total_discount = 2131299181;

  public static final int tv_total_revenue_no_discount = 2131299182;

  public static final int tv_trangthai_title = 2131299183;

  public static final int tv_type = 2131299184;

  public static final int txtDetectCounter = 2131299185;

  /**
   * Blank final 2131299186, between txtDetectCounter (2131299185) and txt_rightFragTotal
   * (2131299187). 'T' sorts below '_'.
   */
  public static final int txtTitle;

  public static final int txt_rightFragTotal = 2131299187;

  public static final int unchecked = 2131299188;

  public static final int uniform = 2131299189;

  public static final int unit_btnAdd = 2131299190;

  public static final int unit_btnUpdate = 2131299191;

  public static final int unit_lvrightUnit = 2131299192;

  public static final int unit_name = 2131299193;

  public static final int unit_text = 2131299194;

  public static final int unit_toplayout = 2131299195;

  public static final int unit_txtName = 2131299196;

  public static final int unknown = 2131299197;

  public static final int unlabeled = 2131299198;

  public static final int up = 2131299199;

  public static final int update_btnUpdate = 2131299200;

  public static final int update_error = 2131299201;

  public static final int update_mainContent = 2131299202;

  public static final int update_tvStatus = 2131299203;

  public static final int update_tvVersion = 2131299204;

  public static final int update_wvContent = 2131299205;

  public static final int url = 2131299206;

  public static final int useLogo = 2131299207;

  public static final int userDevice_deviceList = 2131299208;

  /**
   * user_dialog_ownuser_row (2131299209) precedes user_dialogcbPwd (2131299210) because '_' (95)
   * is below 'c' (99).
   */
  public static final int user_dialog_ownuser_row = 2131299209;

  public static final int user_dialogcbPwd = 2131299210;

  public static final int user_dialogerror = 2131299211;

  public static final int user_dialogtxtConfirmPwd = 2131299212;

  public static final int user_dialogtxtNewPwd = 2131299213;

  public static final int user_dialogtxtOldPwd = 2131299214;

  public static final int user_login = 2131299215;

  public static final int user_txtAddition = 2131299216;

  /**
   * vendorAddress is initialized at 2131299217 and followed by the blank final
   * vendorAddressEditTextView at 2131299218. vendorPhone and vendorPhoneImageButton are
   * initialized (2131299223, 2131299224), while vendorPhoneTextView is a blank final at
   * 2131299225.
   */
  public static final int vendorAddress = 2131299217;

  public static final int vendorAddressEditTextView;

  public static final int vendorCodeTextView;

  public static final int vendorEmailAddressTextView;

  public static final int vendorName;

  public static final int vendorNameTextView;

  public static final int vendorPhone = 2131299223;

  public static final int vendorPhoneImageButton = 2131299224;

  public static final int vendorPhoneTextView;

  public static final int vendor_recycler_view_item_callButton = 2131299226;

  public static final int vendor_recycler_view_item_codeTextView = 2131299227;

  public static final int vendor_recycler_view_item_debtTextView = 2131299228;

  public static final int vendor_recycler_view_item_deleteButton = 2131299229;

  public static final int vendor_recycler_view_item_detailButton = 2131299230;

  public static final int vendor_recycler_view_item_nameTextView = 2131299231;

  public static final int vertical = 2131299232;

  public static final int vertical_only = 2131299233;

  public static final int video_list = 2131299234;

  public static final int video_status = 2131299235;

  public static final int viewItemBottomLine = 2131299236;

  public static final int viewPager = 2131299237;

  /**
   * The capitalised DeviceNameTextView and OSVersionTextView (2131299238, 2131299239) precede
   * currentDevice and deleteButton (2131299240, 2131299241).
   */
  public static final int view_item_device_DeviceNameTextView = 2131299238;

  public static final int view_item_device_OSVersionTextView = 2131299239;

  public static final int view_item_device_currentDevice = 2131299240;

  public static final int view_item_device_deleteButton = 2131299241;

  public static final int view_item_requisition_addDebtButton = 2131299242;

  public static final int view_item_requisition_attachAnimationImageButton = 2131299243;

  public static final int view_item_requisition_createdTextInputEditText = 2131299244;

  public static final int view_item_requisition_editButton = 2131299245;

  public static final int view_item_requisition_idTextInputEditText = 2131299246;

  public static final int view_item_requisition_infoAnimationImageButton = 2131299247;

  public static final int view_item_requisition_receivedButton = 2131299248;

  public static final int view_item_requisition_shareAnimationImageButton = 2131299249;

  public static final int view_item_requisition_statusTextView = 2131299250;

  public static final int view_item_requisition_vendorNameTextView = 2131299251;

  public static final int view_offset_helper = 2131299252;

  public static final int view_pager = 2131299253;

  public static final int view_product_attribute_edit = 2131299254;

  public static final int view_product_attribute_name = 2131299255;

  public static final int view_product_attribute_remove = 2131299256;

  public static final int view_product_attribute_type = 2131299257;

  public static final int view_transition = 2131299258;

  public static final int view_tree_lifecycle_owner = 2131299259;

  public static final int view_tree_saved_state_registry_owner = 2131299260;

  public static final int view_tree_view_model_store_owner = 2131299261;

  public static final int view_vendor_contact_item_address = 2131299262;

  public static final int view_vendor_contact_item_btnDelete = 2131299263;

  public static final int view_vendor_contact_item_btnEdit = 2131299264;

  public static final int view_vendor_contact_item_buttons = 2131299265;

  public static final int view_vendor_contact_item_call_img = 2131299266;

  public static final int view_vendor_contact_item_email = 2131299267;

  public static final int view_vendor_contact_item_id_number = 2131299268;

  public static final int view_vendor_contact_item_name = 2131299269;

  public static final int view_vendor_contact_item_note = 2131299270;

  public static final int view_vendor_contact_item_phone = 2131299271;

  /**
   * viewPager (2131299237), view_pager (2131299253), viewpager (2131299272) and viewpager_main (a
   * blank final at 2131299273) are four separate fields. Case and underscores place them far
   * apart, since 'P' is below '_', which is below 'p'.
   */
  public static final int viewpager = 2131299272;

  public static final int viewpager_main;

  public static final int visible = 2131299274;

  public static final int visible_removing_fragment_view_tag = 2131299275;

  /**
   * The three vp blank finals, 2131299276 to 2131299278, come just before warehouse_header at
   * 2131299279.
   */
  public static final int vpMainPager;

  public static final int vpMainSetting;

  public static final int vpProductList;

  public static final int warehouse_header = 2131299279;

  public static final int warehouse_lvLeftPanel = 2131299280;
    public static final int west = 2131299281;
    public static final int wide = 2131299282;
    public static final int withText = 2131299283;
    public static final int withinBounds = 2131299284;
    public static final int wrap = 2131299285;
    public static final int wrap_content = 2131299286;
    public static final int wrap_content_constrained = 2131299287;
    public static final int wrapped_composition_tag = 2131299288;
    public static final int x_left = 2131299289;
    public static final int x_right = 2131299290;
    /**
     * Last value, 2131299291, which is 16184356 below Integer.MAX_VALUE (2147483647). Every number
     * in this class starts at 21312 and none exceeds this one, so each is a positive int. The sum
     * of any two exceeds 2147483647 and overflows int arithmetic.
     */
    public static final int zero_corner_chip = 2131299291;

    /**
     * The fields declared above without a value are blank finals. Each gets its one value in the
     * static block below, so none of them is a compile-time constant. They cannot be used as switch case
     * labels, and other classes read them from ViewIds at run time. Changing an assignment
     * therefore takes effect without recompiling callers. Each must be assigned exactly once in
     * that block; a missing or second assignment does not compile.
     */
    static {
        // These assignments run top to bottom once, during initialization of ViewIds. They are
        // listed in the same relative order as the blank finals above them, so their numbers rise.
        addNewButton = 2131296360;
        atcCustomerKeyword = 2131296378;
        atcProductKeyword = 2131296379;
        atcProductSearchView = 2131296380;
        atcSearchCustomer = 2131296381;
        btFloatAddRequisition = 2131296422;
        btnBack = 2131296431;
        btnBarCode = 2131296432;
        btnCall = 2131296433;
        btnCancel = 2131296434;
        btnClearAll = 2131296435;
        btnClose = 2131296436;
        btnContact = 2131296437;
        btnDecimalSeparator = 2131296438;
        btnDelete = 2131296439;
        btnDelivery = 2131296440;
        btnEditPrice = 2131296441;
        btnEditQuantity = 2131296442;
        btnEditReqItem = 2131296443;
        btnFilterOptions = 2131296445;
        btnHolidngList = 2131296448;
        btnHome = 2131296449;
        btnImportAll = 2131296450;
        btnImportProduct = 2131296451;
        // Assigned in the same relative place as its declaration, between btnImportProduct
        // (2131296451) and btnInfo (2131296453).
        btnQuabeRoItem = 2131296452;
        btnInfo = 2131296453;
        btnLater = 2131296454;
        btnMinusOne = 2131296455;
        btnMore = 2131296456;
        btnNewPurchase = 2131296459;
        btnNext = 2131296460;
        btnNumberDoubleZero = 2131296461;
        btnNumberEight = 2131296462;
        btnNumberFive = 2131296463;
        btnNumberFour = 2131296464;
        btnNumberNine = 2131296465;
        btnNumberOne = 2131296466;
        btnNumberSeven = 2131296467;
        btnNumberSix = 2131296468;
        btnNumberThree = 2131296469;
        btnNumberTrippleZero = 2131296470;
        btnNumberTwo = 2131296471;
        btnNumberZero = 2131296472;
        btnOk = 2131296473;
        btnOrder = 2131296475;
        btnPayAll = 2131296476;
        btnPlusOne = 2131296477;
        btnPrint = 2131296478;
        btnReviewPdf = 2131296479;
        btnSave = 2131296480;
        btnSaveReceiptFooterMessage = 2131296481;
        btnSearchBarcodeCustomer = 2131296482;
        btnSelectBlueToothDevice = 2131296483;
        btnSend = 2131296484;
        btnSendViaApp = 2131296485;
        btnSendViaEmail = 2131296486;
        btnStatus = 2131296488;
        btnTestConnection = 2131296491;
        btnUpdate = 2131296494;
        // The jump from btnUpdate's 2131296494 to 2131296566 skips the numbers held by the
        // initialized fields declared from btn_add_store (2131296495) to carryVelocity
        // (2131296565).
        cartItemLayout = 2131296566;
        chkAutoCheckDelivery = 2131296643;
        chkAutoEditPOItemPrice = 2131296644;
        chkAutoEditPOItemQuantity = 2131296645;
        chkAutoFillPrepaid = 2131296646;
        chkAutoShowKeyboarForNextSearch = 2131296647;
        chkCurrencyStartPosition = 2131296648;
        chkDeliveredAll = 2131296650;
        chkFavorite = 2131296651;
        chkItem = 2131296652;
        chkPrintProductCode = 2131296653;
        chkPrintStoreLogo = 2131296654;
        chkPrintWithUnicode = 2131296655;
        chkScanBarcodeInFullScreenMode = 2131296656;
        chkShouldPrintDiscountOnReceipt = 2131296657;
        chkUpdateSalePrice = 2131296658;
        closeButton = 2131296668;
        closeImageButton = 2131296669;
        cloudPrintCard = 2131296672;
        customerAddress = 2131296752;
        customerAddressTextView = 2131296753;
        customerCode = 2131296754;
        customerEmail = 2131296755;
        customerItemRecyclerView = 2131296756;
        customerName = 2131296757;
        customerNameTextView = 2131296758;
        customerPhone = 2131296759;
        customerPhoneTextView = 2131296760;
        cvDebt = 2131296812;
        cvPrepaid = 2131296814;
        cvShipTo = 2131296816;
        // The jump from cvShipTo's 2131296816 to 2131297211 skips the initialized fields from
        // cv_create (2131296817) to edtAfterDiscount (2131297210).
        edtCurrencySymbol = 2131297211;
        edtDeliveryDate = 2131297213;
        edtDeliveryTime = 2131297214;
        edtEnterEmail = 2131297216;
        edtFooterReceiptMessage = 2131297217;
        edtIpAddress = 2131297218;
        edtNote = 2131297219;
        edtPrinterPort = 2131297220;
        edtReceiverName = 2131297221;
        edtReceiverPhone = 2131297222;
        edtSearchKeyword = 2131297223;
        edtShipToAddress = 2131297224;
        edtThermalPrinterDotPerLine = 2131297225;
        employeeEmailTextView = 2131297242;
        employeeItemRecyclerView = 2131297243;
        employeeNameTextView = 2131297244;
        employeePhoneTextView = 2131297245;
        emptyLayout = 2131297246;
        errorMsg = 2131297253;
        fbMoreOptions = 2131297260;
        fbReviewStock = 2131297261;
        fbSync = 2131297262;
        // These history assignments skip 2131297544, 2131297558 and 2131297559, the values of the
        // initialized historyFromDateRow, historyTitleTextView and historyToDateRow.
        historyEmptyItemMessageTextView = 2131297540;
        historyFilterOptionReferenceRecyclerView = 2131297541;
        historyFilterSearchKeywordEditText = 2131297542;
        historyFilterSelectItemInListTextView = 2131297543;
        historyFromDateTextView = 2131297545;
        historyHomeMenuImageButton = 2131297546;
        historyKeywordTextInputEditText = 2131297547;
        historyKeywordTextInputLayout = 2131297548;
        historyMainListRecyclerView = 2131297549;
        historyMoreOptionImageButton = 2131297550;
        historyOkButton = 2131297551;
        historyOptionsLayout = 2131297552;
        historyOverlay = 2131297553;
        historyPeriodLayout = 2131297554;
        historyPeriodTextView = 2131297555;
        historySearchTypeButton = 2131297556;
        historySearchTypeSpinner = 2131297557;
        historyToDateTextView = 2131297560;
        historyTotalCash = 2131297561;
        historyTotalContainerLinearLayout = 2131297562;
        historyTotalRevenue = 2131297563;
        homeButton = 2131297584;
        // The imb assignments skip only 2131297609, the initialized value of imbEditShipTo.
        imbAdd = 2131297600;
        imbBack = 2131297601;
        imbCall = 2131297602;
        imbClearCustomerKeyword = 2131297603;
        imbClearProductKeyword = 2131297604;
        imbClearText = 2131297605;
        imbClose = 2131297606;
        imbDelete = 2131297607;
        imbDelivering = 2131297608;
        imbHoldingReceipt = 2131297610;
        imbHome = 2131297611;
        imbMinus = 2131297612;
        imbMoreOptions = 2131297613;
        imbOptions = 2131297614;
        imbOrder = 2131297615;
        imbProductSearch = 2131297616;
        imbQRcode = 2131297617;
        imbSearch = 2131297618;
        imbSetupPrinter = 2131297619;
        imbSetupReceipt = 2131297620;
        itemCheckBox = 2131297690;
        itemGenericCodeTextView = 2131297691;
        itemGenericTextTextView = 2131297693;
        itemHistoryCode = 2131297694;
        itemHistoryCreatedBy = 2131297695;
        itemHistoryCreatedDate = 2131297696;
        itemHistoryCustomerName = 2131297697;
        itemHistoryDuplicateButton = 2131297698;
        itemHistoryNote = 2131297699;
        itemHistoryPrePaid = 2131297700;
        itemHistoryTitleContainerLinearLayout = 2131297701;
        itemHistoryTitleTextView = 2131297702;
        itemHistoryTotal = 2131297703;
        ivAddRequisition = 2131297733;
        keywordProductAutoComplete = 2131297743;
        keywordSearchView = 2131297744;
        layoutNote = 2131297758;
        layoutProgressBar = 2131297760;
        layoutTitle = 2131297762;
        lblRightText = 2131297768;
        llTotalDetails = 2131297864;
        mainMenuButton = 2131297889;
        mainTabLayout = 2131297890;
        mainViewPager = 2131297891;
        moreOptionsButton = 2131298014;
        noteEditText = 2131298074;
        numPadView = 2131298082;
        optionButton = 2131298089;
        orderLayout = 2131298091;
        radioGroupPeriodTypes = 2131298518;
        rcvAttributeItems = 2131298520;
        rcvEmails = 2131298522;
        rcvListProducts = 2131298524;
        rcvPOItems = 2131298526;
        rcvRecentBoughtProducts = 2131298527;
        rcvReleaseMessages = 2131298528;
        rcvSalePriceSuggestions = 2131298529;
        rcvSoldProductItems = 2131298530;
        rcvValneViaItems = 2131298531;
        rcvVendors = 2131298532;
        rdbAddNewProduct = 2131298543;
        rdbAddNewVendor = 2131298544;
        rdbCustomPeriod = 2131298545;
        rdbItem = 2131298546;
        rdbLast30Days = 2131298547;
        rdbLast7Days = 2131298548;
        rdbSevenDays = 2131298549;
        rdbShowHoldingList = 2131298550;
        rdbThirtyDays = 2131298551;
        rdbThisMonth = 2131298552;
        rdbThisWeek = 2131298553;
        rdbToday = 2131298554;
        refreshLayout = 2131298599;
        // welsaTraHoldingListRecyclerView, rdbShowHoldingList and tvInHoldingList each have their
        // own value. They are unrelated to one another as numbers.
        welsaTraHoldingListRecyclerView = 2131298631;
        // 2131298632 follows welsaTraHoldingListRecyclerView's 2131298631 here, in the same order
        // as the declarations.
        requisitionToggleMenu = 2131298632;
        rlProgressBar = 2131298644;
        rlTotalHeader = 2131298645;
        rowAutoCutPaper = 2131298655;
        rowBluetoothAddress = 2131298656;
        rowCharacterPerLine = 2131298657;
        rowConnectionType = 2131298658;
        rowDiscountOnTotalPurchase = 2131298662;
        rowIPAddress = 2131298665;
        rowPaperSize = 2131298669;
        rowPort = 2131298670;
        rowPrinterSupportPrintLabel = 2131298671;
        rvCustomerAttributes = 2131298678;
        rvItems = 2131298679;
        rvMultipleChoices = 2131298680;
        rvProductItems = 2131298681;
        rvReqItems = 2131298682;
        rvRequisition = 2131298683;
        rvSingleChoice = 2131298685;
        salePriceTextView = 2131298687;
        saveButton = 2131298688;
        searchVendorAutoCompleteTextView = 2131298702;
        shareReceiptCardView = 2131298788;
        shipToAddressEditText = 2131298812;
        shipToReceiverNameEditText = 2131298813;
        shipToReceiverPhoneEditText = 2131298814;
        spnCharacterPerLineSpinner = 2131298838;
        spnConnectionType = 2131298839;
        spnDiscountType = 2131298840;
        spnPaymentType = 2131298841;
        spnReceiptPaperSizeSpinner = 2131298842;
        spnScalePdfReceipt = 2131298843;
        subId = 2131298874;
        swAutoCutPaper = 2131298886;
        swEnablePrinter = 2131298888;
        swSupportPrintLabel = 2131298889;
        tabLayout = 2131298899;
        tabShowProductLists = 2131298901;
        tabs_main = 2131298903;
        tblOrderItemsTable = 2131298917;
        tbrDiscountOnPO = 2131298920;
        thermalPrintCard = 2131298951;
        // The tv assignments from here to tvVersionName skip the numbers held by initialized tv
        // fields. For example, 2131298981 belongs to tvAppSlogan and falls between tvAmountOfSold
        // and tvBacklog.
        tvActualBacklog = 2131298978;
        tvAfterDiscount = 2131298979;
        tvAmountOfSold = 2131298980;
        tvBacklog = 2131298982;
        tvBelow = 2131298984;
        tvCode = 2131298986;
        tvCreatedBy = 2131298989;
        tvCreatedDate = 2131298990;
        tvCurrent = 2131298991;
        tvCurrentDebt = 2131298992;
        tvCustomerAddress = 2131298994;
        tvCustomerBarCode = 2131298995;
        tvCustomerCode = 2131298996;
        tvCustomerEmail = 2131298997;
        tvCustomerName = 2131298998;
        tvCustomerPhone = 2131299000;
        tvDatePeriod = 2131299003;
        tvDelivering = 2131299007;
        tvDescription = 2131299010;
        tvDialogInputDecimalTitle = 2131299011;
        tvDiscount = 2131299012;
        tvDiscountOnItems = 2131299014;
        tvDiscountOnPurchase = 2131299015;
        tvDiscountOnTotalPurchaseAmount = 2131299016;
        tvDisplayNumber = 2131299018;
        tvEmailAddress = 2131299019;
        tvEmptyMessage = 2131299022;
        tvEmptyReqItem = 2131299023;
        tvEmptyVendorMsg = 2131299024;
        tvErrorMsg = 2131299025;
        tvEstimateOrder = 2131299026;
        tvInHoldingList = 2131299037;
        tvInStock = 2131299038;
        tvItemDescription = 2131299041;
        tvItemOrderNumber = 2131299044;
        tvItemProductname = 2131299046;
        tvItemQuantity = 2131299047;
        tvItemTitle = 2131299049;
        tvItemUnitName = 2131299051;
        tvLeftText = 2131299058;
        tvNeedToPay = 2131299061;
        tvNewDebt = 2131299062;
        tvNote = 2131299064;
        tvOption7Days = 2131299068;
        tvOptionDate = 2131299069;
        tvOptionDelivered = 2131299070;
        tvOptionMonth = 2131299071;
        tvOptionNotDeliveried = 2131299072;
        tvOptionYear = 2131299073;
        tvOrdered = 2131299074;
        tvOutOfStock = 2131299076;
        tvPeriod = 2131299078;
        tvPrepaid = 2131299081;
        tvPrice = 2131299083;
        tvProductCode = 2131299085;
        tvProductIdAndName = 2131299086;
        tvProductName = 2131299087;
        tvPurchaseTitle = 2131299090;
        tvQuantity = 2131299091;
        tvQuantityAndPrice = 2131299093;
        tvQuantityInHoldingList = 2131299094;
        tvReceiverName = 2131299097;
        tvReceiverPhone = 2131299098;
        tvRemain = 2131299099;
        tvRequisitionCreateDate = 2131299102;
        tvRequisitionId = 2131299103;
        tvRequisitionNextActionDescription = 2131299104;
        tvRequisitionStatus = 2131299105;
        tvRightText = 2131299107;
        tvSalePrice = 2131299108;
        tvSendEmailStatus = 2131299110;
        tvShipDateTime = 2131299112;
        tvShipTo = 2131299113;
        tvShipToAddress = 2131299114;
        tvShipToNote = 2131299116;
        tvShipToStatus = 2131299119;
        tvStatus = 2131299120;
        tvStoreName = 2131299122;
        tvStorePhoneAndAddress = 2131299123;
        tvStorePhoneNumber = 2131299124;
        tvSubTotal = 2131299125;
        tvSuggestionPrice = 2131299127;
        tvSummaryRemain = 2131299129;
        tvTitle = 2131299130;
        tvTotal = 2131299131;
        tvTotalDiscountOnItems = 2131299132;
        tvTotalInDetail = 2131299133;
        tvTotalNeedToOrder = 2131299134;
        tvTotalOfPayment = 2131299135;
        tvTotalOfPaymentBottom = 2131299136;
        tvTotalQuantityInHoldingList = 2131299137;
        tvUnit = 2131299138;
        tvUpper = 2131299140;
        tvValue = 2131299141;
        tvVendorContactName = 2131299142;
        tvVendorName = 2131299143;
        tvVendorPhoneNumber = 2131299145;
        tvVersionName = 2131299146;
        txtTitle = 2131299186;
        vendorAddressEditTextView = 2131299218;
        vendorCodeTextView = 2131299219;
        vendorEmailAddressTextView = 2131299220;
        vendorName = 2131299221;
        vendorNameTextView = 2131299222;
        vendorPhoneTextView = 2131299225;
        viewpager_main = 2131299273;
        vpMainPager = 2131299276;
        vpMainSetting = 2131299277;
        // The largest value set in this block, 2131299278. The initialized fields warehouse_header
        // through zero_corner_chip hold 2131299279 to 2131299291 above it.
        vpProductList = 2131299278;
    }
}
