/*
 * Shows the items of one purchase order with checkboxes, records which are delivered, and can also
 * print the order. show() loads the customer and item rows for poId and builds a table row per
 * item. Each row's checkbox writes the item's DeliverStatus in the shared items list. Save, or
 * Save and print, dismisses the dialog and runs SaveTask. SaveTask writes statuses to the database
 * and product stock, optionally prints, then clears items and calls the DeliveryListener or shows
 * an error Toast. DeliverStatus 0 means not delivered, 3 means checked in this dialog but not yet
 * saved, and other values are treated as already delivered.
 */
package app.dialog2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;
import com.velberio.minishop.domain.dbobjects.ViewReturnDetailObject;

import java.io.IOException;
import java.util.ArrayList;

import app.dao.GenericDao;
import app.dao.ProductDao;
import app.dao.QueryDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.ViewPoCustomerDaoFactory;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.ReturnDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.ReturnDetailDaoProvider;
import app.printer.PrinterUtils;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.NumberFormatUtils;
import app.util3.ViewUtils;

public  class DeliveryDialog extends  BaseDialog {
    /**
     * Shared between the UI thread, whose checkboxes change DeliverStatus, and SaveTask, which
     * reads it in the background. It is set to null once a save finishes.
     */
    ArrayList<ViewPOItemObject> items;
    DeliveryListener listener;
    /**
     * Shown by the save buttons before SaveTask starts and dismissed in onPostExecute.
     */
    ProgressDialog progressDialog;
    long poId ;


    public DeliveryDialog(Activity activity, long poId) {
        super(activity);
        this.poId = poId;
    }

    public void setListener(DeliveryListener listener) {
        this.listener = listener;
    }

    /**
     * Prints the order first, then saves statuses. Print failures are only logged, so saving still
     * happens when printing fails.
     */
    private String notifyDelivered() {
        if(null != items && items.size() >0) {
            try {
                PrinterUtils.printPurchaseOrder(context, items.get(0).POId);

            } catch (NoSuchFieldException e) {
                AppLog.error(e);
            } catch (IllegalAccessException e) {
                AppLog.error(e);
            } catch (IOException e) {
                AppLog.error(e);
            }
            // When called after a save, this second pass finds no items with status 3 left and
            // only rewrites the order's IsDelivered flag.
            updateDeliveryStatus();
        }

        return null;
    }

    /**
     * Commits the pending checks. Each status-3 item becomes status 2 in its database row and in
     * memory, and its quantity is reported to the product DAO. The order counts as delivered only
     * if no item is still 0. The return value is always null, which SaveTask reads as success.
     */
    private String updateDeliveryStatus() {
        if(null != items && items.size() >0) {
            GenericDao poItemDao = PoItemDaoFactory.create(context);
            ProductDao productDao = ProductRepository.getInstance();
            boolean isDelivered = true;


            for(ViewPOItemObject item  : items) {
                if(item.DeliverStatus == 0 ) {
                    isDelivered =false;
                }
                else {
                    // Items already at another nonzero status were saved earlier and are skipped,
                    // so stock is not reported twice for them.
                    if(item.DeliverStatus == 3) {
                        poItemDao.updateField(item.ItemId, "DeliverStatus", 2);
                        item.DeliverStatus =2 ;
                        // Quantity here is the net value set in show() after returned units were
                        // subtracted, so returns are not counted as delivered.
                        productDao.deliveried(item.ProdId, item.Quantity);
                    }
                }
            }
            GenericDao poDao = PoDaoFactory.create(context);
            // Every item was loaded by the same POId, so the first item's POId identifies the
            // order. For example, items with statuses 2, 3 and 0 write IsDelivered = 0.
            if(isDelivered) {
                poDao.updateField(items.get(0).POId, "IsDelivered", 1);

            }
            else {
                poDao.updateField(items.get(0).POId, "IsDelivered", 0);

            }
        }
        return null;
    }

