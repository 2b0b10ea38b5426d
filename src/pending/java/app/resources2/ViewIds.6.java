package app.resources2;

// Resource IDs of views.
public final class ViewIds {
    /**
     * Every field is a compile-time constant, so javac copies the number into each class that uses
     * it. A changed value only reaches such a class after that class is recompiled too.
     */
    public static final int pane_reminder = 2131298104;
    public static final int pane_report_bug = 2131298105;
    public static final int pane_select = 2131298106;
    public static final int parallax = 2131298107;
    /**
     * These four names show the sort rule. Uppercase 'P' and 'R' come before '_' in ASCII, so
     * parentPanel and parentRelative sit between parent and parent_matrix.
     */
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
    /**
     * Names starting with phone_ take the 216 values 2131298118 through 2131298333. Within this
     * block, phone_customerAttribute and phone_customerDetail come before phone_customer_attr
     * because uppercase letters sort ahead of '_'.
     */
    public static final int phone_cost_lstCost = 2131298118;
    public static final int phone_cost_optionsLayout = 2131298119;
    public static final int phone_cost_overlay = 2131298120;
    public static final int phone_cost_title = 2131298121;
    public static final int phone_cost_toggle_menu = 2131298122;
    public static final int phone_customerAttribute_attrList = 2131298123;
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
    /**
     * phone_productDetail_ comes before phone_product_ by the same rule, even though both read as
     * product-detail names. Their numbers are unrelated apart from the shared ordering.
     */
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
     * The phone_product_detail_ fields and the plain product_ fields further down are separate
     * IDs. For example, phone_product_detail_edtQuantity is 2131298212 and product_edtQuantity is
     * 2131298363, so a lookup with one constant never matches a view tagged with the other.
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
    /**
     * The phone_ block ends at phone_video_toggle_menu, 2131298333. Numbering carries straight on
     * from 2131298334 with no gap between groups.
     */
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
     * The printLabel fields come before the printLable fields because 'e' sorts ahead of 'l' at
     * the first letter where the names differ. The names are used exactly as spelled, so a lookup
     * must use the same spelling as the field.
     */
    public static final int printLabelReviewDialogBackButton = 2131298343;
    public static final int printLabelReviewDialogPrintButton = 2131298344;
    public static final int printLabelReviewDialogTitle = 2131298345;
    public static final int printLableReviewDialogCodeTextView = 2131298346;
    public static final int printLableReviewDialogQRcodeimageView = 2131298347;
    public static final int productItemRecyclerView = 2131298348;
    public static final int productMap_lstTokens = 2131298349;
    public static final int productNameTextView = 2131298350;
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
     * The product_map_ fields (2131298375 through 2131298384) are separate from the product_
     * fields with similar suffixes. For example, product_map_Quantity is 2131298378 and
     * product_quantity is 2131298396.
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
    /**
     * product_serial, product_serialNumber and product_serial_and_price have three different
     * values (2131298401, 2131298402, 2131298403). A shared prefix does not mean a shared ID.
     */
    public static final int product_search_button = 2131298400;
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
     * progressBar (2131298412) and progress_bar (2131298415) differ only in case style but are
     * distinct IDs. Code that looks for one will not find a view carrying the other.
     */
    public static final int progressBar = 2131298412;
    public static final int progressDialogOverlay = 2131298413;
    public static final int progressIndicator = 2131298414;
    public static final int progress_bar = 2131298415;
    public static final int progress_circular = 2131298416;
    public static final int progress_horizontal = 2131298417;
    /**
     * Names that differ only in the digit after purchase get separate numbers.
     * purchase1_btnAddNewTab is 2131298418 and purchase2_btnAddNewTab is 2131298429, so each
     * screen must use the constant with its own prefix. The purchase1_ fields take the 11 values
     * 2131298418 through 2131298428.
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
    /**
     * The purchase2_ fields take the 21 values 2131298429 through 2131298449. The last of these is
     * also the largest value in the class.
     */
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
}
