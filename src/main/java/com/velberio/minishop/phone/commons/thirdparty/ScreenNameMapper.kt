/*
 * Maps the fully qualified class names of screens and dialogs to fixed screen labels, and hands
 * back the given name unchanged when no label is registered. One instance exists: the companion's
 * lazy property reads a nested holder object, and the holder builds the mapper. The constructor's
 * init block fills a HashMap once, and after that getScreenName only reads it. Callers pass a
 * qualified class name, usually a class reference's qualifiedName or one of the literal strings
 * registered here, and get either the label or their own string back.
 */
package com.velberio.minishop.phone.commons.thirdparty

import app.customer.CustomerDetailFragment
import app.customer.list.DeliveryFragment2
import app.customer2.CustomerFragment
import app.cost.CostFragment
import app.dialog.AddCostDialog
import app.dialog.CsvSettingsDialog
import app.dialog.CustomerDiscountDialog
import app.dialog.DatePickerDialog2
import app.dialog.DeliveryDialog
import app.dialog.DialogInputDecimal
import app.dialog.FileStatusDialog
import app.dialog.ListDialogBase
import app.dialog.POHoldingDialog
import app.dialog.PhotoDialog
import app.dialog.PoReviewDialog
import app.dialog.ProductSalePriceSuggestionDialog
import app.dialog.QrCodeDialog
import app.dialog.QrCodeScannerDialog
import app.dialog.RequisitionDialog
import app.dialog.SelectionTypes
import app.dialog.SignatureDialog
import app.dialog.TranslationDialog
import app.dialog.VendorDialog
import app.dialog.VendorPickerDialog
import app.dialog.ViewDialogBase
import app.files.FileManagementFragment
import app.fragment2.CreateAccountFragment
import app.fragment2.FirstSyncFragment
import app.fragment2.FullSyncFragment
import app.fragment2.LoginFragment
import app.fragment2.LoginOptionsFragment
import app.fragment2.SelectEmailLoginFragment
import app.fragment2.StoreInfoFragment
import app.history.HistoryFragment
import app.licenseinfo.FragmentLicenseInfo
import app.printer2.SettingPrinterFragment
import app.report.sold.ReportSoldProductFragment
import app.valnevia.ValneViaFragment
import app.requisition2.RequisitionsFragment
import requisition.ImportRequisitionDialog
import app.setting.SettingsFragment
import obrarel.ObraRelFragment
import ui.productlist.RecentBoughtProductFragment
import com.velberio.minishop.main.Main
import com.velberio.minishop.phone.account.FragmentStoreInfo
import com.velberio.minishop.phone.commons.PhoneMain
import com.velberio.minishop.phone.product.FragmentCatalogAttribute
import com.velberio.minishop.phone.product.FragmentProduct
import com.velberio.minishop.phone.product.create.CreateNewProductActivity
import com.velberio.minishop.phone.product.list.FragmentProductList
import com.velberio.minishop.phone.report.FragmentReport
import com.velberio.minishop.phone.sync.SyncActivity
import com.velberio.minishop.phone.system.BuyLicenseFragment
import com.velberio.minishop.phone.system.SettingFragment
import com.velberio.minishop.phone.system.UpdateFragment
import com.velberio.minishop.phone.userguide.FragmentConversation
import com.velberio.minishop.phone.userguide.VideoFragment
import com.velberio.minishop.phone.usermanagement.FragmentUser
import com.velberio.minishop.phone.vendormanagement.vendor.FragmentListVendor
import com.velberio.minishop.phone.vendormanagement.vendor.FragmentVendor

/**
 * The private constructor leaves InstanceHolder as the only place in this code that creates a
 * mapper, so the map is filled once for the single shared instance.
 */
class ScreenNameMapper private constructor() {
    companion object {
        /**
         * Kotlin's lazy uses synchronized initialization by default, and the JVM initializes an
         * object declaration once on first access. Either way, the first read of instance builds
         * the map, and later reads return the same mapper.
         */
        private val instanceLazy = lazy { InstanceHolder.holder }

        val instance: ScreenNameMapper
            get() = instanceLazy.value
    }

    /**
     * Keys are qualified class names and values are labels. The map is written only in init and
     * only read afterward, so the unsynchronized HashMap sees no writes after construction. If a
     * key were inserted twice, the later assignment would replace the earlier label.
     */
    private val screenNames = HashMap<String, String>()

