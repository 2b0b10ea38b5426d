/*
 * Lets the user draw a signature on a DrawView inside an AlertDialog. On OK it inserts a
 * SignObject of Type 1 through SignDao. When the model is a ViewCostDetailObject, the new sign id
 * is written to that row's SignId column. The drawing view and the id are then passed to the
 * listener. Insert or update failures are logged, and in that case the listener is not called.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.SignObject;
import com.velberio.minishop.domain.dbobjects.ViewCostDetailObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.uicomponent.DrawView;

import java.io.IOException;

import app.dao.SignDao;
import app.dao.factory.CostDetailDaoProvider;
import app.dao.factory.SignDaoProvider;
import app.util3.AppLog;
import app.util3.AppSettings;

public class SignatureDialog {
    DrawView signatureView;

    OnSignedListener listener;

    Activity activity;

    AbstractModel model;

    public SignatureDialog(Activity activity, AbstractModel model) {
        this.activity = activity;
        this.model = model;
    }

    public void show() {
        AnalyticsTracker.logScreen(getClass().getName());

        signatureView = new DrawView(activity);
        // Integer math multiplies first: a 2000 px tall screen gives 2000*80/100 = 1600 px minimum
        // height.
        signatureView.setMinimumHeight(AppSettings.screenHeightPx * 80 / 100);
        signatureView.setMinimumWidth(AppSettings.screenWidthPx * 80 / 100);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(signatureView);
        builder.setTitle(R.string.signature);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SignObject signObject = new SignObject();
                // Only Type is set before the insert; the drawing stays on signatureView, which
                // the listener receives.
                signObject.Type = 1L;

                SignDao signDao = SignDaoProvider.get(activity);
                try {
                    long signId = signDao.insert(signObject);

                    if (model instanceof ViewCostDetailObject) {
                        // Only cost detail models get the link, written by their Id; other model
                        // types get no update.
                        CostDetailDaoProvider.getDao(activity).updateField(((ViewCostDetailObject) model).Id, "SignId", signId);
                    }

                    // Reached only when the insert and any update succeed; setOnSignedListener
                    // must have been called before OK is tapped.
                    listener.onSigned(signatureView, signId);
                }
                catch (IllegalAccessException | IOException e) {
                    AppLog.error(e);
                }
            }
        });

        builder.show();
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    public interface OnSignedListener {

        public void onSigned(DrawView view, long signId); // sign id
    }
}
