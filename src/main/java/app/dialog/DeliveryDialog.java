/*
 * Shows a delivery dialog for one purchase order: show() loads the order, its customer, its
 * creator and its active item rows, subtracts returned quantities, and builds one checkbox row per
 * item while summing the order total. Ticking rows sets their status to 3 and adds their value to
 * the shared paidAmount field, which the payment views turn into a remaining balance. The positive
 * button starts SaveTask. In the background it prints when asked, then writes status 2 for ticked
 * rows and sets the order's IsDelivered flag. When pay-all is ticked it also records a debt
 * payment. On success the listener is told; on failure an error message is toasted.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.SignObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;
import com.velberio.minishop.domain.dbobjects.ViewReturnDetailObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.uicomponent.AutoDecimalEditText;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import app.dao.DebtTrackDao;
import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.ProductDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.ViewPoCustomerDaoFactory;
import app.dao.factory.DebtTrackDaoProvider;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.ReturnDetailDaoProvider;
import app.dao.factory.SignDaoProvider;
import app.dao.factory.UserDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dialog2.BaseDialog;
import app.printer.PrinterUtils;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;
import app.util3.PermissionHelper;
import app.util3.SessionManager;
import app.util3.ViewUtils;

/**
 * Keeps the loaded rows and running amounts in fields, so the check listeners, the payment views
 * and SaveTask all work on the same state. show() must run before the other helpers, because they
 * read dialogView and the views it fills.
 */
public class DeliveryDialog extends BaseDialog {
    OnDeliveryListener deliveryListener;
    /**
     * Order rows whose Quantity show() has reduced by returned quantities; set to null once
     * SaveTask finishes.
     */
    ArrayList<ViewPOItemObject> items ;
    ProgressDialog progressDialog;
    View dialogView;

    AutoDecimalEditText totalEdit, payEdit, remainEdit, discountEdit, prepaidEdit;
    CheckBox cbPayAll;

    private TextView poIdText;
    private TextView customerNameText;
    private TextView customerPhoneText;
    private TextView customerAddressText;
    private TextView createdByText;
    private TextView sizeText;
    private TextView weightText;
    private TextView noteText;
    private AutoDecimalEditText currentDebtView;

    /**
     * Customer of the order, used for the current-debt display and the over-payment checks; while
     * null, both are skipped.
     */
    private CustomerObject customer;

    /**
     * Only stores the activity and order id; nothing is loaded until show().
     */
    public DeliveryDialog(Activity activity, long poId) {
        super(activity);
        this.activity = activity;
        this.poId = poId;
    }

    Activity activity;
    long poId;

