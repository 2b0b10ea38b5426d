/*
 * Builds and shows a form for recording a customer's payment. The customer's current debt is shown
 * as both old and new debt, and typing an amount recomputes the new debt as the user types. Saving
 * re-reads the three displayed numbers, stores a signature record and its bitmap thumbnail, then
 * submits a debt-tracking entry and notifies the registered listener. The loaded customer travels
 * between these steps as the tag on the amount field, so showAddPaymentForm must run before either
 * callback fires. openAddPayment is the entry point that does this, attaches the buttons and shows
 * the dialog.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.SignObject;
import com.velberio.minishop.uicomponent.AutoDecimalEditText;
import com.velberio.minishop.uicomponent.DrawView;

import app.dao.DebtTrackDao;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.DebtTrackDaoProvider;
import app.dao.factory.SignDaoProvider;
import app.util3.AppLog;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;
import app.util3.SessionManager;
import app.util3.ViewUtils;

import java.text.ParseException;
import java.util.NoSuchElementException;

public class AddPaymentDialog extends BaseDialog {
    /**
     * Read only when the user saves, so setPaymentListener may be called any time before then;
     * null means no callback.
     */
    PaymentListener listener;
    /**
     * Kept so the save callback reports the id passed to openAddPayment rather than the id read
     * back from the customer record.
     */
    long customerId;

    public interface PaymentListener {
        void onPaymentAdded(long addedCustId);
    }

    public AddPaymentDialog(Activity appContext) {
        super(appContext);
    }

    /**
     * Fills the inflated form and registers the watcher and button handlers on the inherited
     * builder; the buttons are attached only when the caller later invokes applyButtons.
     */
    private void showAddPaymentForm(long customerId) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException {
        this.customerId = customerId;

        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout dialogAddPayment = (LinearLayout) inflater.inflate(R.layout.dialog_add_payment, null);
        ViewUtils.setMinimumSize(dialogAddPayment);
        builder.setTitle(R.string.customer_add_payment);
        builder.addContent(dialogAddPayment);

        EditText txtOldDebt = dialogAddPayment.findViewById(R.id.customer_dialog_add_payment_olddebt);
        EditText txtNewDebt = dialogAddPayment.findViewById(R.id.customer_dialog_add_payment_new_debt);
        AutoDecimalEditText autoTxtAmmount = dialogAddPayment.findViewById(R.id.customer_dialog_add_payment_ammount);
        EditText txtNote = dialogAddPayment.findViewById(R.id.customer_dialog_add_payment_note);

        // ads the customer's data to the view holder ...
        CustomerObject customer = CustomerDaoProvider.getInstance(context)
                .getById(customerId);

        // The amount starts at zero, so the new debt first equals the old debt.
        autoTxtAmmount.setText("0");
        txtNote.setText("");
        // An unknown id shows a toast and throws NoSuchElementException, which stops
        // openAddPayment before anything is shown. Otherwise the customer is stored as the amount
        // field's tag, where the watcher and the save handler both read it back.
        if (customer == null) {
            Toast.makeText(context,
                    context.getResources().getString(R.string.customer_have_to_select_a_customer), Toast.LENGTH_SHORT).show();
            throw new NoSuchElementException();
        } else autoTxtAmmount.setTag(customer);
        txtOldDebt.setText(NumberFormatUtils.formatNumber(customer.Debt));
        txtNewDebt.setText(NumberFormatUtils.formatNumber(customer.Debt));

        // new debt = customer's debt minus the entered amount
        autoTxtAmmount.textWatcher.setListener(field -> {
            String currentLabel = field.getText().toString();
            try {
                double newValue = NumberFormatUtils.parseNumber(currentLabel);
                // The new-debt field is found through the amount field's grandparent, so that
                // grandparent must be a LinearLayout containing it. With a debt of 150 and an
                // entered 40 the field shows 110; text that fails to parse is only logged, and the
                // new debt keeps its last value.
                EditText newDebtField = ((LinearLayout) field.getParent().getParent()).findViewById(R.id.customer_dialog_add_payment_new_debt);
                newDebtField.setText(NumberFormatUtils.formatNumber((field.getTag() == null ? 0 : ((CustomerObject) field.getTag()).Debt) - newValue));
            } catch (ParseException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            }
        });

        setNegativeButton(context.getResources().getString(R.string.close),
                (dialog, id) -> {
                    dialog.dismiss();
                });

        setPositiveButton(context.getResources().getString(R.string.save), (dialog, id) -> {
            Dialog d = (Dialog) dialog;
            EditText ammount = d.findViewById(R.id.customer_dialog_add_payment_ammount);
            double amountValue = 0;
            double oldDebt = 0;
            double newDebt = 0;
            try {
                // The saved figures are parsed back from the displayed text, so the record stores
                // what the user saw rather than the customer object's debt.
                amountValue = NumberFormatUtils.parseNumber(ammount.getText().toString());
                EditText oDebt = d.findViewById(R.id.customer_dialog_add_payment_olddebt);
                oldDebt = NumberFormatUtils.parseNumber(oDebt.getText().toString());
                EditText nDebt = d.findViewById(R.id.customer_dialog_add_payment_new_debt);
                newDebt = NumberFormatUtils.parseNumber(nDebt.getText().toString());

                DebtTrackDao dataInstance = DebtTrackDaoProvider.get(context);
                DebtTrackObject debtTrack = new DebtTrackObject();
                EditText txtCustomerHolder = d.findViewById(R.id.customer_dialog_add_payment_ammount);
                CustomerObject payer = (CustomerObject) txtCustomerHolder.getTag();
                debtTrack.Changed = amountValue;
                debtTrack.CustId = payer.CustId;
                EditText noteField = d.findViewById(R.id.customer_dialog_add_payment_note);
                debtTrack.Descr = noteField.getText().toString();
                debtTrack.NewDebt = newDebt;
                debtTrack.OldDebt = oldDebt;
                debtTrack.status = 1;
                debtTrack.Type = 2;
                // Falls back to user id 1 when no session user is set.
                debtTrack.updatedBy = SessionManager.getCurrentUser() == null ? 1 : SessionManager.getCurrentUser().UserId;

                // The signature row is inserted first because its generated id is needed both as
                // the entry's SignId and as the key of the saved thumbnail; these writes happen
                // before submitPayment, and a later failure does not undo them.
                SignObject singObj = new SignObject();
                singObj.Type = 1L;
                long signNum = SignDaoProvider.get(context).insert(singObj);
                debtTrack.SignId = signNum;
                DrawView drawView = d.findViewById(R.id.customer_dialog_add_payment_signature);
                ImageUtils.saveThumbnail(drawView.getBitmap(), signNum);

                // The listener fires only after submitPayment returns. Any exception above skips
                // it, is logged and shown to the user, and the dialog is not dismissed here.
                dataInstance.submitPayment(debtTrack);
                if (listener != null)
                    listener.onPaymentAdded(AddPaymentDialog.this.customerId);
            } catch (Exception e) {
                // Any failure here leaves the dialog open after the toast, so the user can retry.
                AppLog.verbose("minishop", e.getMessage(), e);
                Toast.makeText(context, "Payment could not be saved", Toast.LENGTH_LONG).show();
                return;
            }
            dialog.dismiss();

        });
    }

    public void setPaymentListener(PaymentListener listener) {
        this.listener = listener;
    }


    /**
     * Builds the form, attaches the buttons through the inherited applyButtons and shows the
     * builder. Every exception, including the NoSuchElementException for an unknown customer, is
     * logged, and the dialog is then not shown.
     */
    public void openAddPayment(long customerId) {
        try {
            showAddPaymentForm(customerId);
            applyButtons();
            if (builder != null)
                builder.show();
        } catch (IllegalArgumentException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (Exception e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }
}
