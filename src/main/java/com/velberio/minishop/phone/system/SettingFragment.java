/*
 * Backs the phone settings screen, where each section shows values from AppSettings and saves
 * edits through a SettingsDao from SettingsDaoFactory. onCreateView inflates the layout and wires
 * pane navigation plus the decimal-separator and language spinners. onResume fills every other
 * section and binds its listeners again each time the fragment resumes. The printer section runs
 * from the enable switch through updatePrinterVisibility and setConnectionType to one of two row
 * builders, and its save button runs savePrinterSettings, which passes one SettingsDao to a helper
 * for each field. Bluetooth uses two activity-result request codes: 1000 for the device picker and
 * 1001 for the enable prompt.
 */
package com.velberio.minishop.phone.system;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.BluetoothServiceHolder;
import app.connection.ConnectionType;
import app.dao.SettingsDao;
import app.dao.factory.SettingsDaoFactory;
import app.dialog2.AccountPickerDialog;
import app.dialog2.AlertMessageDialog;
import app.dialog2.TextInputDialog;
import app.net2.BugReporter;
import app.net2.ReportRequest;
import app.printer3.PaperSize;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DebugFlags;

import captcha.CaptchaGenerator;

import com.velberio.minishop.DeviceListActivity;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.Register;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * This is the settings screen for the phone layout. Each section reads its current state from
 * AppSettings and writes changes to the settings store. AppSettings is then updated either by
 * direct assignment or by a full reload. The fragment also owns a Bluetooth printer service from
 * attach to destroy, unless it hands that service to BluetoothServiceHolder.
 */
public class SettingFragment extends PhoneBaseFragment {

    /**
     * Runs when the printer save button is clicked, and also when selectBluetoothDevice triggers
     * that button before opening the device picker. The connection choice comes from the spinner
     * position: 0 saves the Ethernet fields and any other position saves the Bluetooth address.
     */
    protected void savePrinterSettings() {
        boolean printerEnabled = ((Switch) rootView.findViewById(R.id.fragment_setting_printer_enable)).isChecked();

        SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(phoneActivity);

        if (printerEnabled) {
            Spinner spnConnection = rootView.findViewById(R.id.fragment_setting_printer_spnConnection);
            int connectionType = spnConnection.getSelectedItemPosition();

            // An unparsable port ends the whole save here, so paper size, auto-cut, characters per
            // line and label support are not stored, and no success toast appears. The connection
            // type has already been written to the store and to AppSettings by then.
            if (connectionType == 0) {
                if (!savePrinterEthernet(settingsDao)) return;

            } else {
                savePrinterBluetooth(settingsDao);
            }

            // These four run only while the printer is enabled, so turning the switch off leaves
            // their stored values as they were.
            savePaperSize(settingsDao);
            savePrinterAutoCut(settingsDao);
            savePrinterCharactersPerLine(settingsDao);
            savePrinterLabelSupport(settingsDao);
        } else {
            settingsDao.UpdateValue("PRINTER_IS_ENABLE", "FALSE");
        }

        // Set after both branches so the in-memory flag matches the switch even when only the
        // disabled flag was written.
        AppSettings.printerEnabled = printerEnabled;
        Toast.makeText(phoneActivity, R.string.save_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Created in onAttach with messageHandler and read by showBluetoothPrinterRows and
     * onActivityResult, so those paths need onAttach to have run first. onDestroy closes it unless
     * it was handed to BluetoothServiceHolder.
     */
    BluetoothPrinterService bluetoothService = null;
    /**
     * Holds the device resolved from the last address chosen in the picker; it is assigned only in
     * onActivityResult.
     */
    BluetoothDevice selectedBluetoothDevice = null;
    /**
     * Set when the user refuses the Bluetooth enable prompt, and never cleared in this class, so
     * showBluetoothPrinterRows does not ask again for the life of this fragment instance.
     */
    private boolean bluetoothEnableDeclined = false;
    /**
     * Becomes true once the service has been given to BluetoothServiceHolder; onDestroy then
     * leaves the service open because another owner now uses it.
     */
    private boolean bluetoothServicePublished = false;

    /**
     * Receives status messages from the printer service passed in at onAttach and shows a toast
     * for each code it handles. Any other code is ignored. A Handler built with no Looper argument
     * runs on the looper of the thread that constructs the fragment.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 = state change (arg1 3 = connected), 5 = connection lost, 6 = unable to connect
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 3) {
                        Toast.makeText(phoneActivity, "Connect successful", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    Toast.makeText(phoneActivity, "SyncDevice connection was lost", Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(phoneActivity, "Unable to connect device", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Finds the spinner position whose text equals the current characters-per-line value. For
     * example, with entries 32, 42 and 48 and a setting of 42, the loop stops at index 1. When
     * nothing matches, the loop runs to the end and the array length is returned.
     */
    private int getCharactersPerLineIndex() {
        String[] charactersPerLine = MyApp.getContext().getResources().getStringArray
                (R.array.arr_printer_setting_character_per_line);

        int index = 0;
        for (String c : charactersPerLine) {
            if (Integer.toString(AppSettings.printerCharsPerLine).equals(c)) {
                break;
            }
            index++;
        }

        return index;
    }

    /**
     * Holds the captcha currently on screen; setupReportBug replaces it on every resume and after
     * every wrong answer, so verify always checks against the image being shown.
     */
    CaptchaGenerator captchaGenerator;

    @Override
    protected String getScreenClass() {
        return "FragmentSetting";
    }

    /**
     * The checkbox reads and writes a DebugFlags value rather than AppSettings, and the same
     * toggle also writes AUTO_CHECK_DELIVERY_PO to the store.
     */
    private void setupAutoCheckDelivery() {
        ((CheckBox) rootView.findViewById(R.id.phone_setting_enable_auto_checkDelivery)).setChecked(DebugFlags.INSTANCE.getDebugMode());
        ((CheckBox) rootView.findViewById(R.id.phone_setting_enable_auto_checkDelivery)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                SettingsDaoFactory.getSettingsDao(phoneActivity).UpdateValue("AUTO_CHECK_DELIVERY_PO", arg1);
                DebugFlags.INSTANCE.setDebugMode(arg1);
            }
        });
    }

