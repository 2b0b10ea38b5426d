package app.resources2;

// Resource identifiers for views.
public final class ViewIds {
    /**
     * Each entry with an initializer is a compile-time constant, so any class compiled against
     * this one copies the number into its own code. A changed value reaches those callers only
     * after they are recompiled. Values rise by one per entry in the order listed, starting here
     * at 2131297365, so the next entry is 2131297366.
     */
    public static final int fragment_phone_purchase_to_vendor_VendorDetail = 2131297365;
    /**
     * Because these are compile-time constants, they can serve as case labels in a switch. Two
     * entries anywhere in this class that share a value would then fail to compile as duplicate
     * labels, and any lookup by that number could not tell the two names apart.
     */
    public static final int fragment_phone_report_Submit = 2131297366;
    public static final int fragment_phone_report_btnExportCsv = 2131297367;
    public static final int fragment_phone_report_filterByCustomerTexView = 2131297368;
    /**
     * The filterBy entries run 2131297368 to 2131297370 in the same sorted order, Customer,
     * Employee, then Product.
     */
    public static final int fragment_phone_report_filterByEmployeeTexView = 2131297369;
    public static final int fragment_phone_report_filterByProductTexView = 2131297370;
    public static final int fragment_phone_report_lblName = 2131297371;
    /**
     * fragment_phone_report_lblName_1 is a separate entry one above fragment_phone_report_lblName
     * (2131297371 versus 2131297372). It is not an alias of that entry.
     */
    public static final int fragment_phone_report_lblName_1 = 2131297372;
    public static final int fragment_phone_report_listDetail = 2131297373;
    public static final int fragment_phone_report_options = 2131297374;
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
     * fragment_user_listUser (2131297464) and fragment_user_listUsers (2131297465) are separate
     * entries with separate values. A lookup with one never finds a view registered under the
     * other.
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
    public static final int fragment_userdevices_progressBar = 2131297475;
    public static final int fragment_vendor_btnAddNewContact = 2131297476;
    public static final int fragment_vendor_btnSaveVendorInfo = 2131297477;
    public static final int fragment_vendor_contact_contactsRecyclerView = 2131297478;
    public static final int fragment_vendor_contact_emptyMessageTextView = 2131297479;
    /**
     * The fragment_vendor_detail_ set and the fragment_vendor_info_ set use the same suffixes but
     * hold distinct values. For example, edtAddress is 2131297481 here and 2131297489 under
     * fragment_vendor_info_, eight apart. Code must use the prefix that matches the layout it
     * reads from.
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
    /**
     * The order of entries follows the code-point order of the names, with upper case before lower
     * case and '_' after both. For example, fragment_phone_report_Submit comes before
     * fragment_phone_report_btnExportCsv, and historyTotalRevenue comes before
     * history_btnSearchCustId. Inserting a name at its sorted place and keeping the run contiguous
     * raises every later value by one.
     */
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
    public static final int historyEmptyItemMessageTextView;
    public static final int historyFilterOptionReferenceRecyclerView;
    public static final int historyFilterSearchKeywordEditText;
    public static final int historyFilterSelectItemInListTextView;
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
    /**
     * historyTitleTextView (2131297558) and historyToDateRow (2131297559) are adjacent because
     * "Ti" sorts before "To".
     */
    public static final int historyTitleTextView = 2131297558;
    public static final int historyToDateRow = 2131297559;
    public static final int historyToDateTextView;
    public static final int historyTotalCash;
    public static final int historyTotalContainerLinearLayout;
    public static final int historyTotalRevenue;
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
     * img_asterisk (2131297621) and img_asterisk1 (2131297622) are distinct entries. The shorter
     * name sorts first.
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
     * inc_enter_store_info_ and inc_layout_enter_store_info_ share suffixes but not values. For
     * example, storeName is 2131297644 here and 2131297648 in the other set. Only the inc_layout_
     * set has a submitBtn entry.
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
    /**
     * The inc_phone_purchase_items_ entries and the inc_phone_purchase_to_vendor_items_ entries
     * are parallel but distinct. For example, btnSearch is 2131297654 here and 2131297661 in the
     * vendor set. The vendor set's keyword entry sorts last because its name carries an extra
     * to_vendor_ segment.
     */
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
    /**
     * intent_data, intent_data_id and intent_extra_data each have their own value, 2131297680 to
     * 2131297682. Treating one as another reads or writes a different slot.
     */
    public static final int intent_data_id = 2131297681;
    public static final int intent_extra_data = 2131297682;
    public static final int invisible = 2131297683;
    public static final int inward = 2131297684;
    public static final int italic = 2131297685;
    public static final int item1 = 2131297686;
    public static final int item2 = 2131297687;
    public static final int item3 = 2131297688;
    public static final int item4 = 2131297689;
    public static final int itemCheckBox;
    public static final int itemGenericCodeTextView;
    public static final int itemGenericContainerLayout = 2131297692;
    public static final int itemGenericTextTextView;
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
     * item_customer_product_discount_ValueTextView (2131297704) and
     * item_customer_product_discount_discountValueTextView (2131297707) are different entries. The
     * capitalised name sorts first because 'V' precedes lower-case letters.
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
    /**
     * The item_product_in_customer_discount_ code and name entries are separate from the
     * item_customer_product_discount_ ones above. productCodeTextView is 2131297708 there and
     * 2131297721 here.
     */
    public static final int item_product_in_customer_discount_productCodeTextView = 2131297721;
    public static final int item_product_in_customer_discount_productNameTextView = 2131297722;
    public static final int item_search_product_result_btnSelect = 2131297723;
    public static final int item_search_product_result_ivImage = 2131297724;
    public static final int item_search_product_result_tvBarcode = 2131297725;
    public static final int item_search_product_result_tvProductName = 2131297726;
}
