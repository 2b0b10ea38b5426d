// Temporary forward skeleton: waits for its file, app/receipt/ReceiptRenderer.java (part G8).
package app.receipt;

import android.content.Context;
import android.graphics.Bitmap;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import java.util.List;

public class ReceiptRenderer {
    public static Bitmap createOrderReceipt(Context context, long poId) {
        throw new UnsupportedOperationException("receipts come with part G8");
    }

    public static Bitmap createPurchaseOrderReceipt(Context context, POObject poObject, List<POItemObject> items,
            CustomerObject customerObject, DebtTrackObject lastDebtTrackObj, DebtTrackObject userDebt, UserObject userObject) {
        throw new UnsupportedOperationException("receipts come with part G8");
    }

    public static Bitmap createLauncherLogo(Context context, int sizePx) {
        return Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
    }
}
