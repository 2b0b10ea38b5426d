package app.resources2;

// Generated resource IDs of views.
public final class ViewIds {

	/**
	 * Each field with a value is a compile-time constant, so javac copies the number into every
	 * class that reads it. A changed value here reaches no already compiled caller until that
	 * caller is rebuilt. Because they are constant expressions, these fields are also valid as
	 * switch case labels.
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
	 * The PoItem group sorts ahead of purchase_list_poItem_btnDel because 'P' has a lower code
	 * than 'p'. The two spellings are distinct names and are not interchangeable.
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
	 * purhase_tvUnit follows every purchase_ field because 'h' sorts after 'c'. It has to be
	 * referenced exactly as spelled.
	 */
	public static final int purhase_tvUnit = 2131298513;
	public static final int qr_code_dialog_btnClose = 2131298514;
	public static final int qr_code_dialog_imvQRImage = 2131298515;
	public static final int qr_code_scanner_view = 2131298516;
	public static final int radio = 2131298517;
	public static final int radioGroupPeriodTypes;
	/**
	 * ratio is 2131298519, two above radio at 2131298517, because one more name is declared
	 * between them. The count advances for every declared name in the sequence, not only for those
	 * given a value on their own line.
	 */
	public static final int ratio = 2131298519;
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
	/**
	 * rdChild sorts before rd_debt_daily because 'C' (67) precedes '_' (95). It is numbered
	 * 2131298533, ahead of the whole rd_ block.
	 */
	public static final int rdChild = 2131298533;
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
	 * The rdb names come after rd_stock_weekly because '_' (95) precedes 'b' (98).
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
	/**
	 * recyclerView (2131298597) and recycler_view (2131298598) are separate IDs. A lookup by one
	 * never finds a view declared with the other.
	 */
	public static final int recyclerView = 2131298597;
	public static final int recycler_view = 2131298598;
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
	 * row_index_key follows rowVendorNameLayout because the uppercase 'V' sorts before '_'. Its
	 * value, 2131298676, is one above that name's 2131298675.
	 */
	public static final int row_index_key = 2131298676;
	public static final int rtl = 2131298677;
	public static final int rvCustomerAttributes;
	/**
	 * rvItems and rcvItems (2131298523) are different names with different numbers. Code has to
	 * use whichever one the layout declares.
	 */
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
	public static final int spnCharacterPerLineSpinner;
	public static final int spnConnectionType;
	public static final int spnDiscountType;
	public static final int spnPaymentType;
	public static final int spnReceiptPaperSizeSpinner;
	public static final int spnScalePdfReceipt;

}
