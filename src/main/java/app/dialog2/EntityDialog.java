package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import app.dao.factory.ProductRepository;
import app.license.RecordStatus;
import app.util3.AppLog;

/**
 * The legacy catalog screen's new-product dialog: a name and a serial number, saved through the
 * product repository as a product of the given catalog (0 when none is chosen). reset() clears the
 * fields and shows it. Listener declares nothing: the screen reloads its list by itself.
 */
public class EntityDialog {
    public interface Listener {
    }

    private final Activity activity;
    private final long catId;
    private Listener listener;

    public EntityDialog(Activity activity, long catId) {
        this.activity = activity;
        this.catId = catId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void reset() {
        final EditText name = new EditText(activity);
        name.setHint(R.string.productName);
        final EditText serial = new EditText(activity);
        serial.setHint(R.string.productCode);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(serial);
        new AlertDialog.Builder(activity).setView(layout)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save(name.getText().toString().trim(), serial.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** A blank name saves nothing. */
    void save(String name, String serial) {
        if (name.isEmpty()) {
            return;
        }
        ProductObject product = new ProductObject();
        product.CatId = catId;
        product.Name = name;
        product.SerialNum = serial;
        product.status = RecordStatus.ACTIVE;
        try {
            ProductRepository.getInstance().insert(product);
        } catch (Exception e) {
            AppLog.error(e);
        }
    }
}