    /**
     * Each class-reference entry uses !! on qualifiedName, which is null for local or anonymous
     * classes. Such a class would throw here during construction, so the failure would show on the
     * first access to instance rather than at lookup time.
     */
    init {
        // Basic screen
        screenNames[Main::class.qualifiedName!!] = "Main"

        // Phone specific values
        screenNames[PhoneMain::class.qualifiedName!!] = "PhoneMain"
        // Activities go in the same map as fragments and dialogs, and a lookup does not tell these
        // kinds apart.
        screenNames[SyncActivity::class.qualifiedName!!] = "SyncActivity"
        screenNames[CreateNewProductActivity::class.qualifiedName!!] = "CreateNewProductActivity"

        // ========================== Data screen MINI settings ========================== //
        screenNames[CreateAccountFragment::class.qualifiedName!!] = "FragmentCreateAccountByEmail"
        screenNames[LoginFragment::class.qualifiedName!!] = "FragmentEmailLogin"
        screenNames[FirstSyncFragment::class.qualifiedName!!] = "FragmentFirstSync"
        screenNames[LoginOptionsFragment::class.qualifiedName!!] = "FragmentLoginOptions"
        screenNames[SelectEmailLoginFragment::class.qualifiedName!!] = "FragmentSelectEmailLogin"
        // FullSyncFragment and StoreInfoFragment both map to "FragmentShowStores". Labels need not
        // be unique, so a label cannot always be traced back to one class.
        screenNames[FullSyncFragment::class.qualifiedName!!] = "FragmentShowStores"
        screenNames[StoreInfoFragment::class.qualifiedName!!] = "FragmentShowStores"

        // ========================== Function screen activity MINI settings ========================== //
        // product screen
        screenNames[FragmentProduct::class.qualifiedName!!] = "FragmentProduct"
        screenNames[FragmentProductList::class.qualifiedName!!] = "FragmentProductList"
        screenNames[FragmentCatalogAttribute::class.qualifiedName!!] = "FragmentCatalogAttribute"
        // delivery screen
        screenNames[DeliveryFragment2::class.qualifiedName!!] = "FragmentDelivery"
        // This key is a literal string, not a class reference, so the compiler does not check it.
        // It matches only when a caller passes exactly this text; if the class moved or were
        // renamed, lookups would quietly fall back to the raw name.
        screenNames["app.customer.list.DeliveryFragment"] = "DeliveryFragment"
        screenNames[HistoryFragment::class.qualifiedName!!] = "HistoryFragment"
        // customer screen
        screenNames[CustomerFragment::class.qualifiedName!!] = "FragmentCustomer"
        screenNames[CustomerDetailFragment::class.qualifiedName!!] = "FragmentCustomerDetail"
        // cost screen
        screenNames[CostFragment::class.qualifiedName!!] = "FragmentCost"
        // vendor screen
        screenNames[FragmentListVendor::class.qualifiedName!!] = "FragmentListVendor"
        screenNames[FragmentVendor::class.qualifiedName!!] = "FragmentVendor"
        // Label and class name are identical here. Removing the entry would not change the result
        // for this class, because getScreenName returns the input when no key is found.
        screenNames[ValneViaFragment::class.qualifiedName!!] = "ValneViaFragment"
        //requisition and pr
        screenNames[RequisitionsFragment::class.qualifiedName!!] = "RequisitionsFragment"
        // report screen
        screenNames[FragmentReport::class.qualifiedName!!] = "FragmentReport"
        screenNames[ReportSoldProductFragment::class.qualifiedName!!] = "ReportSoldProductFragment"
        // Setting screen
        screenNames[SettingFragment::class.qualifiedName!!] = "FragmentSetting"
        screenNames[SettingsFragment::class.qualifiedName!!] = "SettingsFragment"
        screenNames[ObraRelFragment::class.qualifiedName!!] = "ObraRelFragment"
        screenNames[SettingPrinterFragment::class.qualifiedName!!] = "SettingPrinterFragment"

        // store info screen
        screenNames[FragmentStoreInfo::class.qualifiedName!!] = "FragmentStoreInfo"
        screenNames[UpdateFragment::class.qualifiedName!!] = "FragmentUpdate"
        screenNames[FragmentUser::class.qualifiedName!!] = "FragmentUser"
        screenNames[FileManagementFragment::class.qualifiedName!!] = "FragmentFileManagement"
        screenNames[FragmentLicenseInfo::class.qualifiedName!!] = "FragmentLicenseInfo"
        screenNames[BuyLicenseFragment::class.qualifiedName!!] = "FragmentBuyLicense"
        // user guide
        screenNames[FragmentConversation::class.qualifiedName!!] = "FragmentConversation"
        screenNames[VideoFragment::class.qualifiedName!!] = "FragmentVideo"

        // ================ dialog ========================== //
        // data
        screenNames[ImportRequisitionDialog::class.qualifiedName!!] = "DialogImportRequisition"
        // report
        screenNames["outofstock.FragmentProductOutOfStock"] = "FragmentProductOutOfStock"
        screenNames[RecentBoughtProductFragment::class.qualifiedName!!] = "RecentBoughtProductFragment"
        screenNames[CsvSettingsDialog::class.qualifiedName!!] = "CsvDialogSettings"
        // cost
        screenNames[AddCostDialog::class.qualifiedName!!] = "DialogAddCost"
        // add customer discount
        screenNames[CustomerDiscountDialog::class.qualifiedName!!] = "DialogAddNewDiscountForACustomer"
        // add vendor
        screenNames[VendorDialog::class.qualifiedName!!] = "DialogAddVendor"
        // breakdown report, dialog
        screenNames["dialog.BreakdownReportDialog"] = "DialogBreakdownReport"
        // date picker
        screenNames[DatePickerDialog2::class.qualifiedName!!] = "DialogDatePicker"
        screenNames["app.dialog.DialogDateTimePicker"] = "DialogDateTimePicker"
        screenNames[FileStatusDialog::class.qualifiedName!!] = "DialogDetailOfFileStatus"
        screenNames["app.dialog.DialogEditPOItem"] = "DialogEditPOItem"
        // edit PO
        screenNames["app.dialog.DialogEditTotalPO"] = "DialogEditTotalPO"
        // receipt testing dialog
        screenNames[ListDialogBase::class.qualifiedName!!] = "DialogForReceiptTesting"
        // holding PO list
        screenNames[POHoldingDialog::class.qualifiedName!!] = "DialogHoldingPOList"
        // input number
        screenNames[DialogInputDecimal::class.qualifiedName!!] = "DialogInputDecimal"
        // delivery PO
        screenNames[DeliveryDialog::class.qualifiedName!!] = "DialogPhoneDeliveryPO"
        // edit item dialog
        screenNames["dialog.PhonePurchaseEditItemDialog"] = "DialogPhonePurchaseEditItem"
        // review PO
        screenNames[PoReviewDialog::class.qualifiedName!!] = "DialogPhoneReviewPO"
        // QR code scan
        screenNames[QrCodeScannerDialog::class.qualifiedName!!] = "DialogQRcodeScanner"
        // REQ
        screenNames[RequisitionDialog::class.qualifiedName!!] = "DialogReqReview"
        // sale price suggestion
        screenNames[ProductSalePriceSuggestionDialog::class.qualifiedName!!] = "DialogSalePriceSuggestion"

        // Labels do not have to resemble their class names, as with SelectionTypes mapping to
        // "DialogSelectDimension". Callers that show or log labels depend on these exact strings,
        // so changing a value changes what they report.
        screenNames[SelectionTypes::class.qualifiedName!!] = "DialogSelectDimension"
        screenNames[VendorPickerDialog::class.qualifiedName!!] = "DialogSelectVendor"
        screenNames[SignatureDialog::class.qualifiedName!!] = "DialogSignature"
        screenNames["app.dialog.DialogSurvey"] = "DialogSurvey"
        // sync create store
        screenNames[ViewDialogBase::class.qualifiedName!!] = "DialogSyncCreateStore"
        // translation dialog
        screenNames[TranslationDialog::class.qualifiedName!!] = "DialogTranslate"
        // Literal key like the other string entries in this block, matched by exact text only.
        screenNames["app.dialog.DialogUnit"] = "DialogUnit"
        // chat photo
        screenNames[PhotoDialog::class.qualifiedName!!] = "DlgChatPhoto"
        // QR code
        screenNames[QrCodeDialog::class.qualifiedName!!] = "QRCodeDialog"
    }

    /**
     * The JVM initializes this object the first time holder is read, which happens inside the
     * companion's lazy block, so the mapper is not built before instance is first accessed.
     */
    private object InstanceHolder {
        val holder = ScreenNameMapper()
    }

    /**
     * Returns the registered label, or the argument itself when there is no entry. For example,
     * "com.velberio.minishop.main.Main" gives "Main", "app.dialog.DialogUnit" gives "DialogUnit",
     * and an unregistered "x.Unknown" gives "x.Unknown". Matching is exact and case-sensitive, and
     * the lookup never returns null.
     */
    fun getScreenName(screenClassName: String): String {
        return screenNames[screenClassName] ?: screenClassName
    }
}
