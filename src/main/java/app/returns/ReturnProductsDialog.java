/*
 * Shows a dialog listing a purchase order's active items, lets the user set a return quantity per
 * item and a reason, and passes the chosen lines to a presenter that creates the return. show
 * loads the items and builds one row per item, tagging each row with its item object. The Save
 * button is wired in onShow so that failed validation keeps the dialog open. The presenter answers
 * through onReturnSuccess or onError, which dismiss the dialog and notify the Callback, so these
 * depend on show having created the dialog.
 */
package app.returns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RetDetailObject;
import com.velberio.minishop.domain.dbobjects.RetObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;
import com.velberio.minishop.domain.dbobjects.ViewReturnDetailObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.dao.QueryDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.ReturnDetailDaoProvider;
import app.base.ErrorResponse;
import app.util3.ApiErrorCode;
import app.util3.AppLog;
import app.util3.NumberFormatUtils;

public class ReturnProductsDialog  implements ReturnView
{
    Activity activity;
    Dialog dialog;
    /**
     * Used both to query the order's items and to stamp the RetObject sent to the presenter.
     */
    long poId;
    String poCode;

    View dialogView;
    /**
     * Filled by show; stays null if the query throws, which then leads to the no-items toast.
     */
    ArrayList<ViewPOItemObject> items = null;
    /**
     * Presenter bound to this view; it receives createReturn and reports back through
     * onReturnSuccess or onError.
     */
    ReturnContract itemViewFactory = new ReturnPresenter(ReturnProductsDialog.this);
    Callback callback = null;

    public ReturnProductsDialog(Activity activity, long poId, String poCode, Callback callback)
    {
        this.activity = activity;
        this.poId = poId;
        this.poCode  = poCode;
        this.callback = callback;
    }

    /**
     * Reduces item.Quantity in place by any quantity already returned, so the displayed sold
     * amount and the Save check both use what remains. For example, 10 sold and 3 returned earlier
     * shows 7, and 8 is then refused. A failed lookup is logged and the full quantity is kept.
     */
    private View createItemView(ViewPOItemObject item)
    {
        QueryDao returnDetailDao = ReturnDetailDaoProvider.get(activity);
        try {
            ViewReturnDetailObject rtnDetail = (ViewReturnDetailObject) returnDetailDao.getById(item.ItemId);
            if(rtnDetail != null)
            {
                item.Quantity = item.Quantity - rtnDetail.Quantity;
            }

        } catch (Exception e) {
            AppLog.error(e);
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.list_item_dialog_return_products, null);
        // The Save handler reads this tag back to get the ItemId and the remaining quantity for
        // the row.
        rowView.setTag(item);

        TextView txtName = rowView.findViewById(R.id.list_item_dialog_return_product_name);
        txtName.setText(item.productName);

        TextView txtSoldQuantity = rowView.findViewById(R.id.list_item_dialog_return_product_SoldQuantity);
        txtSoldQuantity.setText(NumberFormatUtils.formatNumber(item.Quantity));

        EditText edtReturnQuantity = rowView.findViewById(R.id.list_item_dialog_return_product_ReturnQuantity);
        // Each row starts at zero, so rows the user leaves alone are skipped on save.
        edtReturnQuantity.setText("0");

        View btnAdd = rowView.findViewById(R.id.list_item_dialog_return_product_btnAdd);
        btnAdd.setTag(item);
        btnAdd.setOnClickListener(addClickListener);
        return rowView;
    }
    /**
     * One listener is shared by every row. It finds its row through the button's parent, so the
     * button must sit directly in the row that holds the quantity field. Text that cannot be
     * parsed counts as 0, so "abc" becomes 1 and "2" becomes 3; there is no upper bound here,
     * because Save checks the limit.
     */
    View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            View row = (View) view.getParent();
            ViewPOItemObject item = (ViewPOItemObject) view.getTag();

            String returnQty = ((EditText) row.findViewById(R.id.list_item_dialog_return_product_ReturnQuantity)).getText().toString().trim();

            double return_quantity = 0;

            try {
                return_quantity = NumberFormatUtils.parseNumber(returnQty);
            } catch (ParseException e) {
                AppLog.error(e);
            }

            return_quantity += 1;

