/*
 * Shows a read-only review of one purchase order: customer details, one row per item with its
 * delivery state, and the subtotal, discount, total, prepaid, remaining and debt figures. It also
 * offers buttons to print or confirm, close, open a PDF receipt and, when allowed, delete.
 * showPoReviewDialog loads the order, its customer, its items and a debt record through the DAOs,
 * fills dialogView, and adds every button to the BaseDialog builder before building the Dialog.
 * Deletion passes the id to a SubmitPresenter that is given this dialog as its ResultView.
 * showSuccess calls the PoCallback if one is set and then dismisses the dialog. setDebtInfo has to
 * run before showPoReviewDialog for its debt id to take effect.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import java.io.IOException;
import java.util.ArrayList;

import app.dao.DebtTrackDao;
import app.dao.GenericDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.DebtTrackDaoProvider;
import app.dao.factory.PoDaoFactory;
import app.base.ErrorHandler;
import app.dialog2.BaseDialog;
import app.license.RecordStatus;
import access.PermissionKey;
import access.PermissionLevel;
import app.presenter.PoIdCallback;
import app.presenter.ResultView;
import app.presenter.SubmitPresenter;
import app.printer.PrinterUtils;
import app.printing.PoReceiptDialog;
import app.util3.ApiErrorCode;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.base.ErrorResponse;
import app.util3.NumberFormatUtils;
import app.util3.SessionManager;
import app.util3.ViewUtils;

public class PoReviewDialog extends BaseDialog implements ResultView {


    View dialogView;
    boolean hasDebtId = false;
    /**
     * -1 means no debt id was given, and the review then looks up the debt by order and customer.
     * Any value of zero or more is loaded by id. Only a value above zero makes the print button
     * print the debt record instead of the order.
     */
    long debtId = -1;
    /**
     * Copied from the debt record's OldDebt when one is found; otherwise it keeps its earlier
     * value, which starts at 0.
     */
    double oldDebt;
    long poId;

    private EditText discountText;
    private EditText subTotalText;
    private EditText totalText;
    private EditText noteText;
    /**
     * Replaced by the order's creator when the order loads; the non-printer OK button writes this
     * value back to the CreatedBy column.
     */
    long createdById = 1;
    PoCallback callback;
    Dialog dialog;
    Activity activity;
    PoIdCallback poDeleter;

    public PoReviewDialog(Activity activity, long poId) {
        super(activity);
        this.activity = activity;
        this.poId = poId;
        // The presenter is constructed with this dialog, which implements ResultView.
        this.poDeleter = new SubmitPresenter(this);
    }

    private boolean canDeletePo(UserObject currentUser) {
        // && binds tighter than ||, so an admin always passes; anyone else needs the DELETE_PO
        // permission at the UPDATE_ABLE level.
        return SessionManager.isAdmin() || SessionManager.getPermission(PermissionKey.DELETE_PO) != null
                && SessionManager.getPermission(PermissionKey.DELETE_PO) == PermissionLevel.UPDATE_ABLE;
    }


    private void hideEmployeeField() {
        dialogView.findViewById(R.id.review_po_employee).setVisibility(View.GONE);
    }

    /**
     * This only configures the builder, so it must run before builder.getDialog(). Delete needs both the
     * permission and a deletable status, and it asks for confirmation before handing the id to the
     * presenter.
     */
    private void showDeleteButton(UserObject currentUser, POObject po) {
        if (canDeletePo(currentUser) && isPoDeletable(po)) {
            builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The confirmation is a separate AlertDialog. Only its OK passes poId to the
                    // presenter, and an exception there is logged rather than shown; Cancel just
                    // closes the confirmation.
                    AlertDialog.Builder b2 = new AlertDialog.Builder(context);
                    b2.setMessage(R.string.dialog_confirm_delete_title);
                    b2.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                poDeleter.onPoIdReceived(poId);
                            } catch (Exception e) {
                                AppLog.error(e);
                            }

                        }
                    });
                    b2.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    b2.show();
                }
            });
        }
    }


    private void bindAmountFields() {
        subTotalText = dialogView.findViewById(R.id.dialog_phone_review_po_sub_total);
        totalText = dialogView.findViewById(R.id.dialog_phone_review_po_total);
        discountText = dialogView.findViewById(R.id.dialog_phone_review_po_discount);
    }

    private boolean isPoDeletable(POObject po) {
        return po != null && po.getStatus() == RecordStatus.DELETABLE;
    }

    /**
     * Prints the debt record when debtId is above zero, and otherwise prints the order when poId
     * is positive. When neither holds, the button only closes the dialog. Failures while printing
     * an order are logged.
     */
    private void printPo(DialogInterface dialog, int which) {
        if (debtId > 0) {
            PrinterUtils.printDebtTrack(activity, debtId);
        } else if (poId > 0) {
            try {
                PrinterUtils.printPurchaseOrder(activity, poId);
            } catch (NoSuchFieldException | IllegalAccessException | IOException e) {
                AppLog.error(e);
            }
        }
    }


    @Override
    public void showLoading() {
        // Loading is shown by swapping the dialog title for a wait message.
        super.setTitle(context.getString(R.string.please_wait));
    }

    @Override
    public void showSuccess() {
        if (callback != null) {
            callback.onPoUpdated(poId);
        }
        // dialog is assigned only at the end of showPoReviewDialog, so success can be reported
        // only after that method has built the dialog.
        dialog.dismiss();
    }

    @Override
    public void showError() {

    }


    public void showPoReviewDialog() {
        // Any exception while loading or building goes to the catch at the end, which logs it; no
        // dialog is shown in that case.
        try {
            AnalyticsTracker.logScreen(this.getClass().getName());
            dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_review_po, null);
            bindAmountFields();
            ViewUtils.setMinimumSize(dialogView);
            // Content has to be added to the builder before getDialog is called, just like the
            // buttons.
            builder.addContent(dialogView);
            hideEmployeeField();
            POObject po = PoDaoFactory.create(activity).getById(poId);
            createdById = po.createdBy;

            CustomerObject cus = CustomerDaoProvider.getInstance(activity).getActivatedItemById(po.CustId);
            ((TextView) dialogView.findViewById(R.id.dialog_phone_review_po_custName)).setText(cus.Name);
            builder.setTitle(cus.Name);
            ((EditText) dialogView.findViewById(R.id.dialog_phone_review_po_custAddress)).setText(cus.Address);
            ((EditText) dialogView.findViewById(R.id.dialog_phone_review_po_custPhone)).setText(cus.Phone);

            noteText = dialogView.findViewById(R.id.dialog_phone_review_po_note);
            noteText.setText(po.Descr);
            // TYPE_NULL together with disabling keeps the note read-only and stops the soft
            // keyboard from opening for it.
            noteText.setInputType(InputType.TYPE_NULL);
            noteText.setEnabled(false);

            ((TextView) dialogView.findViewById(R.id.dialog_phone_review_po_deliveryDate)).
                    setText(DateUtils.formatDateInt(activity, (int) po.DeliveryDate));


            ArrayList<ViewPOItemObject> items = ViewPoItemDaoFactory.get(activity).findByField("POId", poId);
            LayoutInflater inflater = activity.getLayoutInflater();
            LinearLayout contentPanel = dialogView.findViewById(R.id.dialog_phone_review_po_items);
            double total = 0;
            double totalDiscount = 0;
            boolean checkAll = true;
            for (ViewPOItemObject item : items) {
                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.list_item_dialog_phone_review_po_item, null);
                // Each row layout must hold the check box at child 0, the price line at child 1
                // and the note at child 2; the check-all listener also relies on child 0.
                CheckBox cb = (CheckBox) row.getChildAt(0);
                cb.setTag(item);
                TextView noteTv = (TextView) row.getChildAt(2);
                // An empty or null item note hides its view instead of showing an empty "Note:"
                // label.
                if (item.Descr != null && !item.Descr.equals("")) {
                    noteTv.setText(activity.getString(R.string.note)
                            + ": " + item.Descr);
                } else {
                    noteTv.setVisibility(View.GONE);
                }

                TextView tv2 = (TextView) row.getChildAt(1);
                cb.setText(item.SerialNum + " - " + item.productName);

                // With a discount, quantity 2, price 50 and discount 5 shows as "2 x (50 -
                // <shorthand>:5) = 90". Without a discount, quantity 2 and price 50 show as "2 x
                // 50 = 100". A negative discount takes the second form and shows the net price.
                tv2.setText(
                        item.discount > 0 ?
                                NumberFormatUtils.formatNumber(item.Quantity) + " x (" + NumberFormatUtils.formatNumber(item.SalePrice) + " - " + activity.getString(R.string.discount_shorthand) + ":" + NumberFormatUtils.formatNumber(item.discount) + ")" + " = " + NumberFormatUtils.formatNumber((item.SalePrice - item.discount) * item.Quantity)
                                :
                                NumberFormatUtils.formatNumber(item.Quantity) + " x " + NumberFormatUtils.formatNumber(item.SalePrice - item.discount) + " = " + NumberFormatUtils.formatNumber((item.SalePrice - item.discount) * item.Quantity)
                );

                contentPanel.addView(row);
                // The gross amount and the item discounts are kept apart so that subtotal,
                // discount and total can each be shown.
                total += item.SalePrice * item.Quantity;
                totalDiscount += (item.discount * item.Quantity);
                // Status 2 counts as delivered. Any item with another status clears checkAll, so
                // an empty item list leaves checkAll true.
                if (item.DeliverStatus == 2) {

                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                    checkAll = false;
                }
                cb.setEnabled(false);
            }

            DebtTrackDao debtDao = DebtTrackDaoProvider.get(activity);
            // An explicit debt id wins; otherwise the record is searched by this order's id and
            // customer, and the result may be null.
            DebtTrackObject debt = (debtId >= 0) ? debtDao.getById(debtId) : debtDao.findByPoId(po.POId, po.CustId);


            // Example: gross items 300, item discounts 20 and an order discount of 30 give a
            // subtotal of 300, a discount of 50 and a total of 250. With 100 prepaid, the
            // remaining amount is 150.
            subTotalText.setText(NumberFormatUtils.formatNumber(total));
            discountText.setText(NumberFormatUtils.formatNumber(po.discountBaseOnTotalPO + totalDiscount));
            totalText.setText(NumberFormatUtils.formatNumber(total - po.discountBaseOnTotalPO - totalDiscount));


            EditText prepaid = dialogView.findViewById(R.id.dialog_phone_review_po_prepaid);
            prepaid.setText(NumberFormatUtils.formatNumber(po.PrePaid));
            EditText remain = dialogView.findViewById(R.id.dialog_phone_review_po_remain);
            remain.setText(NumberFormatUtils.formatNumber(total - po.discountBaseOnTotalPO - totalDiscount - po.PrePaid));
            // Without a debt record, both debt fields are blanked and oldDebt is left unchanged.
            if (debt != null) {
                ((EditText) dialogView.findViewById(R.id.dialog_phone_review_po_old_debt)).setText(NumberFormatUtils.formatNumber(debt.OldDebt));
                oldDebt = debt.OldDebt;
                ((EditText) dialogView.findViewById(R.id.dialog_phone_review_po_newDebt)).setText(NumberFormatUtils.formatNumber(debt.NewDebt));
            } else {
                ((EditText) dialogView.findViewById(R.id.dialog_phone_review_po_old_debt)).setText("");
                ((EditText) dialogView.findViewById(R.id.dialog_phone_review_po_newDebt)).setText("");
            }

            // With printing enabled, the positive button prints. Otherwise it is an OK button that
            // writes createdById back to the order's CreatedBy column before dismissing.
            if (AppSettings.printerEnabled) {
                builder.setPositiveButton(R.string.printer_print, this::printPo);
            } else {
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GenericDao poDaoI = PoDaoFactory.create(context);
                        poDaoI.updateField(poId, "CreatedBy", createdById);

                        dialog.dismiss();
                    }
                });
            }
            builder.setNeutralLeftButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNeutralRightButton(R.string.pdf, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // The receipt opens only when the host is PhoneMain, because it needs that
                        // activity's support fragment manager; for other hosts the button just
                        // closes. Errors are printed, not logged.
                        if (activity instanceof PhoneMain) {
                            PoReceiptDialog dialog = new PoReceiptDialog(poId);
                            dialog.showNow(((PhoneMain) activity).getSupportFragmentManager(), "");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Must run before builder.getDialog(), because buttons are added to the builder.
            showDeleteButton(SessionManager.getCurrentUser(), po);
            // The check-all box reflects whether every item is delivered, and it is disabled just
            // like the rows.
            CheckBox checkAllChb = dialogView.findViewById(R.id.dialog_phone_review_po_checkAll);
            checkAllChb.setEnabled(false);
            if (checkAll) {
                checkAllChb.setChecked(true);
            } else {
                checkAllChb.setChecked(false);
            }
            // The user cannot tick the disabled box; any change made from code is copied to every
            // row's check box through child 0.
            checkAllChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    LinearLayout contentPanel = dialogView.findViewById(R.id.dialog_phone_review_po_items);
                    int itemCount = contentPanel.getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        LinearLayout row = (LinearLayout) contentPanel.getChildAt(i);
                        ((CheckBox) row.getChildAt(0)).setChecked(b);
                    }
                }
            });
            dialog = builder.getDialog();
            // Keeps the soft keyboard hidden when the dialog opens, even though the amount fields
            // are EditTexts.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.show();

        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    // The rest of BaseView: the builder's progress bar stands for loading.
    @Override
    public void showContent() {
        builder.showProgress(null);
    }

    @Override
    public void hideLoading() {
        super.hideProgress();
    }

    @Override
    public void showInfo(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isVisible() {
        // False until the dialog has been built and shown, and false again after it is dismissed.
        return dialog != null && dialog.isShowing();
    }

    /**
     * The flag goes to hasDebtId, while debtId drives both the debt lookup and the print choice;
     * both must be set before showPoReviewDialog runs.
     */
    public void setDebtInfo(boolean b, long debtId) {
        this.hasDebtId = b;
        this.debtId = debtId;
    }

    /**
     * The remaining ResultView callbacks pass this dialog and the error to ErrorHandler, which
     * decides how to present it.
     */
    @Override
    public void showError(int textId, int positiveId) {
        ErrorHandler.onPageChanged(this, textId, positiveId);
    }

    @Override
    public void onThrowable(Throwable throwable) {
        ErrorHandler.handleThrowable(this, throwable);
    }

    @Override
    public void showErrorType(ApiErrorCode errorCode) {
        ErrorHandler.handleErrorType(this, errorCode);
    }

    @Override
    public void onResult(ErrorResponse errorResponse) {
        ErrorHandler.handleResult(this, errorResponse);
    }


    public interface PoCallback {
        void onPoUpdated(long poId);
    }

}
