package app.resources2;

// View resource IDs.
public final class ViewIds
{
    /**
     * Fields from here down to homeButton are blank finals. Each gets its one value in the static
     * block below, so none of them is a compile-time constant. They cannot be used as switch case
     * labels, and other classes read them from ViewIds at run time. Changing an assignment
     * therefore takes effect without recompiling callers. Each must be assigned exactly once in
     * that block; a missing or second assignment does not compile.
     */
    public static final int addNewButton;
    public static final int atcCustomerKeyword;
    public static final int atcProductKeyword;
    public static final int atcProductSearchView;
    public static final int atcSearchCustomer;
    public static final int btFloatAddRequisition;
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
    public static final int btnFilterOptions;
    public static final int btnHolidngList;
    public static final int btnHome;
    public static final int btnImportAll;
    public static final int btnImportProduct;
    public static final int btnQuabeRoItem;
    public static final int btnInfo;
    public static final int btnLater;
    public static final int btnMinusOne;
    public static final int btnMore;
    public static final int btnNewPurchase;
    public static final int btnNext;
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
    public static final int btnStatus;
    public static final int btnTestConnection;
    public static final int btnUpdate;
    public static final int cartItemLayout;
    public static final int chkAutoCheckDelivery;
    public static final int chkAutoEditPOItemPrice;
    public static final int chkAutoEditPOItemQuantity;
    public static final int chkAutoFillPrepaid;
    public static final int chkAutoShowKeyboarForNextSearch;
    public static final int chkCurrencyStartPosition;
    public static final int chkDeliveredAll;
    public static final int chkFavorite;
    public static final int chkItem;
    public static final int chkPrintProductCode;
    public static final int chkPrintStoreLogo;
    public static final int chkPrintWithUnicode;
    public static final int chkScanBarcodeInFullScreenMode;
    public static final int chkShouldPrintDiscountOnReceipt;
    public static final int chkUpdateSalePrice;
    public static final int closeButton;
    public static final int closeImageButton;
    public static final int cloudPrintCard;
    public static final int customerAddress;
    public static final int customerAddressTextView;
    public static final int customerCode;
    public static final int customerEmail;
    public static final int customerItemRecyclerView;
    public static final int customerName;
    public static final int customerNameTextView;
    public static final int customerPhone;
    public static final int customerPhoneTextView;
    public static final int cvDebt;
    public static final int cvPrepaid;
    public static final int cvShipTo;
    public static final int edtCurrencySymbol;
    public static final int edtDeliveryDate;
    public static final int edtDeliveryTime;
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
    public static final int employeeEmailTextView;
    public static final int employeeItemRecyclerView;
    public static final int employeeNameTextView;
    public static final int employeePhoneTextView;
    public static final int emptyLayout;
    public static final int errorMsg;
    public static final int fbMoreOptions;
    public static final int fbReviewStock;
    public static final int fbSync;
    public static final int historyEmptyItemMessageTextView;
    public static final int historyFilterOptionReferenceRecyclerView;
    public static final int historyFilterSearchKeywordEditText;
    public static final int historyFilterSelectItemInListTextView;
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
    public static final int historyToDateTextView;
    public static final int homeButton;
    /**
     * From west to zero_corner_chip each field has a literal initializer, which makes it a
     * constant expression. Referencing classes get the number copied in at compile time and may
     * use these as case labels. Editing a value here therefore needs every referencing class
     * recompiled, or those keep the old number. The lowest of these, 2131299281, is above the
     * highest value in the static block (vpProductList, 2131299278), so none collides with a blank
     * final.
     */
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
    public static final int zero_corner_chip = 2131299291;

    static {
        // This block runs once, when ViewIds is first initialized. An ordinary read of a blank
        // final from another class triggers it, so that read sees the assigned value rather than
        // the default 0. The values ascend in the same order as the names sort, and no two are
        // equal. There are gaps: btnEditReqItem is 2131296443 but btnFilterOptions is 2131296445.
        // No ID can be derived from a neighbour by adding one.
        addNewButton = 2131296360;
        atcCustomerKeyword = 2131296378;
        atcProductKeyword = 2131296379;
        atcProductSearchView = 2131296380;
        atcSearchCustomer = 2131296381;
        btFloatAddRequisition = 2131296422;
        // btnBack, imbBack, btnHome, imbHome and homeButton are separate values. A check against
        // one does not match a view declared with another.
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
        btnQuabeRoItem = 2131296452;
        btnInfo = 2131296453;
        btnLater = 2131296454;
        btnMinusOne = 2131296455;
        btnMore = 2131296456;
        btnNewPurchase = 2131296459;
        btnNext = 2131296460;
        // The number pad IDs follow the alphabetical order of the names, not digit order.
        // btnNumberEight is 2131296462, btnNumberOne 2131296466, btnNumberTwo 2131296471 and
        // btnNumberZero 2131296472. A handler has to map each ID to its digit explicitly;
        // btnNumberOne - btnNumberZero gives -6, not 1.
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
        // btnOk and historyOkButton are different values, as are btnSave (2131296480) and
        // saveButton (2131298688).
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
        // closeButton (2131296668), closeImageButton (2131296669), btnClose (2131296436) and
        // imbClose (2131297606) are four distinct IDs. A lookup by one never returns a view
        // declared with another.
        closeButton = 2131296668;
        closeImageButton = 2131296669;
        cloudPrintCard = 2131296672;
        // customerName, customerNameTextView and tvCustomerName are three different values:
        // 2131296757, 2131296758 and 2131298998. The address, phone and email fields come in the
        // same separate variants. Each must be paired with the layout that declares that exact ID.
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
        // The history IDs are mostly consecutive, but not wholly.
        // historyFilterSelectItemInListTextView is 2131297543 and historyFromDateTextView is
        // 2131297545, so a range check from the first history ID to the last can include values
        // that belong to none of these names.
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
        // ivAddRequisition and btFloatAddRequisition are separate IDs with different values:
        // 2131297733 and 2131296422.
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
        productItemRecyclerView = 2131298348;
        productNameTextView = 2131298350;
        progressDialogOverlay = 2131298413;
        progressIndicator = 2131298414;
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
        // rdbLast7Days (2131298548) and rdbSevenDays (2131298549) are different IDs, as are
        // rdbLast30Days and rdbThirtyDays. A comparison against one does not match a radio button
        // declared with the other.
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
        // shipToAddressEditText (2131298812) and edtShipToAddress (2131297224) are separate IDs.
        // The same holds for the receiver name and phone fields against edtReceiverName and
        // edtReceiverPhone.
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
        // tabLayout, tabs_main and mainTabLayout are three distinct values. viewpager_main,
        // vpMainPager and mainViewPager are likewise three. Code finding the main tabs or pager
        // must use the ID its layout declares.
        tabLayout = 2131298899;
        tabShowProductLists = 2131298901;
        tabs_main = 2131298903;
        tblOrderItemsTable = 2131298917;
        tbrDiscountOnPO = 2131298920;
        thermalPrintCard = 2131298951;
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
        // tvLeftText and tvRightText are 2131299058 and 2131299107, and lblRightText is a third
        // value, 2131297768. A view declared with lblRightText is not found through tvRightText.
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
        // tvTitle, txtTitle and layoutTitle are three separate IDs. Only tvTitle and txtTitle
        // differ by name prefix alone, yet their values are 2131299130 and 2131299186.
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
        vpProductList = 2131299278;
    }
}
