package app.resources2;

// Identifiers of views and view tags.
public final class ViewIds {
  /**
   * Every assigned value here is a compile-time constant, so the compiler copies the number into
   * each class that reads it. After a value changes, every user has to be recompiled, or it keeps
   * the old number. Assigned values grow by exactly one per field position in declaration order,
   * from 2131298844 here to 2131299280 at the end. No two of them repeat, so any identifier can be
   * told apart from the others by its value alone.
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
   * storeAddress and store_address further down are separate constants with different values
   * (2131298861 and 2131298864), so they are not interchangeable.
   */
  public static final int storeAddress = 2131298861;

  /**
   * storeIcon and storeName follow the camel-case store group. The snake-case store_ fields below
   * are a different set of identifiers with their own values.
   */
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

  public static final int tabLayout;

  public static final int tabMode = 2131298900;

  public static final int tabShowProductLists;

  public static final int tabs = 2131298902;

  public static final int tabs_main;

  /**
   * The tag_ fields take numbers from the same running sequence as the view identifiers, so a tag
   * key never equals any view identifier declared in this class.
   */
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

  public static final int tblOrderItemsTable;

  public static final int tbl_detail_payment = 2131298918;

  public static final int tbl_vendor_detail = 2131298919;

  public static final int tbrDiscountOnPO;

  public static final int testHttpPost2_Msg = 2131298921;

  public static final int testHttpPost2_Status = 2131298922;

  public static final int testHttpPost_Msg = 2131298923;

  public static final int testHttpPost_Status = 2131298924;

  public static final int test_checkbox_android_button_tint = 2131298925;

  public static final int test_checkbox_app_button_tint = 2131298926;

  public static final int test_radiobutton_android_button_tint = 2131298927;

  public static final int test_radiobutton_app_button_tint = 2131298928;

  /**
   * text, text1 and text2 are three distinct identifiers with consecutive values, not aliases of
   * one another.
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

  public static final int tvActualBacklog;

  public static final int tvAfterDiscount;

  public static final int tvAmountOfSold;

  public static final int tvAppSlogan = 2131298981;

  public static final int tvBacklog;

  /**
   * tvBarcode and tv_barcode further down are different constants (2131298983 and 2131299150), so
   * picking the wrong spelling silently refers to another identifier.
   */
  public static final int tvBarcode = 2131298983;

  public static final int tvBelow;

  public static final int tvChild = 2131298985;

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

  public static final int tvProductName;

  /**
   * tvProductNameLabel and tvProductnameLabel differ only in the case of one letter, and they hold
   * different values (2131299088 and 2131299089). Java names are case-sensitive, so a slip in
   * capitalisation still compiles but selects the neighbouring identifier.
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

  public static final int tv_Function = 2131299147;

  public static final int tv_action_description = 2131299148;

  public static final int tv_actual_revenue = 2131299149;

  public static final int tv_barcode = 2131299150;

  public static final int tv_content = 2131299151;

  public static final int tv_conversation_name = 2131299152;

  public static final int tv_cost = 2131299153;

  public static final int tv_current = 2131299154;

  public static final int tv_current_store = 2131299155;

  /**
   * tv_date here and tvDate above are separate constants with different values (2131299156 and
   * 2131299001).
   */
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

  /**
   * tv_title and title are separate identifiers with different values (2131299178 and 2131298956).
   */
  public static final int tv_title = 2131299178;

  public static final int tv_top_customer = 2131299179;

  public static final int tv_top_product = 2131299180;

  public static final int tv_total_discount = 2131299181;

  public static final int tv_total_revenue_no_discount = 2131299182;

  public static final int tv_trangthai_title = 2131299183;

  public static final int tv_type = 2131299184;

  public static final int txtDetectCounter = 2131299185;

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

  public static final int user_dialog_ownuser_row = 2131299209;

  public static final int user_dialogcbPwd = 2131299210;

  public static final int user_dialogerror = 2131299211;

  public static final int user_dialogtxtConfirmPwd = 2131299212;

  public static final int user_dialogtxtNewPwd = 2131299213;

  public static final int user_dialogtxtOldPwd = 2131299214;

  public static final int user_login = 2131299215;

  public static final int user_txtAddition = 2131299216;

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

  /**
   * viewPager, view_pager and viewpager are three separate identifiers with distinct values
   * (2131299237, 2131299253 and 2131299272). Code must use the exact spelling that matches the
   * view it means.
   */
  public static final int viewPager = 2131299237;

  /**
   * The view_item_device_ group keeps the mixed casing of its suffixes, such as DeviceNameTextView
   * next to currentDevice. References must match that spelling exactly.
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

  /**
   * The view_vendor_contact_item_ fields run on consecutive values from 2131299262 to 2131299271.
   * They are distinct from the vendor_recycler_view_item_ group above, even where the suffixes
   * look alike.
   */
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

  public static final int viewpager = 2131299272;

  public static final int viewpager_main;

  public static final int visible = 2131299274;

  public static final int visible_removing_fragment_view_tag = 2131299275;

  public static final int vpMainPager;

  public static final int vpMainSetting;

  public static final int vpProductList;

  public static final int warehouse_header = 2131299279;

  public static final int warehouse_lvLeftPanel = 2131299280;
}
