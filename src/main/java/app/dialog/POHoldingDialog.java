/*
 * Shows a dialog that lists every record returned by ViewCydaNorDao.getAll(). Each record gets a
 * table row holding a radio button and the text "POId - CustName", and the tapped record is
 * reported to a registered listener. show() inflates the view, loads the records, adds one row per
 * record and only then creates and shows the dialog. Clicks on a row's radio button or text are
 * forwarded to the row. The row's listener reads the record from the row tag, passes it to the
 * listener and dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ViewCydaNorObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import java.util.ArrayList;

import app.dao.ViewCydaNorDao;
import app.dao.factory.ViewCydaNorDaoFactory;
import app.util3.AppLog;
import app.util3.AppSettings;

public class POHoldingDialog {
    AlertDialog.Builder builder;
    AlertDialog dialog;
    View view;
    OnPoSelectedListener listener = null;

    Activity activity;

    /**
     * Row whose POId equals this id starts with its radio button checked; every other row starts
     * unchecked.
     */
    long selectedPoId = -1;

    public POHoldingDialog(Activity activity, long selectedPoId) {
        this.activity = activity;
        this.selectedPoId = selectedPoId;
    }

    public void show() {
        AnalyticsTracker.logScreen(getClass().getName());

        builder = new AlertDialog.Builder(activity);

        view = activity.getLayoutInflater().inflate(R.layout.scrollview, null);
        // Minimum size is 80% of the screen size held in AppSettings, multiplied before dividing;
        // e.g. a 1920 px tall screen gives (1920*80)/100 = 1536 px.
        view.setMinimumHeight((AppSettings.screenHeightPx * 80) / 100);
        view.setMinimumWidth((AppSettings.screenWidthPx * 80) / 100);
        builder.setView(view);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(R.string.po_holding_list);
        tvTitle.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        tvTitle.setPadding(10, 10, 10, 10);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(activity.getResources().getColor(R.color.white));
        tvTitle.setTextSize(30);

        builder.setCustomTitle(tvTitle);

        TableLayout table = view.findViewById(R.id.scrollview_table);

        // The handler is empty because AlertDialog buttons already dismiss the dialog when tapped.
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        ViewCydaNorDao dao = ViewCydaNorDaoFactory.create(activity);
        try {
            ArrayList<ViewCydaNorObject> list = dao.getAll();

            // On null or empty results the method returns before create(), so only a toast appears
            // and dialog stays as it was.
            if (list == null || list.size() == 0) {
                Toast.makeText(activity, "Empty List", Toast.LENGTH_LONG).show();
                return;
            }

            // Zero width with weight 1 gives the text all row width left over after the radio
            // button.
            TableRow.LayoutParams txtParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            TableRow.LayoutParams radioParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // This single params object, with its 20 px margins, is shared by every row.
            TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tableParams.setMargins(20, 20, 20, 20);
            for (ViewCydaNorObject object : list) {
                TableRow tableRow = new TableRow(activity);
                tableRow.setClickable(true);
                tableRow.setLayoutParams(tableParams);
                tableRow.setPadding(5, 5, 5, 5);
                table.addView(tableRow);

                RadioButton radioButton = new RadioButton(activity);
                radioButton.setLayoutParams(radioParams);
                if (object.POId == selectedPoId) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }

                tableRow.addView(radioButton);
                // Forwarding the child's click to the row makes any part of the row select the
                // record.
                radioButton.setOnClickListener(rowClickListener);

                TextView textView = new TextView(activity);
                textView.setText(object.POId + " - " + object.CustName);
                textView.setLayoutParams(txtParams);
                textView.setTextColor(activity.getResources().getColor(R.color.menu_background));

                textView.setOnClickListener(rowClickListener);
                tableRow.addView(textView);
                tableRow.setBackgroundResource(R.drawable.background_dialog_item_with_bottom_border_transparent);
                // The tag carries the record that itemClickListener hands to the listener.
                tableRow.setTag(object);
                tableRow.setOnClickListener(itemClickListener);
            }

            // The dialog is created only after all rows are in the table.
            dialog = builder.create();
            dialog.show();

        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Could not load list", Toast.LENGTH_LONG).show();
        }
        catch (NoSuchFieldException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Could not load list", Toast.LENGTH_LONG).show();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Could not load list", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs for a row click, whether direct or forwarded, and takes the record from the row's tag.
     * Exceptions from the listener are logged, so the dialog is still dismissed afterwards.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            OnPoSelectedListener listener = POHoldingDialog.this.listener;
            if (listener != null) {
                try {
                    listener.onPoSelected((ViewCydaNorObject) v.getTag());
                }
                catch (Exception e) {
                    AppLog.error(e);
                }
            }
            // dialog is null when show() returned early, hence the null check before dismissing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    // forwards clicks on a row's child views to the row itself
    View.OnClickListener rowClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The parent is a TableRow for both the radio button and the text view added in
            // show().
            TableRow row = (TableRow) v.getParent();
            row.performClick();
        }
    };

    /**
     * Read only at click time, so it may be set before or after show().
     */
    public void setOnPoSelectedListener(OnPoSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPoSelectedListener {

        public void onPoSelected(ViewCydaNorObject object);
    }
}
