package app.resources2;

// Constant view identifiers.
public final class ViewIds {
    /**
     * Each name maps to one int, and the values rise by exactly one per line in name order:
     * com_facebook_fragment_container is 2131296678 and the next name is 2131296679. Code that
     * looks views up by id relies on every value here being distinct; two names sharing a value
     * would make one lookup return the other's view.
     */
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
    /**
     * Names are sorted by character code, not alphabetically ignoring case. Upper-case letters
     * sort before '_', and '_' sorts before lower-case letters, so contentPanel comes before
     * content_frame. A new name must go where this ordering puts it, or the one-step rise in
     * values no longer matches the line order.
     */
    public static final int contentPanel = 2131296693;
    public static final int content_frame = 2131296694;
    public static final int content_layout = 2131296695;
    public static final int contiguous = 2131296696;
    public static final int continuousVelocity = 2131296697;
    public static final int control = 2131296698;
    public static final int coordinator = 2131296699;
    public static final int cos = 2131296700;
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
    public static final int counterclockwise = 2131296731;
    /**
     * The same ordering puts create_new_product_EdtName ahead of create_new_product_attributes,
     * because 'E' sorts before 'a'.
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
    public static final int customerAddress;
    public static final int customerAddressTextView;
    public static final int customerCode;
    public static final int customerEmail;
    public static final int customerItemRecyclerView;
    public static final int customerName;
    public static final int customerNameTextView;
    public static final int customerPhone;
    public static final int customerPhoneTextView;
    public static final int customer_additionalinfo = 2131296761;
    public static final int customer_address = 2131296762;
    public static final int customer_btnAddPayment = 2131296763;
    public static final int customer_btnSearchCustCode = 2131296764;
    public static final int customer_btnSearchCustName = 2131296765;
    public static final int customer_btnShowAdditionInfor = 2131296766;
    public static final int customer_btnShowDetail = 2131296767;
    public static final int customer_btnShowHistoryDebt = 2131296768;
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
    public static final int cvDebt;
    public static final int cvNumber = 2131296813;
    public static final int cvPrepaid;
    public static final int cvRemain = 2131296815;
    public static final int cvShipTo;
    /**
     * cv_create follows the cvDebt to cvShipTo group because '_' sorts after every upper-case
     * letter.
     */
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
     * delivery_PO_title sorts ahead of delivery_btn names for the same upper-before-lower reason.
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
    public static final int dialogEditCatalogParentRow = 2131296869;
    /**
     * The dialog_ prefix groups ids belonging to dialog layouts. Within the group the second word
     * still follows the character-code ordering, so dialog_add_attribute comes before
     * dialog_add_catalog.
     */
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
    /**
     * The dialog_add_product_ names parallel the create_new_product_ names above with the same
     * suffixes, but they have their own values. An id from one group cannot stand in for the
     * matching id in the other.
     */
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
     * dialog_add_product_sale_price_suggestion_ sits between lblSalePrice and serialNumber because
     * "lbl" sorts before "sale", and "sale" sorts before "serial".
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
    /**
     * The dialog_base_full_screen_ ids share one prefix. Their values are consecutive, 2131296947
     * through 2131296956, so inserting a name inside this run shifts every later value by one.
     */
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
    /**
     * The jump from 2131296999 to 2131297000 is only the count carrying into the next digit; the
     * run continues unbroken by one per name.
     */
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
}