            ((EditText) row.findViewById(R.id.list_item_dialog_return_product_ReturnQuantity)).setText(NumberFormatUtils.formatNumber(return_quantity));
        }
    };

    /**
     * Builds the return header from the reason and poId and hands it to the presenter together
     * with the per-item lines.
     */
    private void submitReturn(List<RetDetailObject> detailList, String reason){
        RetObject rtnObj = new RetObject();
        rtnObj.Reason = reason;
        rtnObj.PoId = poId;

        itemViewFactory.createReturn(rtnObj, detailList);
    }

    @Override
    public void onReturnSuccess()
    {
        dialog.dismiss();
        if (callback != null) {
            try {
                callback.onSuccess();
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }

    @Override
    public void onError()
    {
        dialog.dismiss();
        if (callback != null) {
            try {
                callback.onFailure();
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }

    // The rest of BaseView, which ReturnView extends: the presenter reports only through
    // onReturnSuccess and onError, so these show nothing.
    @Override
    public void onResult(ErrorResponse error) {}

    @Override
    public void showErrorType(ApiErrorCode errorType) {}

    @Override
    public void onThrowable(Throwable t) { AppLog.error(t); }

    @Override
    public void showError(int titleResId, int messageResId) {}

    @Override
    public void showInfo(String message) {}

    @Override
    public void showContent() {}

    @Override
    public void hideLoading() {}

    /**
     * False until show has created the dialog, and false once it is dismissed.
     */
    @Override
    public boolean isVisible() { return dialog != null && dialog.isShowing(); }

    /**
     * Optional listener for the outcome; both calls are skipped when it is null.
     */
    public interface Callback {
        void onSuccess();
        void onFailure();
    }

    public void show()
    {
        // A fresh view is inflated on each call, so the rows and the reason field always come from
        // this dialog instance.
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_return_products, null);
        //Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView title = new TextView(activity);
        title.setText(R.string.return_product);
        title.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(activity.getResources().getColor(R.color.white));
        title.setTextSize(25);
        builder.setCustomTitle(title);
        builder.setView(dialogView);

        QueryDao activeItemDao = ViewPoItemDaoFactory.get(activity);
        try {
            // Loads the order's active items; reflection or argument errors are logged and items
            // is left unchanged.
            items = activeItemDao.findActiveObjectsByField("PoId", poId);
        } catch (IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {
            AppLog.error(e);
        }


        LinearLayout list = dialogView.findViewById(R.id.dialog_return_products_listItems);
        list.removeAllViews();

        // With no items a toast is shown and no dialog is built, so dialog stays null.
        if(items ==null || items.size()<=0)
        {
            Toast.makeText(activity, R.string.po_do_not_have_item, Toast.LENGTH_LONG).show();
            return;
        }

        for(ViewPOItemObject item: items)
        {
            list.addView(createItemView(item));
        }


        // No listener is set here because the real one is attached in onShow, replacing the
        // default click handling that would close the dialog even when validation fails.
        builder.setPositiveButton(R.string.save, null);
        builder.setNegativeButton(R.string.close,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                });

        dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                final AlertDialog alertDialog = (AlertDialog) dialog;

                // getButton returns the button only after the dialog is shown, which is why the
                // listener is attached inside onShow.
                Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LinearLayout list = dialogView.findViewById(R.id.dialog_return_products_listItems);
                        int count = list.getChildCount();
                        List<RetDetailObject> detailList = new ArrayList<>();

                        for(int i = 0; i < count; i++){

                            // Rows are read in list order, one per item, and each row's tag gives
                            // back its item.
                            LinearLayout row = (LinearLayout) list.getChildAt(i);
                            ViewPOItemObject item = (ViewPOItemObject) row.getTag();

                            EditText edtQuantity = row.findViewById(R.id.list_item_dialog_return_product_ReturnQuantity);
                            String returnQty = edtQuantity.getText().toString();

                            double quantity = 0;

                            try {

                                // A parse failure leaves quantity at 0, so the row is skipped
                                // rather than rejected.
                                quantity = NumberFormatUtils.parseNumber(returnQty);

                            }catch (ParseException e) {
                                AppLog.error(e);
                            }

                            //Don't create return detail if quantity is 0
                            if(quantity != 0){

                                // Any row over the remaining quantity or below zero stops the
                                // whole save with a toast and keeps the dialog open; details
                                // gathered from earlier rows are discarded. For example, -1 passes
                                // the first check (-1 > 7 is false) and is caught by the second.
                                if(quantity > item.Quantity)
                                {
                                    Toast.makeText(activity, R.string.return_quantity_greater_than_sold, Toast.LENGTH_LONG).show();
                                    return;
                                }

                                if(quantity < 0)
                                {
                                    Toast.makeText(activity, R.string.quantity_is_not_smaller_than_zero, Toast.LENGTH_LONG).show();
                                    return;
                                }

                                RetDetailObject detail = new RetDetailObject();
                                detail.Quantity = quantity;
                                detail.ItemId = item.ItemId;

                                // If every row is 0, the list stays empty and nothing is
                                // submitted.
                                detailList.add(detail);
                            }
                        }  //End for

                        // Returning here also keeps the dialog open, since the default dismiss was
                        // replaced.
                        if (detailList.isEmpty()) {
                            return;
                        }

                        // An IllegalArgumentException from building or submitting the return is
                        // only logged, and the dialog is still closed below.
                        try {
                            EditText reasonET = dialogView.findViewById(R.id.dialog_return_products_edtReason);
                            String reason = reasonET.getText().toString();
                            submitReturn(detailList, reason);
                        } catch (IllegalArgumentException e) {
                            AppLog.error(e);
                        }

                        // Closes the dialog once the return has been handed to the presenter; the
                        // outcome still arrives through onReturnSuccess or onError.
                        alertDialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }
}
