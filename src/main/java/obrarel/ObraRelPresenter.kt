/*
 * Turns each settings change from the screen into a fixed key and a string value, and stores it
 * through UpdateSettingUseCase. Every public setter hands its key to saveSetting. Booleans are
 * stored as "true" or "false" and the scale level as decimal text. saveSetting dispatches the use
 * case with a callback that either refreshes the shared AppSettings object or tells the view that
 * the save failed.
 */
package obrarel

import app.base.ErrorResponse
import app.base.BasePresenter
import app.util3.AppSettings
import com.velberio.minishop.MyApp
import com.velberio.minishop.phone.commons.WeakRefPresenter
import settings.UpdateSettingUseCase

/**
 * The view is handed to WeakRefPresenter and read back later with getView(), which can return
 * null, so the error callback uses a safe call.
 */
class ObraRelPresenter(view: ObraRelView, private val updateSettingsUseCase: UpdateSettingUseCase) :
    WeakRefPresenter<ObraRelView>(view) {

    /**
     * On success, AppSettings is reloaded so its fields match the stored values. On error the view
     * is notified if it is still attached.
     */
    private fun saveSetting(key: String, value: String) {
        // Each call dispatches its own request and callback, so several quick changes each reload
        // AppSettings when their own save succeeds.
        dispatch(
            updateSettingsUseCase, UpdateSettingUseCase.RequestValues(key, value),
            object : BasePresenter.Callback<UpdateSettingUseCase.ResponseValue> {
                override fun onSuccess(response: UpdateSettingUseCase.ResponseValue) {
                    // Uses MyApp.context instead of the view's context, so the reload does not
                    // depend on the screen still existing.
                    AppSettings.loadSettings(MyApp.context)
                }

                override fun onError(error: ErrorResponse) {
                    getView()?.onUpdateFailed()
                }
            })
    }

    fun setAutoCheckDeliveryPo(checked: Boolean) {
        // Boolean.toString() stores the flag as "true" or "false"; the other boolean setters do
        // the same.
        saveSetting("AUTO_CHECK_DELIVERY_PO", checked.toString())
    }

    fun setAutoEditQuantityWhenAddingPo(checked: Boolean) {
        saveSetting("AUTO_EDIT_QUANTITY_WHEN_ADDING_PO_ITEM", checked.toString())
    }

    fun setAutoEditPriceWhenAddingPo(checked: Boolean) {
        saveSetting("AUTO_EDIT_PRICE_WHEN_ADDING_PO_ITEM", checked.toString())
    }

    fun setAutoCalculatePrepaidInPo(isAutoFillPrepaid: Boolean) {
        saveSetting("AUTO_CALCULATE_PREPAID_IN_PO", isAutoFillPrepaid.toString())
    }

    fun setAutoShowKeyboardForNextSearch(checked: Boolean) {
        saveSetting("AUTO_SHOW_KEYBOARD_FOR_NEXT_SEARCH", checked.toString())
    }

    fun setCurrencySymbolStartPosition(isStartPosition: Boolean) {
        saveSetting("CURRENCY_SYMBOL_START_POSITION", isStartPosition.toString())
    }

    fun setCurrencySymbol(currencySymbol: String) {
        // Saved exactly as given; the fragment trims the text before calling.
        saveSetting("CURRENCY_SYMBOL", currencySymbol)
    }

    fun setReceiptFooterMessage(footerMessage: String) {
        saveSetting("RECEIPT_FOOTER_MESSAGE", footerMessage)
    }

    fun setReceiptPrintProductCode(checked: Boolean) {
        saveSetting("RECEIPT_PRINT_PRODUCT_CODE_IN_RECEIPT", checked.toString())
    }

    fun setReceiptPrintStoreLogo(checked: Boolean) {
        saveSetting("RECEIPT_PRINT_STORE_LOGO_IN_RECEIPT", checked.toString())
    }

    fun setReceiptPrintWithUtf8(checked: Boolean) {
        saveSetting("RECEIPT_PRINT_WITH_UTF_8", checked.toString())
    }

    fun setReceiptPdfScaleLevel(scaleLevel: Int) {
        // Expects the level counted from 1; the fragment adds 1 to the spinner position, so
        // position 1 is saved as "2".
        saveSetting("RECEIPT_PDF_SCALE_LEVEL", scaleLevel.toString())
    }

    fun setScanBarcodeInFullscreenMode(checked: Boolean) {
        saveSetting("SCAN_BARCODE_IN_FULLSCREEN_MODE", checked.toString())
    }

    fun setShouldPrintDiscountDetailInReceipt(checked: Boolean) {
        saveSetting("SHOULD_PRINT_DISCOUNT_DETAIL_IN_RECEIPT", checked.toString())
    }
}
