/*
 * Shows a settings screen for purchase-order, search, currency and receipt options and saves each
 * change through ObraRelPresenter. onViewCreated runs one bind method per control. Each bind
 * method first puts the current value on the control, read from AppSettings or DebugFlags, and
 * then attaches a listener that passes the new value to the presenter. The presenter stores the
 * value and reloads AppSettings. The currency symbol and its position flag are also written into
 * AppSettings directly before saving. A failed save comes back through onUpdateFailed as a short
 * toast.
 */
package obrarel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import app.dao.factory.SettingsDaoFactory
import app.util3.AppSettings
import com.velberio.minishop.R
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import settings.UpdateSettingUseCase

class ObraRelFragment : PhoneBaseFragment(), ObraRelView {
    /**
     * Built when the fragment object is constructed, so it exists before any view callback runs;
     * it gets this fragment as its view and an UpdateSettingUseCase backed by the default settings
     * DAO.
     */
    private val presenter: ObraRelPresenter = ObraRelPresenter(
        this, UpdateSettingUseCase(
            SettingsDaoFactory.getDefaultSettingsDao()
        )
    )

    private fun bindAutoCheckDelivery() {
        // The starting state comes from DebugFlags.getDebugMode(); later toggles are saved through
        // setAutoCheckDeliveryPo.
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoCheckDelivery).isChecked = app.util3.DebugFlags.getDebugMode()
        // The listener is attached only after the checked state is set, so loading the initial
        // value does not trigger a save and only user toggles reach the presenter; the other bind
        // methods follow the same order.
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoCheckDelivery).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            presenter.setAutoCheckDeliveryPo(
                isChecked
            )
        }
    }

    private fun bindAutoEditQuantity() {
        // Starts from AppSettings.autoEditQuantity and saves each toggle under the quantity key.
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoEditPOItemQuantity).setChecked(app.util3.AppSettings.autoEditQuantity)
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoEditPOItemQuantity)
            .setOnCheckedChangeListener { _, isChecked ->
                presenter.setAutoEditQuantityWhenAddingPo(
                    isChecked
                )
            }
    }

    private fun bindAutoEditPrice() {
        // Starts from AppSettings.autoEditPrice and saves each toggle under the price key.
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoEditPOItemPrice).setChecked(app.util3.AppSettings.autoEditPrice)
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoEditPOItemPrice)
            .setOnCheckedChangeListener { _, isChecked ->
                presenter.setAutoEditPriceWhenAddingPo(
                    isChecked
                )
            }
    }

    private fun bindAutoCalculatePrepaid() {
        // The starting state comes from DebugFlags.getTestMode(); toggles are saved through
        // setAutoCalculatePrepaidInPo.
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoFillPrepaid).setChecked(app.util3.DebugFlags.getTestMode())
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoFillPrepaid).setOnCheckedChangeListener { _, isChecked ->
            presenter.setAutoCalculatePrepaidInPo(
                isChecked
            )
        }
    }

    private fun bindAutoShowKeyboard() {
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoShowKeyboarForNextSearch)
            .setChecked(app.util3.AppSettings.autoShowKeyboardForSearch)
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkAutoShowKeyboarForNextSearch)
            .setOnCheckedChangeListener { _, isChecked ->
                presenter.setAutoShowKeyboardForNextSearch(
                    isChecked
                )
            }
    }

    /**
     * Binds two controls: the symbol text, and whether the symbol is placed before the amount.
     */
    private fun bindCurrencySymbol() {
        // The stored symbol is filled in before the watcher is added, so showing it does not save
        // it back.
        requireView().findViewById<EditText>(app.resources2.ViewIds.edtCurrencySymbol)
            .setText(app.util3.AppSettings.currencySymbol)
        requireView().findViewById<EditText>(app.resources2.ViewIds.edtCurrencySymbol).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Runs on every keystroke, so each intermediate text is trimmed, written into
                // AppSettings and saved; typing " $" ends with "$" stored, and clearing the field
                // stores an empty string. Writing AppSettings here puts the value in place before
                // the save's success reloads it.
                AppSettings.currencySymbol = charSequence.toString().trim()
                presenter.setCurrencySymbol(AppSettings.currencySymbol)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkCurrencyStartPosition)
            .setChecked(app.util3.AppSettings.currencySymbolAtStart)
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkCurrencyStartPosition)
            .setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                app.util3.AppSettings.currencySymbolAtStart = isChecked
                // As with the symbol, the flag is set in AppSettings right away and then saved.
                presenter.setCurrencySymbolStartPosition(isChecked)
            }
    }

    private fun bindReceiptFooter() {
        // The footer is saved only when the button is pressed, not while typing.
        requireView().findViewById<EditText>(app.resources2.ViewIds.edtFooterReceiptMessage).setText(app.util3.AppSettings.receiptFooterMessage)
        requireView().findViewById<Button>(app.resources2.ViewIds.btnSaveReceiptFooterMessage)
            .setOnClickListener {
                // The text is read at click time and trimmed, so a message of only spaces is saved
                // as an empty string.
                presenter.setReceiptFooterMessage(
                    requireView().findViewById<EditText>(app.resources2.ViewIds.edtFooterReceiptMessage)
                        .text.toString().trim()
                )
            }
    }

    private fun bindPrintProductCode() {
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkPrintProductCode)
            .setChecked(app.util3.AppSettings.receiptPrintProductCode)
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkPrintProductCode)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                presenter.setReceiptPrintProductCode(
                    isChecked
                )
            }
    }

    private fun bindPrintStoreLogo() {
        // Starts from AppSettings.receiptPrintStoreLogo and saves each toggle under the store-logo
        // key.
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkPrintStoreLogo).isChecked = app.util3.AppSettings.receiptPrintStoreLogo
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkPrintStoreLogo).setOnCheckedChangeListener { _, isChecked ->
            presenter.setReceiptPrintStoreLogo(
                isChecked
            )
        }
    }

    private fun bindPrintUnicode() {
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkPrintWithUnicode).isChecked = app.util3.AppSettings.receiptPrintUtf8
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkPrintWithUnicode).setOnCheckedChangeListener { _, isChecked ->
            presenter.setReceiptPrintWithUtf8(
                isChecked
            )
        }
    }

    private fun bindScaleLevel() {
        // The stored scale level starts at 1 while spinner positions start at 0: a stored level of
        // 3 selects position 2.
        requireView().findViewById<Spinner>(app.resources2.ViewIds.spnScalePdfReceipt)
            .setSelection(app.util3.AppSettings.receiptPdfScaleLevel - 1)
        requireView().findViewById<Spinner>(app.resources2.ViewIds.spnScalePdfReceipt).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Converts the spinner position back to the stored level, so picking position
                    // 0 saves level 1.
                    presenter.setReceiptPdfScaleLevel(i + 1)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    private fun bindScanBarcodeFullscreen() {
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkScanBarcodeInFullScreenMode)
            .isChecked = app.util3.AppSettings.scanBarcodeFullscreen
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkScanBarcodeInFullScreenMode)
            .setOnCheckedChangeListener { _, isChecked ->
                presenter.setScanBarcodeInFullscreenMode(
                    isChecked
                )
            }
    }

    private fun bindPrintDiscount() {
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkShouldPrintDiscountOnReceipt)
            .setChecked(app.util3.AppSettings.printDiscountDetail)
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkShouldPrintDiscountOnReceipt)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                presenter.setShouldPrintDiscountDetailInReceipt(
                    isChecked
                )
            }
    }

    override fun onUpdateFailed() {
        // Called by the presenter when a save fails; shows a short toast with the update_failed
        // string.
        Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_settings_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Controls are bound only here, once the layout exists, because every bind method calls
        // requireView().
        super.onViewCreated(view, savedInstanceState)
        bindAutoCalculatePrepaid()
        bindAutoCheckDelivery()
        bindAutoShowKeyboard()
        bindPrintUnicode()
        bindPrintProductCode()
        bindPrintStoreLogo()
        bindReceiptFooter()
        bindScanBarcodeFullscreen()
        bindScaleLevel()
        bindAutoEditQuantity()
        bindAutoEditPrice()
        bindPrintDiscount()

        // The discount checkbox is looked up but left unchanged
        requireView().findViewById<CheckBox>(app.resources2.ViewIds.chkShouldPrintDiscountOnReceipt)
        bindCurrencySymbol()
    }

    override fun getScreenClass(): String {
        // Returns a fixed name for this screen through the PhoneBaseFragment override.
        return "ObraRelFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ObraRelFragment {
            // Creates the fragment with no arguments Bundle; everything it shows is read from
            // AppSettings and DebugFlags when the view is created.
            return ObraRelFragment()
        }
    }
}