    public void show()
    {
        try {
            AnalyticsTracker.logScreen(this.getClass().getName());

            // The order is read three ways: as a customer view row, as the order row itself, and
            // through the creator's user row found from the view's createdBy.
            QueryDao custDao= ViewPoCustomerDaoFactory.create(activity);
            ViewPOCustomerObject poCustomer = (ViewPOCustomerObject) custDao.getById(poId);

            GenericDao poDao = PoDaoFactory.create(activity);
            POObject po =(POObject)poDao.getById(poId);

            GenericDao userDao = UserDaoFactory.create(activity);
            UserObject createdUser =(UserObject) userDao.getById(poCustomer.createdBy);

            QueryDao itemsDao = ViewPoItemDaoFactory.get(activity);

            this.customer = CustomerDaoProvider.getInstance(activity).getById(po.CustId);

            // Takes the active rows whose POId equals poId; the cast expects the DAO to return an
            // ArrayList.
            items =(ArrayList<ViewPOItemObject> ) itemsDao.findActiveObjectsByField("POId", poId);
            // An order with no active rows returns here without ever showing the dialog.
            if (items.size() <= 0)
                return;

            LayoutInflater infalInflater =activity.getLayoutInflater();
            dialogView = infalInflater.inflate(com.velberio.minishop.R.layout.dialog_phone_deliverypo,null);
            findViews();
            ViewUtils.setMinimumSize(dialogView);
            builder.addContent(dialogView);
            builder.setTitle(com.velberio.minishop.R.string.delivery_dialog_title);

            poIdText.setText(Long.toString(poId));

            setCustomerName(poCustomer,po);
            setDeliverAddress(poCustomer,po);
            setDeliverPhone(poCustomer,po);
            setCreatedBy(po,createdUser);
            setSize(po);
            setWeight(po);
            setNote(po);

            LinearLayout list =dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_items);

            boolean chkDelivered = true;

            QueryDao returnDetailDao = ReturnDetailDaoProvider.get(activity);

            for (ViewPOItemObject item : items) {
                // Return details are looked up by the item's ItemId. When one exists, its Quantity
                // is subtracted, so every later step works on the net quantity: for example, 5
                // ordered and 2 returned leaves 3.
                ViewReturnDetailObject returned = (ViewReturnDetailObject) returnDetailDao.getById(item.ItemId);

                if (returned != null) {
                    item.Quantity -= returned.Quantity;
                }

                View itemView = (LinearLayout)infalInflater.inflate(com.velberio.minishop.R.layout.list_item_dialog_phone_delivery,null);

                // Rows with nothing left after returns show the returned-product note; the others
                // hide it.
                if (item.Quantity > 0) {
                    (itemView.findViewById(com.velberio.minishop.R.id.list_item_dialog_phone_delivery_note)).setVisibility(View.GONE);
                } else {
                    ((TextView) itemView.findViewById(com.velberio.minishop.R.id.list_item_dialog_phone_delivery_note)).setText(R.string.returned_product);
                }

                list.addView(itemView);
                CheckBox chk = itemView.findViewById(com.velberio.minishop.R.id.list_item_dialog_phone_delivery_chk);
                // The tag links the checkbox to its item, so itemCheckListener can change that
                // item's DeliverStatus.
                chk.setTag(item);

                // Already delivered rows (status 1 or 2) and fully returned rows cannot be ticked.
                // INVISIBLE keeps their space, and checkAllItems skips them because it only
                // touches visible boxes.
                if (item.DeliverStatus == 1 || item.DeliverStatus == 2 || item.Quantity <= 0)
                    chk.setVisibility(View.INVISIBLE);

                // The order counts as fully delivered only if no status-0 row still has a positive
                // net quantity.
                if (item.DeliverStatus == 0 && item.Quantity > 0)
                    chkDelivered = false;

                chk.setOnCheckedChangeListener(itemCheckListener);

                ((TextView) itemView.findViewById(com.velberio.minishop.R.id.list_item_dialog_phone_delivery_code)).setText(item.SerialNum);
                ((TextView) itemView.findViewById(com.velberio.minishop.R.id.list_item_dialog_phone_delivery_name)).setText(item.productName);
                ((TextView) itemView.findViewById(com.velberio.minishop.R.id.list_item_dialog_phone_delivery_quantity)).setText(NumberFormatUtils.formatNumber(item.Quantity));
                ((TextView) itemView.findViewById(com.velberio.minishop.R.id.list_item_dialog_phone_delivery_backlog)).setText(NumberFormatUtils.formatNumber(item.Backlog));

                // Adds the net line value to the order total. For example, 3 units at 10 with an
                // item discount of 2 adds 24; a row with zero net quantity adds nothing.
                totalAmount += (item.Quantity * (item.SalePrice - item.discount));
            }

            // This runs before the listener is attached below, so checking the box here does not
            // trigger checkAllItems.
            if (chkDelivered)
            {
                ((CheckBox) dialogView.findViewById(R.id.dialog_phone_delivery_check_all)).setChecked(true);
                ((CheckBox) dialogView.findViewById(R.id.dialog_phone_delivery_check_all)).setEnabled(false);
                ((CheckBox) dialogView.findViewById(R.id.dialog_phone_delivery_check_all)).setText(com.velberio.minishop.R.string.delivered_dialog_all);
            }

            ((CheckBox) dialogView.findViewById(R.id.dialog_phone_delivery_check_all)).setOnCheckedChangeListener((buttonView, isChecked) -> checkAllItems(buttonView,isChecked));

            builder.setNegativeButton(com.velberio.minishop.R.string.close, (dialog, which) -> dismissDialog(dialog,which));

            // The printer setting picks SaveTask mode 2 (print, then save) or mode 1 (save only).
            if (AppSettings.printerEnabled)
                builder.setPositiveButton(com.velberio.minishop.R.string.delivery_dialog_save_and_print, (dialog, which) -> onSaveAndPrint(dialog,which));
            else
                builder.setPositiveButton(com.velberio.minishop.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (items != null)
                        {
                            // The spinner cannot be cancelled; SaveTask.onPostExecute dismisses
                            // it.
                            progressDialog = new ProgressDialog(activity);
                            progressDialog.setTitle(activity.getText(com.velberio.minishop.R.string.saving_data));
                            progressDialog.setMessage(activity.getText(com.velberio.minishop.R.string.please_wait));
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            new SaveTask().execute(1);
                        }
                        dialog.dismiss();
                    }
                });

            // Runs after the item loop, so totalAmount is complete when the remaining balance is
            // computed.
            initPaymentViews();

            builder.show();

        } catch (Exception e) {
            // Any exception while loading or building the dialog ends here; it is only logged, and
            // builder.show() is never reached.
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }

    /**
     * A null description leaves the note view as the layout defines it.
     */
    private void setNote(POObject po) {
        String note = po.Descr;

        if (note != null) {
            noteText.setText(note);
        }
    }

    /**
     * Reloads the order to get its prepaid amount and order-level discount, then fills the payment
     * fields from the running totals.
     */
    private void initPaymentViews() {
        cbPayAll = dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_cb_pay_all);
        totalEdit = ((AutoDecimalEditText)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_tv_total)));
        discountEdit = ((AutoDecimalEditText)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_tv_discount)));
        prepaidEdit = ((AutoDecimalEditText)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_tv_prepaid)));
        remainEdit = ((AutoDecimalEditText)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_tv_remain)));
        payEdit = ((AutoDecimalEditText)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_tv_pay)));
        currentDebtView = dialogView.findViewById(R.id.dialog_phone_delivery_tvCurrentDebt);

        try {
            GenericDao poDao = PoDaoFactory.create(activity);
            POObject po =(POObject)poDao.getById(poId);
            prePaidAmount = po.PrePaid;
            discountAmount = po.discountBaseOnTotalPO;
            // For example, a total of 100 with prepaid 30 and discount 10 leaves 60 remaining, and
            // the total field below shows 90 (total minus discount). A negative result is clamped
            // to 0.
            remainAmount = totalAmount - prePaidAmount - discountAmount;

            if (remainAmount < 0)
                remainAmount = 0;
        } catch (Exception e) {
            // If the order cannot be reloaded, the amounts keep their current field values and the
            // views are still filled.
            AppLog.error(e);
        }

        totalEdit.setText(NumberFormatUtils.formatNumber(totalAmount - discountAmount));
        prepaidEdit.setText(NumberFormatUtils.formatNumber(prePaidAmount));
        discountEdit.setText(NumberFormatUtils.formatNumber(discountAmount));
        remainEdit.setText(NumberFormatUtils.formatNumber(remainAmount));
        payEdit.setText(NumberFormatUtils.formatNumber(paidAmount));

        if (this.customer != null) {
            currentDebtView.setText(NumberFormatUtils.formatNumber(this.customer.Debt));
        }

        // The pay-all box only changes colours and the visibility of the payment details;
        // savePayment reads its state when saving.
        cbPayAll.setOnCheckedChangeListener((buttonView, isChecked) -> togglePaymentVisibility(buttonView,isChecked));

        // Edits to the paid field update paidAmount and the remaining balance through
        // onPaidAmountChanged.
        payEdit.setOnDecimalTextChangedListener(editText -> onPaidAmountChanged(editText));
    }

    /**
     * Nothing is written when the size is null; otherwise the unit is appended after a space.
     */
    private void setSize(POObject po) {
        if (po.totalSize != null) {
            sizeText.setText(NumberFormatUtils.formatNumberOrZero(po.totalSize) + " " + po.totalSizeUnit);
        }
    }

    private void setWeight(POObject po) {
        if (po.totalWeight != null) {
            weightText.setText(NumberFormatUtils.formatNumberOrZero(po.totalWeight) + " " + po.totalWeightUnit);
        }
    }

    /**
     * Shared by every item checkbox. It finds the item through the tag and adjusts paidAmount by
     * that row's net value.
     */
    CompoundButton.OnCheckedChangeListener itemCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
        {
            ViewPOItemObject item = (ViewPOItemObject)compoundbutton.getTag();
            double amount = item.Quantity * (item.SalePrice - item.discount);

            if (flag) {
                // Status 3 marks a row ticked in this dialog but not yet saved;
                // updateDeliverStatus turns it into 2.
                item.DeliverStatus = 3;
                paidAmount += amount;
            } else {
                ((ViewPOItemObject)compoundbutton.getTag()).DeliverStatus = 0;
                // Subtracts only when the result stays non-negative. For example, with paid 10 and
                // a row worth 24, paidAmount stays 10.
                if (paidAmount - amount >= 0)
                    paidAmount -= amount;
            }

            recalculatePayment();
        }
    };

    /**
     * Running amounts shared by the listeners, the payment views and SaveTask.
     */
    double totalAmount = 0;
    double paidAmount =0;
    double remainAmount =0;
    double prePaidAmount = 0;
    double discountAmount = 0;

    private static void dismissDialog(DialogInterface dialog, int whichButton) { dialog.dismiss(); }

    private void findViews() {
        customerNameText = ((TextView)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_customerName)));
        poIdText = ((TextView)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_poId)));
        customerAddressText = ((TextView)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_customerAddress)));
        customerPhoneText = ((TextView)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_customerPhone)));
        createdByText = ((TextView)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_createdBy)));
        sizeText = ((TextView)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_size)));
        weightText = ((TextView)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_weight)));
        noteText = ((TextView)(dialogView.findViewById(com.velberio.minishop.R.id.dialog_phone_delivery_note)));
    }

    /**
     * Same as the plain OK handler in show(), except that it runs SaveTask in mode 2, which prints
     * first.
     */
    private void onSaveAndPrint(DialogInterface dialog, int which) {
        if (items != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(activity.getText(com.velberio.minishop.R.string.saving_data));
            progressDialog.setMessage(activity.getText(com.velberio.minishop.R.string.please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();

            new SaveTask().execute(2);
        }

        dialog.dismiss();
    }


    /**
     * Used after ticking rows. It rewrites both the paid and remaining fields, and warns when the
     * paid amount exceeds the customer's current debt rather than the remaining balance.
     */
    private void recalculatePayment() {
        remainAmount = totalAmount - discountAmount - prePaidAmount - paidAmount;

        if (remainAmount < 0) {
            remainAmount = 0;
        }

        payEdit.setText(NumberFormatUtils.formatNumber(paidAmount));
        remainEdit.setText(NumberFormatUtils.formatNumber(remainAmount));

        if (customer != null && paidAmount > customer.Debt) {
            Toast.makeText(activity, R.string.over_payment, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used after the paid field is edited, so it leaves that field alone unless the payment
     * exceeds the debt. For example, with a debt of 50 and 70 typed, it toasts and puts 50 back in
     * the field.
     */
    private void recalculateRemain() {
        remainAmount = totalAmount - discountAmount -prePaidAmount -paidAmount;

        if (remainAmount < 0) {
            remainAmount = 0;
        }

        remainEdit.setText(NumberFormatUtils.formatNumber(remainAmount));

        if (customer != null && paidAmount > customer.Debt) {
            Toast.makeText(activity, R.string.over_payment, Toast.LENGTH_SHORT).show();
            payEdit.setText(NumberFormatUtils.formatNumber(customer.Debt));
        }
    }

    /**
     * The Integer argument selects the mode; a null result means success, and any other result is
     * the message to toast.
     */
    class SaveTask extends AsyncTask<Integer, String, String>
    {
        protected String doInBackground(Integer... asyncTask)
        {
            try {
                // Mode 2 prints before saving, so the note is printed while newly ticked rows
                // still carry status 3. Any other mode value does nothing and still counts as
                // success.
                switch (asyncTask[0]) {
                    case 1:
                        updateDeliverStatus();
                        savePayment();
                        break;
                    case 2:
                        printDeliveryNote();
                        updateDeliverStatus();
                        savePayment();
                        break;
                }

                items= null;
            } catch (Exception e) {
                AppLog.verbose("minishop", e.getMessage(), e);
                // The RuntimeException that savePayment throws on failure also lands here and
                // becomes this message.
                return "Cannot complete save/save&print";
            }

            return null;
        }

        protected void onPostExecute(String param)
        {
            super.onPostExecute(param);
            // Cleared again here because doInBackground skips that step when it fails.
            items = null;

            try {
                // Failures while closing the spinner are only logged, so the result below is still
                // reported.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                AppLog.error(e);
            }

            // An error message from doInBackground is shown; only a null result tells the
            // listener about delivery.
            if (param != null) {
                Toast.makeText(activity, param, Toast.LENGTH_SHORT).show();
            } else if (deliveryListener != null) {
                deliveryListener.onDelivered();
            }
        }

        protected void onProgressUpdate(String... param)
        {
            super.onProgressUpdate(param);
        }
    }

    /**
     * For every ticked row (status 3), saves status 2 and records the delivery of its net quantity
     * with the product DAO. It then sets the order's IsDelivered flag. The return value is always
     * null.
     */
    private String updateDeliverStatus() {
        if (items != null && items.size() > 0) {
            GenericDao poItemDao = PoItemDaoFactory.create(activity);
            ProductDao productDao = ProductRepository.getInstance();

            boolean allItemDelivered = true;

            for (ViewPOItemObject item : items) {
                // A status-0 row with a positive net quantity counts here as undelivered.
                if (item.DeliverStatus == 0 && item.Quantity > 0) {
                    // One item NOT delivered.
                    allItemDelivered = false;
                } else if (item.DeliverStatus == 3) {
                    // The database write comes first, then the in-memory status is updated to
                    // match.
                    poItemDao.updateField(item.ItemId, "DeliverStatus", 2);
                    item.DeliverStatus = 2;
                    productDao.deliveried(item.ProdId, item.Quantity);
                }
            }

            // markDeliveredIfComplete applies the same test to the updated rows, so when it writes
            // 1, the write below writes 1 as well.
            markDeliveredIfComplete();

            GenericDao poDao = PoDaoFactory.create(activity);

            if (allItemDelivered) {
                // Every row was loaded by the same POId, so the first row gives the order id.
                poDao.updateField(items.get(0).POId, "IsDelivered", 1);
            } else {
                poDao.updateField(items.get(0).POId, "IsDelivered", 0);
            }
        }
        return null;
    }


    /**
     * As in the loop in updateDeliverStatus, rows with nothing left after returns are ignored
     * here. It only ever writes 1.
     */
    private void markDeliveredIfComplete() {
        // Stops at the first row still undelivered with a positive net quantity.
        GenericDao poDao = PoDaoFactory.create(activity);
        boolean isComplete = true;
        for (ViewPOItemObject item : items) {
            if (item.Quantity > 0.0 && item.DeliverStatus == 0) {
                isComplete = false;
                break;
            }
        }

        if (isComplete) {
            poDao.updateField(items.get(0).POId, "IsDelivered", 1);
        }
    }

    /**
     * Prints only when rows exist and the printer setting is still enabled at save time.
     */
    private String printDeliveryNote() {
        if (items != null && items.size() > 0
                && AppSettings.printerEnabled) {
            PrinterUtils.printDeliveryNote(activity, items);
        }
        return null;
    }

    /**
     * Prefers the creator name stored on the order and falls back to the user's full name. When
     * both are missing, the view keeps its layout text.
     */
    public void setCreatedBy(POObject po,UserObject u)
    {
        if (po.createdByName != null)
            createdByText.setText(po.createdByName);
        else if(u != null) {
                createdByText.setText(u.FullName);
        }
    }

    /**
     * An empty name on the order falls back to the view's name. The address and phone below fall
     * back only on null, so an empty string there is shown as it is.
     */
    public void setCustomerName(ViewPOCustomerObject poCustomer, POObject po)
    {
        if(po.customerName != null && !po.customerName.isEmpty()){
            customerNameText.setText(po.customerName);
            return;
        }
        customerNameText.setText(poCustomer.Name);
    }

    public void setDeliverAddress(ViewPOCustomerObject poCustomer, POObject po)
    {
        if(po.DeliverAddress != null)
        {
            customerAddressText.setText(po.DeliverAddress);
        }
        else {
            this.customerAddressText.setText(poCustomer.DeliverAddress);
        }
    }

    public void setDeliverPhone(ViewPOCustomerObject poCustomer, POObject po)
    {
        if(po.DeliverPhone != null)
        {
            customerPhoneText.setText(po.DeliverPhone);
        }
        else {
            customerPhoneText.setText(poCustomer.Phone);
        }
    }

    /**
     * Called on the main thread from SaveTask.onPostExecute, and only when the save succeeded.
     */
    public static interface OnDeliveryListener{
        void onDelivered();
    }

    /**
     * May be left null, in which case a successful save just closes quietly.
     */
    public void setDeliveryListener(OnDeliveryListener deliveryListener) {
        this.deliveryListener = deliveryListener;
    }

    /**
     * Sets every visible item checkbox to the check-all state. Each box whose state changes fires
     * itemCheckListener, so ticking all of three unticked rows worth 24, 10 and 6 adds 40 to
     * paidAmount.
     */
    private void checkAllItems(CompoundButton buttonView, boolean isChecked) {
        LinearLayout itemlist = dialogView.findViewById(R.id.dialog_phone_delivery_items);

        int count = itemlist.getChildCount();
        if (count > 0) {
            for (int iCount = 0; iCount < count; iCount++) {
                LinearLayout itemview = (LinearLayout)itemlist.getChildAt(iCount);
                // Expects the first child of each row layout to be its checkbox.
                CheckBox chkItem = (CheckBox)itemview.getChildAt(0);
                // 0 is View.VISIBLE, so rows hidden in show() for delivered or returned items are
                // skipped.
                if (chkItem.getVisibility() == 0) {
                    chkItem.setChecked(isChecked);
                }
            }
        }
    }

    /**
     * Checked highlights the paid and total fields and shows the payment detail table; unchecked
     * greys them and hides the table.
     */
    private void togglePaymentVisibility(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            payEdit.setTextColor(ContextCompat.getColor(this.activity, R.color.colorPrimary));
            totalEdit.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
            ((View)totalEdit.getParent()).setBackgroundColor(ContextCompat.getColor(this.activity,R.color.colorPrimary));
            dialogView.findViewById(R.id.tbl_detail_payment).setVisibility(View.VISIBLE);
        } else {
            payEdit.setTextColor(ContextCompat.getColor(this.activity, R.color.hintColor));
            totalEdit.setTextColor(ContextCompat.getColor(this.activity,R.color.hintColor));
            ((View)totalEdit.getParent()).setBackgroundColor(ContextCompat.getColor(this.activity,R.color.hintColor));
            dialogView.findViewById(R.id.tbl_detail_payment).setVisibility(View.GONE);
        }
    }

    private void onPaidAmountChanged(EditText editText) {
        if ("".equals(editText.getText())) {
            return;
        }
        try {
            // If the text cannot be parsed, the error is logged and paidAmount keeps its previous
            // value.
            paidAmount = NumberFormatUtils.parseNumber(editText.getText().toString());
            recalculateRemain();
        } catch (ParseException e) {
            AppLog.error(e.getMessage());
        }
    }

    /**
     * Runs on SaveTask's background thread. It re-reads the paid field, and records a payment only
     * when pay-all is ticked and the amount is positive.
     */
    private void savePayment() {
        try {
            paidAmount = NumberFormatUtils.parseNumber(payEdit.getText().toString().trim());

            if (cbPayAll.isChecked() && paidAmount > 0) {
                POObject po = PoDaoFactory.create(this.context).getById(poId);

                // A missing order or customer ends the method without recording anything, and the
                // save still counts as successful.
                if (po == null) {
                    return;
                }

                CustomerObject customer = CustomerDaoProvider.getInstance(this.context).getById(po.CustId);

                if (customer == null) {
                    return;
                }

                DebtTrackDao debtTrackDao = DebtTrackDaoProvider.get(this.context);

                DebtTrackObject dto = new DebtTrackObject();

                dto.Changed = paidAmount;
                dto.CustId = customer.CustId;
                dto.Descr = this.context.getString(R.string.add_payment_while_delivery);
                // For example, a debt of 200 and a payment of 50 give OldDebt 200 and NewDebt 150.
                dto.NewDebt = customer.Debt - paidAmount;
                dto.OldDebt = customer.Debt;
                dto.status = 1;
                dto.Type = 2;

                // With no user in the session, the record is attributed to user id 1.
                dto.updatedBy = SessionManager.getCurrentUser() == null ? 1 : SessionManager.getCurrentUser().UserId.longValue();

                SignObject sign = new SignObject();
                sign.Type = 1L;
                // The sign row is inserted first, so its id can go into the debt record and key
                // the thumbnail. If a later step fails, that row stays written.
                long signId = SignDaoProvider.get(this.context).insert(sign);
                dto.SignId = signId;

                // Only when requestPermissionIfNeeded returns true is the bundled delivery icon
                // saved as the thumbnail for this sign id; either way the payment is still
                // submitted.
                if (PermissionHelper.requestPermissionIfNeeded(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 100)) {


                    Bitmap bp = BitmapFactory.decodeResource(this.context.getResources(), com.velberio.minishop.R.drawable.ic_delivery_green_32);

                    ImageUtils.saveThumbnail(bp, signId);
                }

                debtTrackDao.submitPayment(dto);
            }
        } catch (IllegalAccessException | IOException | ParseException e) {
            AppLog.error(e);
            // Rethrown unchecked so SaveTask's catch reports the failure to the user.
            throw new RuntimeException(e);
        }
    }
}
