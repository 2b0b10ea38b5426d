package app.resources2;

// Integer resource IDs for dialog, fragment and widget views.
public final class ViewIds {
    /**
     * Each constant is a compile-time constant, so javac copies its value into every class that
     * reads it. Changing a number here has no effect on a caller until that caller is recompiled
     * too.
     */
    public static final int dialog_edit_catalog_choice_list = 2131297017;
    public static final int dialog_edit_catalog_parent_catalog = 2131297018;
    public static final int dialog_edit_catalog_rightPanel = 2131297019;
    public static final int dialog_edit_lookup_attribute_value_lstValues = 2131297020;
    public static final int dialog_edit_po_item_price = 2131297021;
    public static final int dialog_edit_po_item_quantity = 2131297022;
    /**
     * Uppercase letters sort before lowercase ones in ASCII. That is why Discount and Prepaid keep
     * their capital first letter here and still follow the lowercase-only names above them.
     */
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
    /**
     * The suffix after the last underscore carries the case used in the name, such as Name, Serial
     * and Type. Lookups have to match it exactly, because Java field names are case-sensitive.
     */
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
     * In ASCII an uppercase letter sorts before the underscore. So dialog_selectDateRange_fromDate
     * (2131297168) comes before dialog_select_dimension_spSelection (2131297170), even though a
     * case-insensitive sort would reverse them.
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
    /**
     * This is where the dialog_ prefixed group ends and unprefixed names begin. dimensions takes
     * 2131297179, one past dialog_webview_progressBar at 2131297178, so the two groups share one
     * numbering run.
     */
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
    /**
     * These names are used exactly as spelled. Any lookup must repeat the same spelling, or it
     * will not resolve to this constant.
     */
    public static final int drowdown_closebutton = 2131297200;
    public static final int drowdown_listitems = 2131297201;
    public static final int dummy_button = 2131297202;
    public static final int easeIn = 2131297203;
    public static final int easeInOut = 2131297204;
    public static final int easeOut = 2131297205;
    public static final int east = 2131297206;
    /**
     * The uppercase T of editText1 sorts before the underscore of edit_query, so editText1 takes
     * the lower value: 2131297207 against 2131297208.
     */
    public static final int editText1 = 2131297207;
    public static final int edit_query = 2131297208;
    /**
     * The edt names follow edit_query because "edt" sorts after "edi". edtAddress is 2131297209,
     * one past edit_query.
     */
    public static final int edtAddress = 2131297209;
    public static final int edtAfterDiscount = 2131297210;
    public static final int edtCurrencySymbol;
    public static final int edtCurrentValue = 2131297212;
    public static final int edtDeliveryDate;
    public static final int edtDeliveryTime;
    public static final int edtDiscount = 2131297215;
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
     * The underscore sorts after every uppercase letter, so the edt_ names follow all edtX names.
     * edt_account_email starts that run at 2131297226.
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
    public static final int employeeEmailTextView;
    public static final int employeeItemRecyclerView;
    public static final int employeeNameTextView;
    public static final int employeePhoneTextView;
    public static final int emptyLayout;
    /**
     * Bare words such as end and fill are declared as IDs in the same numbering run as the
     * screen-specific views. Code that tests a view's ID against these values compares plain
     * integers only, so only the number distinguishes one name from another.
     */
    public static final int end = 2131297247;
    public static final int endToStart = 2131297248;
    public static final int end_padder = 2131297249;
    public static final int enterAlways = 2131297250;
    public static final int enterAlwaysCollapsed = 2131297251;
    public static final int err_login = 2131297252;
    public static final int errorMsg;
    public static final int exitUntilCollapsed = 2131297254;
    public static final int expLv = 2131297255;
    public static final int expand_activities_button = 2131297256;
    public static final int expanded_menu = 2131297257;
    public static final int facingSwitch = 2131297258;
    public static final int fade = 2131297259;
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
    /**
     * The fragment_ group begins at 2131297280, directly after forever at 2131297279. Each
     * fragment name sits in alphabetical order among the others rather than in a separate block.
     */
    public static final int fragment_account_btnLogout = 2131297280;
    public static final int fragment_catalog_attribute_emptyAttributeLayout = 2131297281;
    public static final int fragment_catalog_attribute_rcvAttributes = 2131297282;
    public static final int fragment_catalog_attribute_tvEmptyAttributeMessage = 2131297283;
    public static final int fragment_catalog_attribute_tvTitle = 2131297284;
    public static final int fragment_catalog_attribute_tvTitleLayout = 2131297285;
    /**
     * fragment_container_view_tag lies between the catalog and cost names because "ca" sorts
     * before "co". Its value, 2131297286, follows that position rather than any grouping by
     * purpose.
     */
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
     * The numbered rows fragment_history_row1 to row6 take 2131297311 through 2131297316. This
     * keeps them in digit order only while there are at most nine. A row10 would sort between row1
     * and row2 in ASCII order.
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
    /**
     * This is the highest value in the class. The run from 2131297017 to 2131297364 spans 348
     * consecutive numbers, one for each name declared here. A new name placed after this line
     * would take 2131297365 without shifting any existing value.
     */
    public static final int fragment_phone_purchase_to_vendor_POItems = 2131297364;
}
