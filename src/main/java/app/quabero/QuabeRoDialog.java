package app.quabero;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;

import java.util.ArrayList;

import app.dao.ReqItemDao;
import app.dao.factory.RequisitionDaoFactory;
import app.dao.factory.ReqItemDaoFactory;
import app.util3.AppLog;
import app.util3.NumberFormatUtils;

/**
 * Receives the products of a requisition into stock. It lists the items not yet delivered; each
 * row's button receives that item (its quantity goes into the product's stock), and "receive all"
 * receives the rest and marks the requisition received. A failed call leaves the item listed.
 */
public class QuabeRoDialog {
    private final Activity activity;
    private final long reqId;
    private final ReqItemDao itemDao;
    private LinearLayout list;

    public QuabeRoDialog(Activity activity, long reqId) {
        this.activity = activity;
        this.reqId = reqId;
        this.itemDao = ReqItemDaoFactory.create(activity);
    }

    public void showDialog() {
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        try {
            for (ReqItemObject item : itemDao.getByReqId(reqId, 0)) {
                View row = activity.getLayoutInflater().inflate(R.layout.list_item_quabero, list, false);
                ((TextView) row.findViewById(R.id.list_item_quabero_text)).setText(item.ProductCode + " x "
                        + NumberFormatUtils.formatNumber(item.Quantity));
                row.setTag(item);
                row.findViewById(R.id.btnQuabeRoItem).setOnClickListener(v -> receive(item, row));
                list.addView(row);
            }
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            AppLog.error(e);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.import_products)
                .setView(list)
                .setPositiveButton(R.string.quabero_receive_all, (d, which) -> receiveAll())
                .setNegativeButton(R.string.close, null)
                .show();
    }

    private boolean receive(ReqItemObject item, View row) {
        try {
            itemDao.quabeRoItem(item);
            list.removeView(row);
            return true;
        } catch (Exception e) {
            AppLog.error(e);
            Toast.makeText(activity, R.string.quabero_failed, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void receiveAll() {
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        for (View row : rows) {
            if (!receive((ReqItemObject) row.getTag(), row)) return;
        }
        try {
            RequisitionDaoFactory.get(activity).quabeRo(reqId);
        } catch (Exception e) {
            AppLog.error(e);
            Toast.makeText(activity, R.string.quabero_failed, Toast.LENGTH_LONG).show();
        }
    }
}
