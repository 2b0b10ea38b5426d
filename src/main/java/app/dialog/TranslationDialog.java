/*
 * Lets the user edit local translations for one topic group. show() loads the matching active
 * TranslateObject entries. It inflates one row per entry showing the English text and an editable
 * local text, and tags each row with its entry. Save walks every table row and writes the edited
 * text to that entry's LocalText column. It then calls LocText.loadLocaleTexts.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.TranslateObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.util.LocText;

import java.util.ArrayList;

import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.factory.TranslateDaoFactory;
import app.util3.AppLog;

public class TranslationDialog {

    Activity activity;
    /**
     * TopicId value that selects which entries are listed.
     */
    int group;


    public TranslationDialog(Activity activity, int group) {
        this.activity = activity;
        this.group = group;
    }

    public void show() {
        AnalyticsTracker.logScreen(getClass().getName());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_translation, null);
        builder.setView(view);

        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alertDialog = (AlertDialog) dialog;

                // The table holds exactly the rows added in show().
                TableLayout tableLayout = alertDialog.findViewById(R.id.dialog_translation_table);

                int count = tableLayout.getChildCount();
                GenericDao dao = TranslateDaoFactory.create(activity);
                TableRow row;
                // Every row is written, changed or not; with 12 entries, Save issues 12
                // updateField calls.
                for (int i = 0; i < count; i++) {
                    row = (TableRow) tableLayout.getChildAt(i);
                    // Child 1 is the EditText and the tag is the entry, matching how show() builds
                    // each row.
                    EditText editText = (EditText) row.getChildAt(1);

                    String localText = editText.getText().toString();

                    TranslateObject object = (TranslateObject) row.getTag();

                    // The column is named as a string, so it must match the table's column name
                    // exactly (LocalText, the field localText).
                    dao.updateField(object.Id, "LocalText", localText);
                }

                LocText.loadLocaleTexts(activity);
            }
        });

        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        // The same factory yields a QueryDao here and a GenericDao in Save.
        QueryDao dao = TranslateDaoFactory.create(activity);
        ArrayList<TranslateObject> list = null;
        try {
            // Only active entries whose TopicId (the field Group) equals the group passed to the
            // constructor.
            list = dao.findActiveObjectsByField("TopicId", group);
        }
        catch (NoSuchFieldException e) {
            AppLog.error(e);
        }
        catch (IllegalArgumentException e) {
            AppLog.error(e);
        }
        catch (IllegalAccessException e) {
            AppLog.error(e);
        }

        // When loading throws, the method returns before the dialog is built and nothing is shown.
        // An empty list still shows a dialog with no rows.
        if (list == null)
            return;

        TableLayout tableLayout = view.findViewById(R.id.dialog_translation_table);
        TableRow row;
        for (TranslateObject translateObject : list) {
            // Inflated without a parent; the layout's root must be a TableRow with a TextView at
            // child 0 and an EditText at child 1.
            row = (TableRow) inflater.inflate(R.layout.list_item_textview_and_edittext, null);
            row.setTag(translateObject);
            TextView textView = (TextView) row.getChildAt(0);
            textView.setText(translateObject.EngLish);

            EditText editText = (EditText) row.getChildAt(1);
            editText.setText(translateObject.localText);

            tableLayout.addView(row);
        }

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(R.string.translate_to_your_local_languge);
        tvTitle.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        tvTitle.setPadding(10, 10, 10, 10);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(activity.getResources().getColor(R.color.white));
        tvTitle.setTextSize(25);

        builder.setCustomTitle(tvTitle);

        // builder.show() creates and shows the dialog; no reference to it is kept.
        builder.show();
    }

}
