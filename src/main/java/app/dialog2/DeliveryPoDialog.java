/*
 * Shows the items of one purchase order, looked up by poId, as a table with a delivery checkbox
 * per row, above the order's customer name, address and phone. show reads the customer and the
 * items through DAO factories, inflates the layout into the inherited builder, fills one TableRow
 * per item and then shows the builder; an empty item list leaves nothing shown. Checkbox changes
 * write DeliverStatus on the item objects held in poItems, which are also each row's tag, so the
 * list reflects the user's marks. Any exception during setup is logged and stops the dialog from
 * showing.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;

import java.util.ArrayList;

import app.dao.ViewPoCustomerDao;
import app.dao.ViewPoItemDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.ViewPoCustomerDaoFactory;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.NumberFormatUtils;

public class DeliveryPoDialog extends BaseDialog {
    /**
     * Id of the purchase order whose customer and items are shown; also appended to the title.
     */
    long poId;
    /**
     * Filled in show; each row's tag references one of these same objects, so the checkbox
     * listeners update them in place.
     */
    ArrayList<ViewPOItemObject> poItems;

    public DeliveryPoDialog(Activity context, long poId) {
        super(context);
        this.poId = poId;
    }

    public void show() {
        try {
            Context ctx = context;
            ViewPoCustomerDao dao = ViewPoCustomerDaoFactory.create(ctx);
            ViewPOCustomerObject pocus = dao.getById(poId);
            ViewPoItemDao itemDao = ViewPoItemDaoFactory.get(ctx);
            // Items are fetched by matching the POId field against poId through the item DAO.
            poItems = itemDao.findActiveObjectsByField("POId", poId);
            // With no items the method ends here and no dialog is shown.
            if (poItems.size() > 0) {

                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_delivery_po_list,
                        null);
                // Integer math: on a 1080 px wide screen the minimum width is 1080 * 2 / 3 = 720
                // px.
                layout.setMinimumWidth(AppSettings.screenWidthPx * 2 / 3);
                builder.addContent(layout);
                // The numeric order id is appended directly after the resource text, e.g. id 42
                // gives the title text followed by 42.
                String title = context.getResources().getString(
                        R.string.delivery_dialog_title)
                        + poId;
                builder.setTitle(title);

                TableLayout table = layout.findViewById(R.id.delivery_dialog_po_item_list);
                ((TextView) layout.findViewById(R.id.delivery_dialog_customerName))
                        .setText(pocus.Name);
                ((TextView) layout.findViewById(
                        R.id.delivery_dialog_customerAddress))
                        .setText(pocus.DeliverAddress);
                ((TextView) layout.findViewById(R.id.delivery_dialog_customerPhone))
                        .setText(pocus.Phone);
                // "check all" marks every undelivered row; unchecking clears rows marked in this dialog
                CheckBox checkAll = layout.findViewById(R.id.delivery_dialog_check_all);
                checkAll.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                        // Reaches the table by walking up two parents from the check-all box, so
                        // this depends on that box sitting two levels below the root LinearLayout;
                        // changing the layout nesting breaks the cast or the lookup.
                        LinearLayout parentLayout = (LinearLayout) cb.getParent().getParent();
                        TableLayout table = parentLayout
                                .findViewById(R.id.delivery_dialog_po_item_list);
                        int count = table.getChildCount();
                        if (isChecked) {
                            for (int j = 0; j < count; j++) {
                                TableRow row = (TableRow) table.getChildAt(j);
                                ViewPOItemObject item =
                                        (ViewPOItemObject) row.getTag();
                                // Index 5 is the checkbox because every row adds the index,
                                // serial, name, quantity and backlog text views before it.
                                CheckBox cbox = (CheckBox) row.getChildAt(5);
                                if (item.DeliverStatus == 0) {
                                    // Checking an undelivered row fires that row's own listener,
                                    // which sets DeliverStatus to 3; rows with any other status
                                    // are disabled and already checked, so they are left alone.
                                    cbox.setChecked(isChecked);
                                }
                            }
                        } else {
                            for (int j = 0; j < count; j++) {
                                TableRow row = (TableRow) table.getChildAt(j);
                                CheckBox cbox = (CheckBox) row.getChildAt(5);
                                ViewPOItemObject item =
                                        (ViewPOItemObject) row.getTag();
                                // Rows at status 3 are unchecked, and the row listener turns them
                                // back to 0. Rows that were already 3 when the dialog opened have
                                // disabled boxes and are skipped.
                                if (item.DeliverStatus == 3 && cbox.isEnabled()) {
                                    cbox.setChecked(isChecked);
                                }
                            }
                        }
                    }
                });
                // These parameter objects are shared by every row; editing one changes the layout
                // of all rows.
                LayoutParams rowParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);

                LayoutParams indexParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                indexParams.rightMargin = (int) ctx.getResources().getDimension(
                        R.dimen.horizontal_margin_level_4);
                indexParams.bottomMargin = (int) ctx.getResources().getDimension(
                        R.dimen.vertical_margin_level_3);
                indexParams.topMargin = (int) ctx.getResources().getDimension(
                        R.dimen.vertical_margin_level_3);

                // Width 0 with weights 2, 3, 1, 1, 1 splits the width left after the index column:
                // serial gets 2/8, name 3/8, and quantity, backlog and checkbox 1/8 each.
                LayoutParams serialParams = new LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        2f);
                serialParams.gravity = Gravity.CENTER_VERTICAL;

                LayoutParams nameParams = new LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        3f);
                nameParams.gravity = Gravity.CENTER_VERTICAL;

                LayoutParams qtyParams = new LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f);
                qtyParams.gravity = Gravity.CENTER_VERTICAL;

                LayoutParams remanentParams = new LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f);
                remanentParams.gravity = Gravity.CENTER_VERTICAL;

                LayoutParams checkBoxParams = new LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f);
                checkBoxParams.gravity = Gravity.CENTER_VERTICAL;

                int count = 0;
                for (ViewPOItemObject item : poItems) {
                    TableRow row = new TableRow(ctx);
                    row.setLayoutParams(rowParams);
                    // The row is added to the table before its children; the tag set next is what
                    // both checkbox listeners read back.
                    table.addView(row);
                    row.setTag(item);
                    // Alternating backgrounds: rows 0, 2, 4 are green, odd rows white.
                    if (count % 2 == 0) {
                        row.setBackgroundResource(R.color.bright_green);
                    } else {
                        row.setBackgroundResource(R.color.white);
                    }
                    TextView txt = new TextView(ctx);
                    txt.setLayoutParams(indexParams);
                    // Zero-padded running index starting at 000, e.g. the eleventh row shows 010;
                    // counts past 999 print more digits. The increment also decides the colour of
                    // the next row.
                    txt.setText(String.format("%03d", count++));
                    row.addView(txt);

                    txt = new TextView(ctx);
                    txt.setLayoutParams(serialParams);
                    txt.setText(item.SerialNum);
                    txt.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    row.addView(txt);

                    txt = new TextView(ctx);
                    txt.setLayoutParams(nameParams);
                    txt.setText(item.productName);
                    txt.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    row.addView(txt);

                    txt = new TextView(ctx);
                    txt.setLayoutParams(qtyParams);
                    txt.setText(NumberFormatUtils.formatNumber(item.Quantity));
                    txt.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    row.addView(txt);

                    txt = new TextView(ctx);
                    txt.setLayoutParams(remanentParams);
                    txt.setText(NumberFormatUtils.formatNumber(item.Backlog));
                    txt.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    row.addView(txt);

                    CheckBox curCheckBox = new CheckBox(ctx);
                    curCheckBox.setLayoutParams(checkBoxParams);
                    curCheckBox.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    row.addView(curCheckBox);
                    // Status 0 means not yet delivered and stays editable; any other status shows
                    // as checked and disabled, which the check-all handlers rely on when skipping
                    // rows.
                    if (item.DeliverStatus == 0) {
                        curCheckBox.setChecked(false);
                    } else {
                        curCheckBox.setEnabled(false);
                        curCheckBox.setChecked(true);
                    }
                    // Attached after the initial setChecked calls, so building the row does not
                    // change DeliverStatus.
                    curCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                            TableRow tableRow = (TableRow) button.getParent();
                            ViewPOItemObject curItem = (ViewPOItemObject) tableRow.getTag();
                            // Only 3 and 0 are written here: checking marks the item with 3,
                            // unchecking returns it to 0.
                            if (isChecked) {
                                curItem.DeliverStatus = 3;
                            } else {
                                curItem.DeliverStatus = 0;
                            }
                        }
                    });
                }

                // Close only dismisses; the status changes remain in the item objects.
                builder.setNegativeButton(R.string.close,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );

                builder.show();
            }
        } catch (Exception e) {
            // Failures such as a missing customer record, where reading pocus.Name throws, end
            // here with a verbose log entry and no dialog.
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }
}
