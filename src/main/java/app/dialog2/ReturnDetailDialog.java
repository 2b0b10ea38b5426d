package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;

import com.velberio.minishop.R;

import app.db.DatabaseHelper;
import app.util3.NumberFormatUtils;

/**
 * Shows what a return took back: each returned product with its quantity (ret_detail rows of the
 * return, named through their order item's product).
 */
public class ReturnDetailDialog {
    private final Activity activity;
    private final long retId;

    public ReturnDetailDialog(Activity activity, long retId) {
        this.activity = activity;
        this.retId = retId;
    }

    public void show() {
        StringBuilder lines = new StringBuilder();
        DatabaseHelper helper = new DatabaseHelper(activity);
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT P.Name, D.Quantity FROM ret_detail D LEFT JOIN poitem I ON I.ItemId = D.ItemId"
                        + " LEFT JOIN prod P ON P.ProdId = I.ProdId WHERE D.RetId = ? AND D.Status = 1",
                new String[]{String.valueOf(retId)})) {
            while (c.moveToNext()) {
                lines.append(c.getString(0)).append(": ").append(NumberFormatUtils.formatNumber(c.getDouble(1))).append('\n');
            }
        } finally {
            helper.close();
        }
        new AlertDialog.Builder(activity).setTitle(R.string.return_m).setMessage(lines.toString().trim())
                .setPositiveButton(R.string.close, null).show();
    }
}