    /**
     * A toggle saves at once through saveAutoEditPrice, which reloads all of AppSettings so the
     * checkbox and the in-memory value stay in step.
     */
    private void setupAutoEditPrice() {
        CheckBox chkAutoEditPOItemPrice = rootView.findViewById(R.id.chkAutoEditPOItemPrice);
        chkAutoEditPOItemPrice.setChecked(AppSettings.autoEditPrice);
        chkAutoEditPOItemPrice.setOnCheckedChangeListener((buttonView, isChecked) -> saveAutoEditPrice(buttonView, isChecked));
    }

    private void setupAutoEditQuantity() {
        CheckBox chkAutoEditPOItemQuantity = rootView.findViewById(R.id.chkAutoEditPOItemQuantity);
        chkAutoEditPOItemQuantity.setChecked(AppSettings.autoEditQuantity);
        chkAutoEditPOItemQuantity.setOnCheckedChangeListener((buttonView, isChecked) -> saveAutoEditQuantity(buttonView, isChecked));
    }

    /**
     * The initial state comes from the test-mode flag, while a toggle stores
     * AUTO_CALCULATE_PREPAID_IN_PO and passes the new value to setRunMode.
     */
    private void setupAutoFillPrepaid() {
        ((CheckBox) rootView.findViewById(R.id.phone_setting_enable_auto_fill_prepaid)).setChecked(DebugFlags.INSTANCE.getTestMode());
        ((CheckBox) rootView.findViewById(R.id.phone_setting_enable_auto_fill_prepaid)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                SettingsDaoFactory.getSettingsDao(phoneActivity).UpdateValue("AUTO_CALCULATE_PREPAID_IN_PO", arg1);
                DebugFlags.INSTANCE.setRunMode(arg1);
            }
        });
    }

    /**
     * The in-memory flag is assigned directly before the store write, so no reload of AppSettings
     * is needed.
     */
    private void setupBarcodeSwitch() {
        Switch swEnable = rootView.findViewById(R.id.fragment_setting_barcode_swEnable);
        swEnable.setChecked(AppSettings.barcodeScannerEnabled);

        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                AppSettings.barcodeScannerEnabled = isChecked;
                SettingsDaoFactory.getSettingsDao(phoneActivity).UpdateValue("ENABLE_BARCODE_SCANNER", isChecked);

            }
        });
    }

    /**
     * Bound in setupMenuListeners; its click goes to openBusinessTypePicker.
     */
    private ImageButtonWithTip busnessTypeButton;

    /**
     * The three section buttons each show one pane and hide the other two, so exactly one of
     * general info, printer and barcode, or report bug is visible after any click.
     */
    private void setupMenuListeners() {
        rootView.findViewById(R.id.phone_setting_toggle_menu).setOnLongClickListener(longClickListener);
        rootView.findViewById(R.id.phone_setting_toggle_menu).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                refreshMainScreen();
            }
        });

        rootView.findViewById(R.id.phone_setting_general_info).setOnLongClickListener(longClickListener);
        rootView.findViewById(R.id.phone_setting_general_info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rootView.findViewById(R.id.pane_general_info).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.pane_printer_barcode).setVisibility(View.GONE);
                rootView.findViewById(R.id.pane_report_bug).setVisibility(View.GONE);
            }
        });

        //Printer + Barcode
        rootView.findViewById(R.id.phone_setting_printer_barcode).setOnLongClickListener(longClickListener);
        rootView.findViewById(R.id.phone_setting_printer_barcode).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rootView.findViewById(R.id.pane_general_info).setVisibility(View.GONE);
                rootView.findViewById(R.id.pane_printer_barcode).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.pane_report_bug).setVisibility(View.GONE);
            }
        });

        //Report a bug
        rootView.findViewById(R.id.phone_setting_report_bug).setOnLongClickListener(longClickListener);
        rootView.findViewById(R.id.phone_setting_report_bug).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rootView.findViewById(R.id.pane_general_info).setVisibility(View.GONE);
                rootView.findViewById(R.id.pane_printer_barcode).setVisibility(View.GONE);
                rootView.findViewById(R.id.pane_report_bug).setVisibility(View.VISIBLE);
            }
        });

        // The printer save button is bound once here at view creation, and selectBluetoothDevice
        // relies on this binding when it calls performClick.
        rootView.findViewById(R.id.fragment_setting_printer_btnSave).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                savePrinterSettings();

            }
        });

        busnessTypeButton = rootView.findViewById(R.id.phone_setting_bussinessType);
        busnessTypeButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                openBusinessTypePicker();
            }
        });

    }

    private void openBusinessTypePicker() {

    }

    /**
     * Fills the four company fields from AppSettings; saving happens only when the company save
     * button is pressed.
     */
    private void setupCompanyInfo() {
        ((EditText) rootView.findViewById(R.id.phone_setting_companyInfo_edtAddress)).setText(AppSettings.companyAddress);
        ((EditText) rootView.findViewById(R.id.phone_setting_companyInfo_edtName)).setText(AppSettings.companyName);
        ((EditText) rootView.findViewById(R.id.phone_setting_companyInfo_edtPhone)).setText(AppSettings.companyPhone);
        ((EditText) rootView.findViewById(R.id.phone_setting_companyInfo_edtEmail)).setText(AppSettings.companyEmail);

        rootView.findViewById(R.id.phone_setting_companyInfo_btnSave).setOnClickListener(v -> saveCompanyInfo(v));
    }

    /**
     * The spinner is zero-based while the stored scale level starts at 1. Level 1 selects position
     * 0, and choosing position 2 stores level 3.
     */
    private void setupReceiptScale() {
        Spinner scaleSpinner = rootView.findViewById(R.id.phone_setting_scale_pdf_receiptSpinner);
        int recceiptPdfScale = AppSettings.receiptPdfScaleLevel;
        scaleSpinner.setSelection(recceiptPdfScale - 1);

        scaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SettingsDaoFactory
                        .getDefaultSettingsDao()
                        .UpdateValue("RECEIPT_PDF_SCALE_LEVEL", (i + 1));
                // A full reload brings AppSettings.receiptPdfScaleLevel back in step with the
                // value just stored.
                AppSettings.loadSettings(getContext());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The three controls are captured here and passed to saveReceiptFormat, so the save reads
     * their state at the moment of the click.
     */
    private void setupReceiptFormat() {
        Button btnSave = rootView.findViewById(R.id.phone_setting_save_receipt_format_button);
        CheckBox chkPrintUnicode = rootView.findViewById(R.id.phone_setting_enable_print_unicode);
        CheckBox chkPrintProductCode = rootView.findViewById(R.id.phone_setting_enable_print_product_code);
        EditText edtFooterMessage = rootView.findViewById(R.id.phone_setting_footer_message);

        chkPrintUnicode.setChecked(AppSettings.receiptPrintUtf8);
        chkPrintProductCode.setChecked(AppSettings.receiptPrintProductCode);
        edtFooterMessage.setText(AppSettings.receiptFooterMessage);

        btnSave.setOnClickListener(v -> saveReceiptFormat(chkPrintUnicode, chkPrintProductCode, edtFooterMessage, v));
    }

    /**
     * Shows a fresh captcha on each resume because onResume calls this method every time.
     */
    private void setupReportBug() {
        captchaGenerator = new CaptchaGenerator(4, CaptchaGenerator.CaptchaType.NUMBER);
        Bitmap bitmap = captchaGenerator.createBitmap();
        ((ImageView) rootView.findViewById(R.id.fragment_setting_reportbug_imgCapcha)).setImageBitmap(bitmap);

        rootView.findViewById(R.id.fragment_setting_reportbug_btnSubmit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String edtCaptcharValue = ((EditText) rootView.findViewById(R.id.fragment_setting_reportbug_edtCapchar)).getText().toString().trim();
                String message = ((EditText) rootView.findViewById(R.id.fragment_setting_reportbug_edtMessage)).getText().toString().trim();

                // A blank message is rejected before the captcha is checked, so the current
                // captcha stays valid for another attempt.
                if (message.equals("")) {

                    new AlertMessageDialog(phoneActivity, R.string.please_enter_note, R.string.message_cannot_be_blank).show();

                    return;
                }

                boolean captchaMatched = captchaGenerator.verify(edtCaptcharValue);

                if (captchaMatched) {
                    // A report is sent only after an account is picked; closing the picker without
                    // a choice sends nothing.
                    AccountPickerDialog accPick = new AccountPickerDialog(phoneActivity);

                    accPick.setListener(new AccountPickerDialog.AccountListener() {

                        @Override
                        public void onAccountSelected(String selectedAccount) {
                            String dbPath = phoneActivity.getDatabasePath("minishop.db").getAbsolutePath();

                            // The message is read from the field again when the account is chosen,
                            // so text edited after Submit is what gets sent, together with the
                            // path of the local database file.
                            BugReporter.sendBugReport(phoneActivity, selectedAccount, ((EditText) rootView.findViewById(R.id.fragment_setting_reportbug_edtMessage)).getText().toString().trim(), dbPath);
                        }
                    });

                    accPick.show();
                } else {
                    AlertMessageDialog dialog = new AlertMessageDialog(phoneActivity, R.string.number_does_not_match_with_picture, R.string.number_does_not_match_with_picture);
                    dialog.show();

                    // A wrong answer replaces the generator and its image, so the next attempt
                    // must match the new picture.
                    captchaGenerator = new CaptchaGenerator(4, CaptchaGenerator.CaptchaType.NUMBER);
                    Bitmap bitmap = captchaGenerator.createBitmap();
                    ((ImageView) rootView.findViewById(R.id.fragment_setting_reportbug_imgCapcha)).setImageBitmap(bitmap);
                }

            }
        });
    }

    /**
     * A toggle saves at once through saveFullScreenScan, which reloads AppSettings.
     */
    private void setupFullScreenScan() {
        CheckBox chkScanBarcodeInFullScreenMode = rootView.findViewById(R.id.phone_setting_scan_barcode_in_full_screen_mode);
        chkScanBarcodeInFullScreenMode.setChecked(AppSettings.scanBarcodeFullscreen);
        chkScanBarcodeInFullScreenMode.setOnCheckedChangeListener((buttonView, isChecked) -> saveFullScreenScan(buttonView, isChecked));
    }

    /**
     * The button argument is unused; only the checked state is stored, and then AppSettings is
     * reloaded from the store.
     */
    private void saveAutoEditPrice(CompoundButton buttonView, boolean isChecked) {
        SettingsDaoFactory
                .getDefaultSettingsDao()
                .UpdateValue("AUTO_EDIT_PRICE_WHEN_ADDING_PO_ITEM", isChecked);
        AppSettings.loadSettings(getContext());
    }

    private void saveAutoEditQuantity(CompoundButton buttonView, boolean isChecked) {
        SettingsDaoFactory
                .getDefaultSettingsDao()
                .UpdateValue("AUTO_EDIT_QUANTITY_WHEN_ADDING_PO_ITEM", isChecked);
        AppSettings.loadSettings(getContext());
    }

    /**
     * Every value is trimmed before saving, so surrounding spaces never reach the store.
     * AppSettings is updated by direct assignment and not by a reload.
     */
    private void saveCompanyInfo(View view) {
        String companyAddress = ((EditText) rootView.findViewById(R.id.phone_setting_companyInfo_edtAddress)).getText().toString().trim();
        String companyName = ((EditText) rootView.findViewById(R.id.phone_setting_companyInfo_edtName)).getText().toString().trim();
        String companyPhone = ((EditText) rootView.findViewById(R.id.phone_setting_companyInfo_edtPhone)).getText().toString().trim();
        String companyEmail = ((EditText) rootView.findViewById(R.id.phone_setting_companyInfo_edtEmail)).getText().toString().trim();

        SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(phoneActivity);
        settingsDao.UpdateValue("COMPANY_ADDRESS", companyAddress);
        settingsDao.UpdateValue("COMPANY_NAME", companyName);
        settingsDao.UpdateValue("COMPANY_PHONE", companyPhone);
        settingsDao.UpdateValue("COMPANY_EMAIL", companyEmail);

        AppSettings.companyAddress = companyAddress;
        AppSettings.companyName = companyName;
        AppSettings.companyPhone = companyPhone;
        AppSettings.companyEmail = companyEmail;

        Toast.makeText(phoneActivity, R.string.save_success, Toast.LENGTH_LONG).show();
    }

    /**
     * The footer text is stored exactly as typed, without trimming. The checkbox states are read
     * at click time, and AppSettings is then reloaded as a whole.
     */
    private void saveReceiptFormat(CheckBox chkPrintUnicode, CheckBox chkPrintProductCode, EditText edtFooterMessage, View view) {
        SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(phoneActivity);
        settingsDao.UpdateValue("RECEIPT_PRINT_WITH_UTF_8", chkPrintUnicode.isChecked());
        settingsDao.UpdateValue("RECEIPT_PRINT_PRODUCT_CODE_IN_RECEIPT", chkPrintProductCode.isChecked());
        settingsDao.UpdateValue("RECEIPT_FOOTER_MESSAGE", edtFooterMessage.getText().toString());

        AppSettings.loadSettings(MyApp.getContext());

        Toast.makeText(getContext(), R.string.save_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static, so it uses the default DAO and the application context rather than the fragment's
     * activity.
     */
    private static void saveFullScreenScan(CompoundButton buttonView, boolean isChecked) {
        SettingsDaoFactory.getDefaultSettingsDao().UpdateValue("SCAN_BARCODE_IN_FULLSCREEN_MODE", isChecked);
        AppSettings.loadSettings(MyApp.getContext());
    }

    /**
     * Stores the flag and mirrors it into AppSettings.isDevPhone; onResume binds it to the
     * dev-phone switch.
     */
    private void savePhoneDevMode(CompoundButton v, boolean isChecked) {
        SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(phoneActivity);
        if (isChecked) {
            settingsDao.UpdateValue("IS_DEV_PHONE", true);
            AppSettings.isDevPhone = true;
        } else {
            settingsDao.UpdateValue("IS_DEV_PHONE", false);
            AppSettings.isDevPhone = false;
        }
    }

    /**
     * Request code 1000 pairs with the branch in onActivityResult that stores the chosen device
     * address and connects to it.
     */
    private void selectBluetoothDevice(View v) {
        // Save the current settings, then launch the DeviceListActivity to pick a device
        rootView.findViewById(R.id.fragment_setting_printer_btnSave).performClick();

        Intent serverIntent = new Intent(phoneActivity, DeviceListActivity.class);
        startActivityForResult(serverIntent, 1000);
    }

    /**
     * The listener is attached before setChecked. setChecked fires it only when the state actually
     * changes, and in that case the flag is written to the store again and the rows are updated.
     * The explicit updatePrinterVisibility call at the end covers the case where the state did not
     * change.
     */
    private void setupPrinterSwitch() {

        ((Switch) rootView.findViewById(R.id.fragment_setting_printer_enable)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // A toggle saves the enabled flag at once, while the other printer fields wait for
                // the save button.
                SettingsDaoFactory.getSettingsDao(phoneActivity).UpdateValue("PRINTER_IS_ENABLE", isChecked);
                AppSettings.printerEnabled = isChecked;
                updatePrinterVisibility(isChecked);
            }
        });

        ((Switch) rootView.findViewById(R.id.fragment_setting_printer_enable)).setChecked(AppSettings.printerEnabled);

        ((Switch) rootView.findViewById(R.id.fragment_setting_printer_autoCutPaperSwitch)).setChecked(AppSettings.printerSupportsAutoCutter);

        updatePrinterVisibility(AppSettings.printerEnabled);
    }

    /**
     * A toggle stores the flag and reloads AppSettings so printDiscountDetail follows it.
     */
    private void setupDiscountOnReceipt() {
        CheckBox chkShouldPrintDiscountOnReceipt = rootView.findViewById(R.id.chkShouldPrintDiscountOnReceipt);
        chkShouldPrintDiscountOnReceipt.setChecked(AppSettings.printDiscountDetail);
        chkShouldPrintDiscountOnReceipt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsDaoFactory
                        .getDefaultSettingsDao()
                        .UpdateValue("SHOULD_PRINT_DISCOUNT_DETAIL_IN_RECEIPT", isChecked);
                AppSettings.loadSettings(getContext());
            }
        });
    }

    /**
     * Visibility is set first by updateSyncVisibility, and then only the buttons for the current
     * registration status get click listeners. Any other status binds nothing.
     */
    private void setupSyncSection() {

        updateSyncVisibility();

        // 0 = not registered, 1 = registered but not confirmed, 2 = registered and confirmed
        switch (AppSettings.registerStatus) {
            case 0: {

                rootView.findViewById(R.id.fragment_setting_sync_btnRegisterNewAccount).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Opens registration as a separate activity, started from the application
                        // context.
                        Intent intent = new Intent(phoneActivity.getApplicationContext(), Register.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                    }
                });
                break;
            }
            case 1: {
                rootView.findViewById(R.id.fragment_setting_sync_btnEnterVerCode).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        TextInputDialog dialog = new TextInputDialog(phoneActivity, R.string.enter_verification_code);

                        dialog.setListener(new TextInputDialog.TextInputListener() {

                            @Override
                            public void onTextEntered(String text) {
                                // The entered code is sent as a single "Code" form pair in a
                                // SendActivationCode request.
                                ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
                                pairs.add(new BasicNameValuePair("Code", text));

                                ReportRequest request = new ReportRequest(phoneActivity, 5 * 60 * 1000, "SendActivationCode", pairs, false);
                                request.setListener(new ReportRequest.Listener() {
                                });
                                request.start();
                            }
                        });

                        dialog.show();
                    }
                });


                rootView.findViewById(R.id.fragment_setting_sync_btnResendVerCode).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                    }
                });

                // Unregistering clears both stored IDs, sets the status to 0 in the store and in
                // AppSettings, and then calls this method again. That call redraws the buttons for
                // status 0 and binds the register button.
                rootView.findViewById(R.id.fragment_setting_sync_btnUnRegister).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(phoneActivity);
                        settingsDao.UpdateValue("DEVICE_UNIQUE_ID", "");
                        settingsDao.UpdateValue("SYNC_UNIQUE_ID", "");
                        settingsDao.UpdateValue("REGISTER_STATUS", 0);
                        AppSettings.registerStatus = 0;
                        setupSyncSection();
                    }
                });

                break;
            }
            case 2: {
                rootView.findViewById(R.id.fragment_setting_sync_btnFullSync).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                    }
                });
                break;
            }
        }
    }

    /**
     * The checkbox starts from AppSettings.cacheEnabled, but a toggle only writes LOGIN_ENABLE to
     * the store and does not change any in-memory value.
     */
    private void setupSecurity() {
        ((CheckBox) rootView.findViewById(R.id.phone_setting_enableSecurity)).setChecked(AppSettings.cacheEnabled);
        ((CheckBox) rootView.findViewById(R.id.phone_setting_enableSecurity)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                SettingsDaoFactory.getSettingsDao(phoneActivity).UpdateValue("LOGIN_ENABLE", isChecked);
            }
        });
    }

    /**
     * Returns false when the port text is not a decimal integer, such as an empty field or "91a0".
     * In that case the address and port are not written. "9100" passes and is stored as text, and
     * also as the int 9100 in AppSettings.
     */
    private boolean savePrinterEthernet(SettingsDao settingsDao) {
        AppSettings.printerConnectionType = ConnectionType.ETHERNET;
        settingsDao.UpdateValue("PRINTER_CONNECTION_TYPE", "ETHERNET");
        String printerIpAddress = ((EditText) rootView.findViewById(R.id.fragment_setting_printer_ipAddress)).getText().toString();
        String printerPort = ((EditText) rootView.findViewById(R.id.fragment_setting_printer_port)).getText().toString();

        int port;
        try {
            port = Integer.parseInt(printerPort);
        } catch (NumberFormatException e) {
            Toast.makeText(phoneActivity, R.string.invalid_number, Toast.LENGTH_SHORT).show();
            return false;
        }

        settingsDao.UpdateValue("PRINTER_IP_ADDRESS", printerIpAddress);
        settingsDao.UpdateValue("PRINTER_PORT", printerPort);

        AppSettings.printerIpAddress = printerIpAddress;
        // The port field must hold a decimal integer. Empty or non-numeric text is rejected
        // before the address and port are written, and the rest of the save stops.
        AppSettings.printerPort = port;
        return true;
    }

    /**
     * Reads the address from the button label rather than from a field, because onActivityResult
     * and showBluetoothPrinterRows both write the chosen address into that label.
     */
    private void savePrinterBluetooth(SettingsDao settingsDao) {
        AppSettings.printerConnectionType = ConnectionType.BLUETOOTH;
        settingsDao.UpdateValue("PRINTER_CONNECTION_TYPE", "BLUETOOTH");
        String bluetoothMasAdd = ((Button) rootView.findViewById(R.id.fragment_setting_printer_btnSelectBlueToothDevice)).getText().toString();

        // While no device has been chosen the label shows the select text, so the stored
        // address is left as it is.
        if (bluetoothMasAdd.equals(getString(R.string.select))) {
            return;
        }

        settingsDao.UpdateValue("BLUETOOTH_MAC_ADDRESS", bluetoothMasAdd);

        AppSettings.bluetoothMacAddress = bluetoothMasAdd;
    }

    /**
     * Stores the selected spinner text and also parses it. Every entry of the array must be a
     * decimal integer, since Integer.parseInt throws on anything else.
     */
    private void savePrinterCharactersPerLine(SettingsDao settingsDao) {
        Spinner numberCharacterPerLineSpinner = rootView.findViewById(R.id.fragment_setting_printer_numberCharacterPerLineSpinner);
        String charactersPerLine = numberCharacterPerLineSpinner.getSelectedItem().toString();
        settingsDao.UpdateValue("PRINTER_CHARACTER_PER_LINE", charactersPerLine);

        AppSettings.printerCharsPerLine = Integer.parseInt(charactersPerLine);
    }

    /**
     * Reads the switch once for the store and once for AppSettings; both reads see the same state
     * because they run together on the UI thread.
     */
    private void savePrinterAutoCut(SettingsDao settingsDao) {
        Switch autoCutPaper = rootView.findViewById(R.id.fragment_setting_printer_autoCutPaperSwitch);
        settingsDao.UpdateValue("PRINTER_SUPPORT_AUTO_CUTTER", autoCutPaper.isChecked());

        AppSettings.printerSupportsAutoCutter = autoCutPaper.isChecked();
    }

    /**
     * The flag is stored as the text "true" or "false" and mirrored into
     * AppSettings.printerSupportsLabel.
     */
    private void savePrinterLabelSupport(SettingsDao settingsDao) {
        Switch chkPrinterSupportPrintLabel = rootView.findViewById(R.id.fragment_setting_printer_support_print_label);
        if (chkPrinterSupportPrintLabel.isChecked()) {
            settingsDao.UpdateValue("PRINTER_SUPPORT_PRINT_LABEL", "true");
            AppSettings.printerSupportsLabel = true;
        } else {
            settingsDao.UpdateValue("PRINTER_SUPPORT_PRINT_LABEL", "false");
            AppSettings.printerSupportsLabel = false;
        }
    }

    /**
     * Position 0 maps to 80 mm and any other position maps to 58 mm, the same mapping that
     * updatePrinterVisibility uses when it sets the spinner.
     */
    private void savePaperSize(SettingsDao settingsDao) {
        Spinner paperSizeSpinner = rootView.findViewById(R.id.fragment_setting_printer_receiptPaperSizeSpinner);
        int actualPaperSize = paperSizeSpinner.getSelectedItemPosition();
        if (actualPaperSize == 0) {
            settingsDao.UpdateValue("RECEIPT_PAPER_SIZE", "80MM");
            AppSettings.paperSize = PaperSize.PAPER_SIZE_80_MM;
        } else {
            settingsDao.UpdateValue("RECEIPT_PAPER_SIZE", "58MM");
            AppSettings.paperSize = PaperSize.PAPER_SIZE_58_MM;
        }
    }

    /**
     * When enabled, this shows the connection, paper-size, auto-cut and characters-per-line rows
     * and restores their selections from AppSettings. When disabled, it hides every printer row,
     * including both connection-specific groups.
     */
    private void updatePrinterVisibility(boolean isVisible) {

        if (isVisible) {
            rootView.findViewById(R.id.fragment_setting_printer_rowConnectionType).setVisibility(View.VISIBLE);

            // Draws the rows for the saved connection type before the spinner listener is
            // attached.
            setConnectionType(AppSettings.printerConnectionType);

            ((Spinner) rootView.findViewById(R.id.fragment_setting_printer_spnConnection)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    // Changing the spinner updates AppSettings.printerConnectionType in memory
                    // only. The store is written when the save button runs savePrinterSettings.
                    if (pos == 0) {

                        setConnectionType(ConnectionType.ETHERNET);
                    } else if (pos == 1) {
                        setConnectionType(ConnectionType.BLUETOOTH);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            rootView.findViewById(R.id.fragment_setting_printer_rowAutoCutPaper).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_setting_printer_rowPaperSize).setVisibility(View.VISIBLE);

            Spinner spinner = rootView.findViewById(R.id.fragment_setting_printer_receiptPaperSizeSpinner);
            if (AppSettings.paperSize == PaperSize.PAPER_SIZE_80_MM) {
                spinner.setSelection(0);
            } else {
                spinner.setSelection(1);
            }

            showCharacterPerLineRow();
        } else {
            rootView.findViewById(R.id.fragment_setting_printer_rowConnectionType).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_setting_printer_rowIPAddress).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_setting_printer_rowPort).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_setting_printer_rowBluetoothAddress).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_setting_printer_rowPaperSize).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_setting_printer_rowAutoCutPaper).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_setting_printer_row_characterPerLine).setVisibility(View.GONE);
        }

    }

    /**
     * Reached through setConnectionType, so bluetoothService must already exist from onAttach. The
     * enable prompt uses request code 1001, and a refusal is recorded in bluetoothEnableDeclined.
     */
    private void showBluetoothPrinterRows() {
        if (!bluetoothEnableDeclined && !bluetoothService.isBluetoothEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1001);
        }

        ((Spinner) rootView.findViewById(R.id.fragment_setting_printer_spnConnection)).setSelection(1);

        rootView.findViewById(R.id.fragment_setting_printer_rowIPAddress).setVisibility(View.GONE);
        rootView.findViewById(R.id.fragment_setting_printer_rowPort).setVisibility(View.GONE);
        rootView.findViewById(R.id.fragment_setting_printer_rowBluetoothAddress).setVisibility(View.VISIBLE);

        // A null or empty saved address shows the select text, which savePrinterBluetooth treats
        // as "no device chosen" and does not store.
        if (AppSettings.bluetoothMacAddress == null || AppSettings.bluetoothMacAddress.equals("")) {
            ((Button) rootView.findViewById(R.id.fragment_setting_printer_btnSelectBlueToothDevice)).setText(R.string.select);
        } else {
            ((Button) rootView.findViewById(R.id.fragment_setting_printer_btnSelectBlueToothDevice)).setText(AppSettings.bluetoothMacAddress);
        }

        rootView.findViewById(R.id.fragment_setting_printer_rowPrinterSupportPrintLabel).setVisibility(View.VISIBLE);
        ((Switch) rootView.findViewById(R.id.fragment_setting_printer_support_print_label)).setChecked(AppSettings.printerSupportsLabel);

        // Rebound each time the Bluetooth rows are shown, so the button always opens the picker
        // through selectBluetoothDevice.
        rootView.findViewById(R.id.fragment_setting_printer_btnSelectBlueToothDevice).setOnClickListener((view) -> selectBluetoothDevice(view));
    }

    /**
     * The AppSettings assignment comes first, which is why the second test, reading AppSettings,
     * sees the new value. A type that is neither Ethernet nor Bluetooth changes no rows.
     */
    private void setConnectionType(ConnectionType connectionType) {
        AppSettings.printerConnectionType = connectionType;
        if (connectionType == ConnectionType.ETHERNET) {
            showEthernetPrinterRows();

        } else if (AppSettings.printerConnectionType == ConnectionType.BLUETOOTH) {
            showBluetoothPrinterRows();
        }
    }

    /**
     * Selects spinner position 0, shows the address and port rows filled from AppSettings, and
     * hides the Bluetooth and label rows.
     */
    private void showEthernetPrinterRows() {
        ((Spinner) rootView.findViewById(R.id.fragment_setting_printer_spnConnection)).setSelection(0);

        rootView.findViewById(R.id.fragment_setting_printer_rowIPAddress).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_setting_printer_rowPort).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_setting_printer_rowBluetoothAddress).setVisibility(View.GONE);

        ((EditText) rootView.findViewById(R.id.fragment_setting_printer_ipAddress)).setText(AppSettings.printerIpAddress);
        ((EditText) rootView.findViewById(R.id.fragment_setting_printer_port)).setText(Integer.toString(AppSettings.printerPort));

        rootView.findViewById(R.id.fragment_setting_printer_rowPrinterSupportPrintLabel).setVisibility(View.GONE);
    }

    /**
     * Restores the spinner to the saved value through getCharactersPerLineIndex.
     */
    private void showCharacterPerLineRow() {
        rootView.findViewById(R.id.fragment_setting_printer_row_characterPerLine).setVisibility(View.VISIBLE);

        int index = getCharactersPerLineIndex();

        ((Spinner) rootView.findViewById(R.id.fragment_setting_printer_numberCharacterPerLineSpinner)).setSelection(index);
    }


    /**
     * Only navigation and the two display spinners are wired here. Their initial selections, and
     * every other section, are set in onResume once the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_setting_old, container, false);

        setupMenuListeners();

        ((Spinner) rootView.findViewById(R.id.phone_setting_spDecimalSeparator)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 stores a dot and position 1 a comma; any other position writes
                // nothing. Display metrics are reloaded in every case.
                SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(phoneActivity);
                if (arg2 == 0) {
                    settingsDao.UpdateValue("DECIMAL_SEPARATOR", ".");
                } else if (arg2 == 1) {
                    settingsDao.UpdateValue("DECIMAL_SEPARATOR", ",");
                }
                // Setting the selection in onResume fires this listener as well, so the stored
                // separator is written back each time the screen resumes.
                AppSettings.loadDisplayMetrics(phoneActivity);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ((Spinner) rootView.findViewById(R.id.phone_setting_spLanguage)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions 0, 1 and 2 store "en", "vi" and "id". Any other position stores
                // nothing but still reloads display metrics.
                SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(phoneActivity);
                if (arg2 == 0) {
                    settingsDao.UpdateValue("LANGUAGE", "en");
                } else if (arg2 == 1) {
                    settingsDao.UpdateValue("LANGUAGE", "vi");
                } else if (arg2 == 2) {
                    settingsDao.UpdateValue("LANGUAGE", "id");
                }

                AppSettings.loadDisplayMetrics(phoneActivity);


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        return rootView;
    }

    /**
     * Handles the two Bluetooth request codes; all other codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the device MAC address
                String address = intent.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

                // The address is stored and shown on the button before any connection attempt, so
                // it stays saved even if connecting fails.
                SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(phoneActivity);
                settingsDao.UpdateValue("BLUETOOTH_MAC_ADDRESS", address);
                AppSettings.bluetoothMacAddress = address;

                ((Button) rootView.findViewById(R.id.fragment_setting_printer_btnSelectBlueToothDevice)).setText(address);

                try {
                    // Get the BluetoothDevice object (the service refuses a bad address with IOException)
                    selectedBluetoothDevice = bluetoothService.getRemoteDevice(address);
                    // Attempt to connect to the device
                    bluetoothService.connect(selectedBluetoothDevice);
                } catch (java.io.IOException e) {
                    AppLog.error(e);
                }

                // The service is published and marked even when resolving or connecting threw, so
                // onDestroy will not close it afterwards.
                BluetoothServiceHolder.setInstance(bluetoothService);
                bluetoothServicePublished = true;

            }
        } else if (requestCode == 1001) {
            // A refusal sets bluetoothEnableDeclined, which stops showBluetoothPrinterRows from
            // asking again.
            if (resultCode == Activity.RESULT_OK) {

                Toast.makeText(phoneActivity, "Bluetooth open successful", Toast.LENGTH_LONG).show();
            } else {
                bluetoothEnableDeclined = true;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The service reports its status through messageHandler, which turns those reports into
        // toasts.
        bluetoothService = new BluetoothPrinterService(messageHandler);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Failures from close are logged and not rethrown, so destruction completes. The field is
        // cleared in either case. A service handed to BluetoothServiceHolder is left open for it.
        if (bluetoothService != null && !bluetoothServicePublished) {
            try {
                bluetoothService.close();
            } catch (Exception e) {
                AppLog.warn(e);
            }
        }

        bluetoothService = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((Switch) rootView.findViewById(R.id.phone_setting_disable_phone_dev)).setOnCheckedChangeListener((buttonView, isChecked) -> savePhoneDevMode(buttonView, isChecked));

        // A separator ending in "." selects position 0 and anything else selects position 1. That
        // selection fires the listener from onCreateView, which writes the matching character back
        // to the store.
        Spinner spDecimalSeparator = ((Spinner) rootView.findViewById(R.id.phone_setting_spDecimalSeparator));

        if (AppSettings.decimalSeparator.endsWith(".")) {
            spDecimalSeparator.setSelection(0);
        } else {
            spDecimalSeparator.setSelection(1);
        }

        Spinner spLanguage = ((Spinner) rootView.findViewById(R.id.phone_setting_spLanguage));

        // "en" selects 0 and "vi" selects 1; every other code, including "id", selects 2.
        if (AppSettings.languageCode.equals("en")) {
            spLanguage.setSelection(0);
        } else {
            if (AppSettings.languageCode.equals("vi")) {
                spLanguage.setSelection(1);
            } else {
                spLanguage.setSelection(2);
            }
        }

        // Every section is rebuilt on each resume. Listeners are replaced, checkbox states are
        // reloaded from AppSettings and DebugFlags, and a new captcha is drawn.
        setupPrinterSwitch();
        setupSecurity();
        setupAutoFillPrepaid();
        setupAutoCheckDelivery();
        setupReceiptFormat();
        setupSyncSection();
        setupBarcodeSwitch();
        setupReportBug();
        setupCompanyInfo();
        setupFullScreenScan();
        setupReceiptScale();
        setupAutoEditQuantity();
        setupAutoEditPrice();
        setupDiscountOnReceipt();
    }

    /**
     * Shows the sync buttons for the current registration status. Status 0 offers register and
     * link, status 1 offers the verification buttons and unregister, and status 2 offers unlink,
     * full sync and the sync switch. Other values change nothing.
     */
    public void updateSyncVisibility() {
        switch (AppSettings.registerStatus) {
            case 0: {
                rootView.findViewById(R.id.fragment_setting_sync_btnRegisterNewAccount).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_setting_sync_btnLinkDevice).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_setting_sync_btnEnterVerCode).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_btnResendVerCode).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_btnUnRegister).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_swEnable).setVisibility(View.GONE);
                break;
            }
            case 1: {
                rootView.findViewById(R.id.fragment_setting_sync_btnRegisterNewAccount).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_btnLinkDevice).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_btnEnterVerCode).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_setting_sync_btnResendVerCode).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_setting_sync_btnUnRegister).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_setting_sync_swEnable).setVisibility(View.GONE);
                break;
            }
            case 2: {
                rootView.findViewById(R.id.fragment_setting_sync_btnRegisterNewAccount).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_btnLinkDevice).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_btnEnterVerCode).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_btnResendVerCode).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_setting_sync_btnUnRegister).setVisibility(View.GONE);
                // Only status 2 touches the unlink button; statuses 0 and 1 leave its visibility
                // as the layout or an earlier call set it.
                rootView.findViewById(R.id.fragment_setting_sync_btnUnLinkDevice).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_setting_sync_swEnable).setVisibility(View.VISIBLE);
                ((Switch) rootView.findViewById(R.id.fragment_setting_sync_swEnable)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    // The listener is attached before setChecked, so restoring the saved state
                    // writes SYNCHRONIZE_ENABLE again only when the switch actually changes.
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                        SettingsDaoFactory.getSettingsDao(phoneActivity).UpdateValue("SYNCHRONIZE_ENABLE", isChecked);
                    }
                });
                ((Switch) rootView.findViewById(R.id.fragment_setting_sync_swEnable)).setChecked(AppSettings.synchronizeEnabled);
                rootView.findViewById(R.id.fragment_setting_sync_btnFullSync).setVisibility(View.VISIBLE);

                break;
            }
        }

    }
}
