/*
 * Shows an AlertDialog that edits one attribute's name and, unless its data type is "text", its
 * list of lookup values. show() loads the attribute and its non-blank lookups into the shared
 * lookupValues list. The inner LookupValueAdapter displays that list as editable rows. The add
 * button appends unsaved items with LkId -1, and each row's remove button moves its item into
 * removedItems. Edited text reaches an item only when its field loses focus, so the Update handler
 * clears focus first; it then writes the name, updates or inserts each non-blank lookup, and
 * repoints the values of removed lookups to the blank lookup before deactivating them.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;

import java.util.ArrayList;
import java.util.List;

import app.dao.AttrLkDao;
import app.dao.AttrLkValueDao;
import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.util3.AppLog;
import app.util3.AppSettings;

public class AttributeDialog {
    Activity context;
    View dialogView;
    /**
     * Backing list shared with the adapter, so adding or removing through either one is seen by
     * both; it stays null for text attributes, which is why the save step checks it.
     */
    ArrayList<AttrLkObject> lookupValues;
    /**
     * Stays -1 until loaded in show(); values that used a removed lookup are reassigned to this id
     * on save.
     */
    long blankLookupId = -1;
    /**
     * Items the user removed from the list; on save, only those with a positive id touch the
     * database.
     */
    ArrayList<AbstractModel> removedItems = new ArrayList<AbstractModel>();
    ArrayList<AbstractModel> pendingItems = new ArrayList<AbstractModel>();
    OnAttributeSavedListener savedListener;
    long attributeId;

    public AttributeDialog(Activity context, long attributeId) {
        this.context = context;
        this.attributeId = attributeId;
    }

    /**
     * Show dialog to edit an attribute
     */
    @SuppressWarnings("unchecked")
    public void	show() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        TextView lTitle = new TextView(context);
        lTitle.setText(R.string.edit_lookup_attribute_value);
        lTitle.setBackgroundColor(context.getResources().getColor(R.color.menu_background));
        lTitle.setPadding(10, 10, 10, 10);
        lTitle.setGravity(Gravity.CENTER);
        lTitle.setTextColor(context.getResources().getColor(R.color.white));
        lTitle.setTextSize(25);
        dialogBuilder.setCustomTitle(lTitle);

        dialogView = context.getLayoutInflater().inflate(R.layout.dialog_edit_attribute, null);
        // Minimum size is 80% of the screen in pixels, multiplied before dividing to keep integer
        // precision; e.g. a 1920 px tall screen gives 1920*80/100 = 1536.
        int dialogHeight = AppSettings.screenHeightPx*80/100;
        dialogView.setMinimumHeight(dialogHeight);

        int dialogWidth = AppSettings.screenWidthPx*80/100;
        dialogView.setMinimumWidth(dialogWidth);
        dialogBuilder.setView(dialogView);

        ListView lstValues = dialogView.findViewById(R.id.dialog_edit_lookup_attribute_value_lstValues);
        QueryDao attributeDao = AttributeDaoFactory.create(context);
        AttrLkDao attrLkDao =  AttrLkDaoFactory.create(context);

        try {
            // A null result means no active attribute has this id; show() then returns before the
            // buttons are set up, so no dialog appears.
            AttributeObject attribute = (AttributeObject)attributeDao.getActivatedItemById(attributeId);
            if (attribute == null) {
                return;
            }

            EditText edtAttrName = dialogView.findViewById(R.id.dialog_edit_attribute_edtAttrName);
            edtAttrName.setText(attribute.Name);

            // A null DataType takes the else branch and is treated as a lookup attribute; text
            // attributes keep lookupValues null and hide the list and its header.
            if (attribute.DataType != null && attribute.DataType.equalsIgnoreCase("text")) {
                lstValues.setVisibility(View.GONE);
                dialogView.findViewById(R.id.dialog_edit_attribute_headerValues).setVisibility(View.GONE);
            } else {
                dialogView.findViewById(R.id.dialog_edit_attribute_headerValues).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.dialog_edit_attribute_btnAdd).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // LkId -1 marks the item as not yet stored. Its empty SelectValue means
                        // save skips it unless the user types a value.
                        AttrLkObject lk = new AttrLkObject();
                        lk.LkId = -1;
                        lk.AttrId = attributeId;
                        lk.IsDefault = 0;
                        lk.SelectValue = "";
                        lk.status = 1;

                        lookupValues.add(lk);

                        // The adapter is fetched from the list view and notified because
                        // lookupValues is its backing list, so the appended item appears as a new
                        // row.
                        ArrayAdapter adapter = (ArrayAdapter) ((ListView) dialogView.findViewById(R.id.dialog_edit_lookup_attribute_value_lstValues)).getAdapter();
                        adapter.notifyDataSetChanged();
                    }

                });

                lstValues.setVisibility(View.VISIBLE);

                // The blank lookup is kept out of the editable list, but its id is kept so that
                // values of removed lookups can be moved onto it.
                lookupValues = attrLkDao.getAllByAttrIdWithoutBlank(attributeId);
                blankLookupId = attrLkDao.getBlankLookupIdByAttrId(attributeId);

                LookupValueAdapter adapter = new LookupValueAdapter(context, lookupValues);
                lstValues.setAdapter(adapter);
            }

        } catch (IllegalArgumentException e2) {
            AppLog.verbose("minishop", e2.getMessage(), e2);
        } catch (NoSuchFieldException e2) {
            AppLog.verbose("minishop", e2.getMessage(), e2);
        } catch (IllegalAccessException e2) {
            AppLog.verbose("minishop", e2.getMessage(), e2);
        }

        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialogBuilder.setPositiveButton(R.string.update, null); // listener is attached once the dialog is shown

        final AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                final AlertDialog dialog = (AlertDialog) dialogInterface;

                // AlertDialog dismisses itself after its own button handler runs; replacing the
                // button's click listener after show lets a blank name keep the dialog open.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Moving focus away writes any pending lookup edit back to its item.
                        View focused = dialog.getCurrentFocus();
                        if (focused != null) {
                            focused.clearFocus();
                        }
                        EditText edtAttrName = dialogView.findViewById(R.id.dialog_edit_attribute_edtAttrName);
                        String name = edtAttrName.getText().toString();
                        // A name that is empty or only whitespace shows a toast and returns
                        // without saving or dismissing.
                        if (name.trim().equals("")) {
                            Toast.makeText(context, R.string.attribute_name_cannot_be_blanked, Toast.LENGTH_LONG).show();

                            return;
                        }

                        GenericDao attrDao = AttributeDaoFactory.create(context);
                        GenericDao lookupDao = AttrLkDaoFactory.create(context);
                        AttrLkValueDao attrLkVlDao = AttrLkVlDaoFactory.create(context);
                        try {
                            attrDao.updateField(attributeId, "Name", name.trim());

                            if (lookupValues != null) {
                                for (AbstractModel lk : lookupValues) {
                                    // Values blank after trimming are skipped, so an added row
                                    // left empty is never inserted, and an existing value that was
                                    // emptied keeps its stored text.
                                    if (lk.getText().trim().equals("")) {
                                        continue;
                                    }

                                    // A positive id means the lookup already exists and only its
                                    // SelectValue is updated; any other id is inserted as a new
                                    // row.
                                    if (lk.getId() > 0) {
                                        lookupDao.updateField(lk.getId(), "SelectValue", lk.getText());
                                    } else {
                                        lookupDao.insert((AttrLkObject)lk);
                                    }
                                }
                            }

                            // removed values are moved to the blank lookup and deactivated
                            if (removedItems != null) {
                                for (AbstractModel lk : removedItems) {
                                    // Removed items that were never saved have no stored values to
                                    // move, so they are ignored.
                                    if (lk.getId() > 0) {
                                        attrLkVlDao.MassUpdateLkId(lk.getId(), blankLookupId);
                                        lookupDao.deactivateById(lk.getId());
                                    }
                                }
                            }

                            // Reached only if every write above succeeded; an exception skips the
                            // listener and goes to the log.
                            if (savedListener != null) {
                                savedListener.onSaved();
                            }

                            dialog.dismiss();
                            savedListener = null;
                        } catch (Exception e) {
                            AppLog.error(e);
                        }

                        // Runs after both a successful save and a logged exception, so the dialog
                        // closes either way.
                        dialog.dismiss();

                    }
                });
            }
        });

        dialog.show();
    }


    /**
     * Each row is an EditText followed by a remove ImageButton, and rows are recycled by the list.
     */
    private class LookupValueAdapter<T extends AbstractModel>  extends ArrayAdapter<T> {
        // Edited text is written back to the item when its field loses focus.
        public LookupValueAdapter (Context context, List<T> items) {
            super(context, R.layout.list_item_edittext_imagebutton, items);
        }

        /**
         * One listener is shared by all rows and finds its item through the position stored in the
         * button's tag. ArrayAdapter.remove also drops the item from lookupValues, so save no
         * longer writes it.
         */
        View.OnClickListener removeClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AbstractModel lk = getItem((Integer)v.getTag());

                removedItems.add(lk);
                LookupValueAdapter.this.remove(getItem((Integer)v.getTag()));
            }
        };

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View view, ViewGroup parent) {
            LinearLayout row;
            if (view == null) {
                LayoutInflater inflater = context.getLayoutInflater();
                row = (LinearLayout)inflater.inflate(R.layout.list_item_edittext_imagebutton, null);
            } else {
                row = (LinearLayout)view;
            }

            // The children are found by index, so the layout must keep the EditText first and the
            // button second.
            EditText edtValue = (EditText) row.getChildAt(0);
            ImageButton btnRemove = (ImageButton) row.getChildAt(1);


            // The tag holds the item itself, so the focus listener writes edited text into
            // whichever item the recycled row currently shows.
            edtValue.setTag(getItem(position));
            edtValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        ((AbstractModel)v.getTag()).setText(((EditText)v).getText().toString());
                    }
                }
            });
            btnRemove.setImageResource(R.drawable.ic_remove_green_24);

            edtValue.setText(getItem(position).getText());
            // The position is re-tagged on every bind because a recycled row can show a different
            // position.
            btnRemove.setTag((Integer)position);
            btnRemove.setOnClickListener(removeClickListener);

            return row;
        }
    }

    public void setOnSavedListener(OnAttributeSavedListener listener) {
        this.savedListener = listener;
    }

    public static interface OnAttributeSavedListener {
        public void onSaved();
    }
}