    /**
     * The integer argument picks the action: 1 saves statuses only, 2 saves and then prints. Any
     * other value does nothing and still reports success.
     */
    class SaveTask extends AsyncTask<Integer, String, String> {
        @Override
        protected String doInBackground(Integer... ints) {
            try {
             switch (ints[0]) {
                 case 1:
                  return  updateDeliveryStatus();
                 case 2:
                     // Save runs before notifyDelivered, so the printed order reflects the
                     // statuses just written.
                     updateDeliveryStatus();
                     notifyDelivered();
                     break;
                 default:
             }


            } catch (Exception ex) {
                AppLog.verbose("minishop", ex.getMessage(), ex);
               // A non-null result is the error text that onPostExecute shows as a Toast instead
               // of calling the listener.
               return "Cannot complete save/save&print";
            }
            items = null;
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Clearing items makes later save clicks on this instance skip starting another task,
            // because both buttons check items for null.
            items = null;
            if( null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Exactly one outcome is reported: the error Toast, or onSaved when the listener is
            // set.
            if(null != s) {
                Toast.makeText(context, s, Toast.LENGTH_LONG).show();
            }
            else if(null != listener) {
                listener.onSaved();
            }

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

    }


    /**
     * Builds and shows the dialog only if the order has at least one active item. Any exception,
     * including a missing customer row, is logged and no dialog is shown.
     */
    public void show() {
        try {
            ViewPOCustomerObject customerObject = ViewPoCustomerDaoFactory.create(context).getById(poId);

            // This list is the one SaveTask later persists, so the row tags below refer to these
            // same objects.
            items = ViewPoItemDaoFactory.get(context).findActiveObjectsByField("POId", poId);
            if( items.size() > 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                LinearLayout layout = (LinearLayout) inflater.inflate(
                        R.layout.dialog_delivery_po_list,
                        null);
                ViewUtils.setMinimumSize(layout);
                builder.addContent(layout);

                String title = context.getResources().getString(R.string.delivery_dialog_title) + poId;
                builder.setTitle(title);
                TableLayout table = layout.findViewById(R.id.delivery_dialog_po_item_list);
                TextView tv = layout.findViewById(R.id.delivery_dialog_customerName);
                tv.setText(customerObject.Name);
                tv = layout.findViewById(R.id.delivery_dialog_customerAddress);
                tv.setText(customerObject.DeliverAddress);
                tv = layout.findViewById(R.id.delivery_dialog_customerPhone);
                tv.setText(customerObject.Phone);
                // Check-all only changes row checkboxes. Each row's own listener then updates that
                // row's DeliverStatus.
                CheckBox checkAllBox = layout.findViewById(R.id.delivery_dialog_check_all);
                checkAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Relies on the check-all box sitting one level below the layout that
                        // holds the item table.
                        LinearLayout layout = (LinearLayout) compoundButton.getParent().getParent();
                        TableLayout table = layout.findViewById(R.id.delivery_dialog_po_item_list);
                        int count = table.getChildCount();
                        int rowIndex;
                        // Checking selects only rows still at 0. Rows saved earlier keep their
                        // disabled, checked box.
                        if(b) {
                            for(rowIndex = 0;rowIndex< count; rowIndex++) {
                               TableRow row = (TableRow) table.getChildAt(rowIndex);
                               ViewPOItemObject item = (ViewPOItemObject) row.getTag();
                                // Index 5 is the row's checkbox because each row adds, in order:
                                // index, serial, name, quantity, backlog, checkbox.
                                CheckBox cb = (CheckBox)row.getChildAt(5);
                               if( item.DeliverStatus == 0) {
                                   cb.setChecked(true);

                               }
                            }
                        }
                        else {
                            for(rowIndex = 0; rowIndex<count; rowIndex++) {
                                TableRow row = (TableRow) table.getChildAt(rowIndex);
                                CheckBox cb = (CheckBox)row.getChildAt(5);
                                ViewPOItemObject item = (ViewPOItemObject) row.getTag();
                                // Unchecking clears only rows checked in this dialog (status 3).
                                // Earlier deliveries, whose boxes are disabled, stay checked.
                                if( item.DeliverStatus == 3 && cb.isEnabled()) {
                                    cb.setChecked(false);

                                }
                            }

                        }
                    }
                });
                TableRow.LayoutParams trLayout = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                TableRow.LayoutParams indexTvLayout = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                indexTvLayout.rightMargin =(int) context.getResources().getDimension(R.dimen.horizontal_margin_level_4);
                indexTvLayout.bottomMargin =(int) context.getResources().getDimension(R.dimen.vertical_margin_level_3);
                indexTvLayout.topMargin =(int) context.getResources().getDimension(R.dimen.vertical_margin_level_3);
                TableRow.LayoutParams tvLayout = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT, 2);
                tvLayout.gravity = Gravity.CENTER_VERTICAL;
                TableRow.LayoutParams nameTvLayout = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT, 3);
                nameTvLayout.gravity = Gravity.CENTER_VERTICAL;
                TableRow.LayoutParams qtyTvLayout = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT, 1);
                qtyTvLayout.gravity = Gravity.CENTER_VERTICAL;
                TableRow.LayoutParams bklTvLayout = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT, 1);
                bklTvLayout.gravity = Gravity.CENTER_VERTICAL;
                TableRow.LayoutParams chkLayout = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT, 1);
                chkLayout.gravity = Gravity.CENTER_VERTICAL;
                ReturnDaoFactory.getInstance().findActiveObjectsByField("PoId", poId);
                QueryDao returnDao = ReturnDetailDaoProvider.get(context);
                ViewReturnDetailObject rdo;

                int index = 0;

                for(ViewPOItemObject item : items) {
                    // Return details are looked up by the PO item's id; if one exists, its
                    // quantity is removed from what is shown and later delivered. For example, 10
                    // ordered and 3 returned shows 7.
                    rdo= (ViewReturnDetailObject) returnDao.getById(item.ItemId);
                    if(null != rdo) {
                        item.Quantity = item.Quantity - rdo.Quantity;
                    }
                    TableRow trow = new TableRow(context);
                    trow.setLayoutParams(trLayout);
                    table.addView(trow);
                    trow.setTag(item);
                    // Rows alternate green and white by position: even rows are green.
                    if( index % 2 == 0) {
                        trow.setBackgroundResource(R.color.bright_green);

                    }
                    else {
                        trow.setBackgroundResource(R.color.white);
                    }
                    TextView tv1= new TextView(context);
                    tv1.setLayoutParams(indexTvLayout);
                    // The index is zero-padded to three digits, so the first row shows 000 and the
                    // thirteenth shows 012.
                    tv1.setText(String.format("%03d", index));

                    trow.addView(tv1);
                    index++;
                    TextView tv2= new TextView(context);
                    tv2.setLayoutParams(tvLayout);
                    tv2.setText(item.SerialNum);
                    tv2.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    trow.addView(tv2);

                    TextView tv3= new TextView(context);
                    tv3.setLayoutParams(nameTvLayout);
                    tv3.setText(item.productName);
                    tv3.setTextAppearance(context, android.R.style.TextAppearance_Medium);

                    trow.addView(tv3);
                    TextView tv4= new TextView(context);
                    tv4.setLayoutParams(qtyTvLayout);
                    tv4.setText(NumberFormatUtils.formatNumber(item.Quantity));
                    tv4.setTextAppearance(context, android.R.style.TextAppearance_Medium);

                    trow.addView(tv4);
                    TextView tv5= new TextView(context);
                    tv5.setLayoutParams(bklTvLayout);
                    tv5.setText(NumberFormatUtils.formatNumber(item.Backlog));
                    tv5.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    trow.addView(tv5);

                    CheckBox cb = new CheckBox (context);
                    cb.setLayoutParams(chkLayout);
                    cb.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    trow.addView(cb);
                    // A non-zero status at load time means the item was already delivered, so its
                    // box is locked checked and cannot be undone here.
                    if( item.DeliverStatus ==0) {
                        cb.setChecked(false);
                    }
                    else {
                        cb.setEnabled(false);
                        cb.setChecked(true);


                    }
                    // Attached after the initial setChecked calls, so building the row does not
                    // change DeliverStatus.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            TableRow row = (TableRow)compoundButton.getParent();
                            ViewPOItemObject item = (ViewPOItemObject) row.getTag();
                            if(b) {
                                item.DeliverStatus = 3;

                            }
                            else {
                                item.DeliverStatus = 0;
                            }
                        }
                    });
                }

                builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // The dialog closes at once while the save continues in the background. The
                // non-cancelable progress dialog blocks input until onPostExecute dismisses it.
                builder.setNeutralLeftButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if( items != null) {
                            progressDialog = new ProgressDialog(context);
                            progressDialog.setTitle(context.getResources().getString(R.string.saving_data));
                            progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            new SaveTask().execute(1);
                        }
                        dialogInterface.dismiss();
                    }
                });
                // The save-and-print button exists only when printing is enabled in AppSettings.
                if(AppSettings.printerEnabled) {
                    builder.setPositiveButton(R.string.delivery_dialog_save_and_print, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if( items != null) {
                                progressDialog = new ProgressDialog(context);
                                progressDialog.setTitle(context.getResources().getString(R.string.saving_data));
                                progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                new SaveTask().execute(2);
                            }
                            dialogInterface.dismiss();
                        }
                    });
                }
                builder.show();


            }
        } catch (Exception ex){
            AppLog.verbose("minishop", ex.getMessage(), ex);
        }

    }

    public interface DeliveryListener {
        void onSaved();
    }
}
