/*
 * Runs a dialog that edits one catalog's name, its parent and its custom attributes, each with a
 * choice list. show builds the view, loads the catalog and its attributes, and wires the row
 * clicks. A click highlights the row, fetches its stored choices once and draws them in the right
 * panel through refreshChoiceList. Edits are kept in AttributeRow objects that are held in
 * attributeRows and set as table-row tags, so validation and saving read state back from the
 * views. On update the catalog record is written at once, and SaveAttributesTask then applies the
 * attribute changes on a background thread.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.TreeItemAdapter;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import java.io.IOException;
import java.util.ArrayList;

import app.dao.AttrLkDao;
import app.dao.CatalogDao;
import app.dao.GenericDao;
import app.dao.ProductDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.CatalogManager;
import app.dao.factory.ProductRepository;
import app.dao.factory.ViewCustomAttributeDaoFactory;
import app.license.RecordStatus;
import app.util3.AppLog;
import app.util3.AppSettings;

public class CatalogEditDialog {
    /**
     * Host activity; it supplies the layout inflater, resources and toasts, and every DAO factory
     * is given it.
     */
    Activity activity;
    /**
     * Id of the catalog being edited; show refuses null or values up to zero before any view is
     * built.
     */
    Long catalogId;
    /**
     * Optional callback, set through setListener; it may stay null, and each use checks for that.
     */
    CatalogChangeListener listener;

    /**
     * Table row that is currently highlighted in gold, or null; a click on another row resets this
     * row to transparent, and removing it clears the field.
     */
    View selectedRow;
    /**
     * Model behind selectedRow; refreshChoiceList draws its lookupValues and does nothing while
     * this or selectedRow is null.
     */
    AttributeRow selectedAttribute;
    /**
     * Every attribute row created in this dialog, including rows the user removed (changeState 2),
     * because the save task needs those to delete their records; the task empties this list as it
     * sorts it.
     */
    ArrayList<AttributeRow> attributeRows = new ArrayList<>();
    /**
     * Inflated in show; every other method looks views up through it, so show must run first.
     */
    View dialogView;

    /**
     * Notified after an update is accepted and again when the background attribute save ends.
     */
    public interface CatalogChangeListener {
        void onCatalogChanged();
    }

    /**
     * Only stores the arguments; nothing is loaded until show is called.
     */
    public CatalogEditDialog(Activity activity, Long catalogId) {
        this.activity = activity;
        this.catalogId = catalogId;
    }

    /**
     * Walks the attribute table, which holds only rows that were not removed, and stops at the
     * first problem, clicking that row so the user sees it and showing a toast; returns true only
     * when every row passes.
     */
    private boolean validateInputs(){
        TableLayout table = dialogView.findViewById(R.id.dialog_edit_catalog_attribute_list);
        int count = table.getChildCount();
        // Each row's tag is its AttributeRow and its first child is the name EditText; both
        // addAttributeRow and show build rows in that order.
        for(int i=0;i<count; i++){
            TableRow tableRow = (TableRow)table.getChildAt(i);
            AttributeRow attributeRow = (AttributeRow) tableRow.getTag();
            EditText editText = (EditText)tableRow.getChildAt(0);
            String attributeName = editText.getText().toString();
            // A name made only of spaces counts as blank, for example "  ".
            if(attributeName.trim().equals("")){
                tableRow.performClick();
                Toast.makeText(activity, R.string.attribute_name_cannot_be_blanked, Toast.LENGTH_SHORT).show();
                return false;
            }
            // Choice lists are checked only for rows that have been clicked, because only a click
            // loads or edits their choices; rows the user never opened keep their stored values.
            if(attributeRow.attribute.DataType.equals("lookup")) {
                // A selected lookup row needs at least one choice and no blank choice text; when
                // it has choices, the first blank one stops the check.
                if(attributeRow.selected) {
                    if (attributeRow.lookupValues.size() == 0) {
                        tableRow.performClick();
                        Toast.makeText(activity, R.string.choice_values_has_at_least_one_item, Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        for (AttrLkObject attrLkObject : attributeRow.lookupValues) {
                            if (attrLkObject.SelectValue.trim().equals("")) {
                                tableRow.performClick();
                                Toast.makeText(activity, R.string.choice_item_cannot_be_blank, Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Appends an empty, unsaved attribute row with a name field, a data-type spinner and a remove
     * button, then selects it; any exception is logged and the row may be left half built.
     */
    private void addAttributeRow() {
        try {
            final TableLayout tableLayout = dialogView.findViewById(R.id.dialog_edit_catalog_attribute_list);
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams inputParams1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            TableRow.LayoutParams inputParams2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            TableRow.LayoutParams inputParams3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            // The new attribute starts as a text attribute with blank name and value, tied to this
            // catalog as a catalog-level value (IsProd 0).
            final CustomAttributeObject attributeObject = new CustomAttributeObject();
            // AttrId and LkId of -1 mark the attribute as never saved; the save task sorts it into
            // inserts by AttrId < 0.
            attributeObject.AttrId = -1L;
            attributeObject.AttrName = "";
            attributeObject.AttrValue = "";
            attributeObject.DataType = "text";
            attributeObject.ElementId = catalogId;
            attributeObject.IsProd = 0;
            attributeObject.LkId = -1L;
            attributeObject.Type = 5;
            TableRow tableRow = new TableRow(activity);
            tableRow.setClickable(true);
            tableRow.setLayoutParams(tableRowParams);
            // The row is added to attributeRows and the table before its children, so a later
            // removal still leaves it in the list with changeState 2.
            final AttributeRow attributeRow = new AttributeRow(attributeObject);
            attributeRows.add(attributeRow);
            tableRow.setTag(attributeRow);
            tableLayout.addView(tableRow);

            final EditText editText = new EditText(activity);
            editText.setLayoutParams(inputParams1);
            editText.setText(attributeRow.attribute.AttrName);
            editText.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            tableRow.addView(editText);

            Spinner spinner = new Spinner(activity);
            spinner.setLayoutParams(inputParams2);
            Resources res = activity.getResources();
            // The spinner positions match the resource array order: position 0 is taken as text
            // and position 1 as lookup.
            String dataTypes[] = res.getStringArray(R.array.attribute_data_type);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    R.layout.simple_spinner_dropdown_item, dataTypes);
            spinner.setAdapter(adapter);
            spinner.setGravity(Gravity.CENTER_VERTICAL);
            // Any selection discards the row's choices and edits. Choosing lookup seeds one
            // default choice with blank text, so validation stops the save until it is filled;
            // choosing text leaves the list empty.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TableRow tableRow = (TableRow) parent.getParent();
                    AttributeRow attributeRow = (AttributeRow) tableRow.getTag();
                    // Fresh lists are made rather than cleared, so choices drawn earlier for this
                    // row are not shared with the new list.
                    attributeRow.lookupValues = new ArrayList<>();
                    attributeRow.addedValues = new ArrayList<>();
                    attributeRow.removedValues = new ArrayList<>();
                    switch (position) {
                        case 0:
                            attributeRow.attribute.DataType = "text";
                            break;
                        case 1:
                            attributeRow.attribute.DataType = "lookup";
                            AttrLkObject lk = new AttrLkObject();
                            lk.AttrId = attributeRow.attribute.AttrId;
                            lk.IsDefault = 1;
                            lk.SelectValue = "";
                            lk.status = 1;
                            attributeRow.lookupValues.add(lk);
                            break;
                    }
                    // Clicking the row again highlights it and redraws the right panel for the new
                    // type: shown with the seed choice for lookup, hidden for text.
                    tableRow.performClick();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            tableRow.addView(spinner);

            // Highlights the clicked row, marks it selected for validation and makes it the
            // current selection. The first click loads the stored choices by AttrId and sets
            // loaded, so later clicks keep the in-memory edits. If loading fails, the error is
            // only logged and the panel is not redrawn.
            tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OR-ing 0xff000000 sets the alpha byte to full, so the highlight is opaque
                    // whatever alpha the colour resource holds.
                    int color = 0xff000000 | activity.getResources().getColor(R.color.gold);
                    AttributeRow attributeRow = (AttributeRow) v.getTag();
                    attributeRow.selected = true;
                    if (selectedRow != null) {
                        // Transparent clears the previous row's highlight.
                        selectedRow.setBackgroundColor(Color.TRANSPARENT);
                    }
                    v.setBackgroundColor(color);
                    selectedRow = v;
                    selectedAttribute = attributeRow;
                    if (!attributeRow.loaded) {
                        AttrLkDao dao = AttrLkDaoFactory.create(activity);
                        try {
                            selectedAttribute.lookupValues = dao.getAllByAttrId(attributeRow.attribute.AttrId);
                            selectedAttribute.removedValues = new ArrayList<>();
                            selectedAttribute.loaded = true;
                            refreshChoiceList();
                        } catch (Exception e) {
                            AppLog.error(e);
                        }
                    } else {
                        refreshChoiceList();
                    }
                }
            });

            AnimationImageButton btn = new AnimationImageButton(activity);
            btn.setLayoutParams(inputParams3);
            btn.setBackgroundResource(R.drawable.ic_remove_48);
            tableRow.addView(btn);
            // Removing a row clears the selection first if it is the selected one, and hides the
            // choice panel. It then marks the model deleted (2) and drops the view; the model
            // stays in attributeRows so the save task still sees it.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getParent of the button is its TableRow, so this compares the button's row
                    // with the highlighted row.
                    if (selectedRow == v.getParent()) {
                        selectedRow = null;
                        selectedAttribute = null;
                        dialogView.findViewById(R.id.dialog_edit_catalog_rightPanel).setVisibility(View.INVISIBLE);
                    }
                    TableRow tr = (TableRow) v.getParent();
                    AttributeRow attributeRow = (AttributeRow) tr.getTag();
                    attributeRow.changeState = 2;
                    TableLayout tl = (TableLayout) tr.getParent();
                    tl.removeView(tr);
                }
            });
            // The click below runs the row listener at once, so the new row becomes the selection
            // and its load step runs while DataType is still text.
            editText.requestFocus();
            tableRow.performClick();
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    /**
     * Rebuilds the right panel for the selected attribute: lookup attributes get one row per
     * choice, each with an edit field, a remove button and an add button; other types hide the
     * panel. Every change to the choice list calls this again rather than patching views.
     */
    private void refreshChoiceList() {
        if (selectedAttribute == null) {
            return;
        }
        if (selectedRow == null) {
            return;
        }
        View rightPanel = dialogView.findViewById(R.id.dialog_edit_catalog_rightPanel);
        TableLayout choiceTable = dialogView.findViewById(R.id.dialog_edit_catalog_choice_list);
        if (selectedAttribute.attribute.DataType.equalsIgnoreCase("lookup")) {
            rightPanel.setVisibility(View.VISIBLE);
            // All choice rows are removed and rebuilt, so view state never drifts from
            // lookupValues.
            choiceTable.removeAllViews();
            try {
                int counter = 0;
                TableRow tableRow;
                ChoiceTextWatcher choiceTextWatcher;
                int rowCount = selectedAttribute.lookupValues.size();
                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                TableRow.LayoutParams inputParams1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                TableRow.LayoutParams inputParams2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                EditText editText;
                // Each pass reuses the shared layout params objects; the loop order follows the
                // order of lookupValues, which is also the order the save task inserts.
                for (AttrLkObject attrLkObject : selectedAttribute.lookupValues) {
                    tableRow = new TableRow(activity);
                    tableRow.setLayoutParams(tableRowParams);
                    choiceTable.addView(tableRow);
                    tableRow.setTag(attrLkObject); // instead of using listview = so save it

                    editText = new EditText(activity);
                    editText.setLayoutParams(inputParams2);
                    editText.setText(attrLkObject.SelectValue);
                    editText.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
                    // A new watcher per field writes each keystroke back into the choice tagged on
                    // this field's row.
                    choiceTextWatcher = new ChoiceTextWatcher(editText);
                    editText.addTextChangedListener(choiceTextWatcher);
                    tableRow.addView(editText);

                    AnimationImageButton btn = new AnimationImageButton(activity);
                    btn.setLayoutParams(inputParams1);
                    btn.setBackgroundResource(R.drawable.ic_remove_48);
                    tableRow.addView(btn);
                    // Keeps at least one choice: with one left, only a toast appears. Otherwise
                    // the choice moves to removedValues, so the save task can deactivate it if it
                    // was stored, and the panel is redrawn.
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TableRow tableRow = (TableRow) v.getParent();
                            if (selectedAttribute.lookupValues.size() <= 1) {
                                Toast.makeText(activity, R.string.choice_values_has_at_least_one_item, Toast.LENGTH_SHORT).show();
                            } else {
                                AttrLkObject attrLkObject = (AttrLkObject) tableRow.getTag();
                                selectedAttribute.removedValues.add(attrLkObject);
                                selectedAttribute.lookupValues.remove(attrLkObject);
                                refreshChoiceList();
                            }
                        }
                    });

                    // Every row gets an add button so the columns line up; only the last row's
                    // button is visible and active.
                    Button button = new Button(activity);
                    button.setLayoutParams(inputParams1);
                    button.setBackgroundResource(R.drawable.ic_add1_48);
                    tableRow.addView(button);

                    // counter counts drawn rows; for example with 3 choices, rows 1 and 2 hide the
                    // add button and row 3 shows it and takes the focus.
                    counter++;
                    if (counter == rowCount) {
                        editText.requestFocus();
                        button.setVisibility(View.VISIBLE);
                        // A new choice is unsaved (LkId -1) and not the default; it is tied to the
                        // attribute's AttrId, which is still -1 for a new attribute until the save
                        // task sets it.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AttrLkObject attrLkObject = new AttrLkObject();
                                attrLkObject.AttrId = selectedAttribute.attribute.AttrId;
                                attrLkObject.IsDefault = 0;
                                attrLkObject.LkId = -1L;
                                attrLkObject.SelectValue = "";
                                attrLkObject.status = 1;
                                selectedAttribute.lookupValues.add(attrLkObject);
                                refreshChoiceList();
                            }
                        });
                    } else {
                        // Hidden buttons keep their space, and clearing the listener stops them
                        // acting.
                        button.setVisibility(View.INVISIBLE);
                        button.setOnClickListener(null);
                    }
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
        } else {
            rightPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must be called before the update button is pressed for the callback to fire.
     */
    public void setListener(CatalogChangeListener listener){
        this.listener=listener;
    }

    /**
     * Builds and shows the dialog; ids that are null or not positive only show a toast. The
     * catalog, its possible parents and its attributes are read synchronously here, and any
     * exception is logged with no dialog shown.
     */
    public void show(){
        if(catalogId == null || catalogId <= 0) {
            Toast.makeText(activity,R.string.cannot_edit_system_catalog, Toast.LENGTH_LONG).show();
            return;
        }
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_edit_catalog, null);
        // The view is kept at least 80% of the screen in each direction; for example a 1080 px
        // wide screen gives 864 px.
        dialogView.setMinimumWidth(AppSettings.screenWidthPx * 80 / 100);
        dialogView.setMinimumHeight(AppSettings.screenHeightPx * 80 / 100);

        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        TextView titleView = new TextView(activity);
        titleView.setText(R.string.catalog_edit_catalog);
        titleView.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(activity.getResources().getColor(R.color.white));
        titleView.setTextSize(25);
        builder.setCustomTitle(titleView);

        try{
            CatalogDao dao = CatalogManager.create(activity);
            CatalogObject catalog = dao.getById(catalogId);
            if(catalog != null) {
                TextView textView=dialogView.findViewById(R.id.dialog_edit_catalog_catName);
                textView.setText(catalog.Name);
                // Only top catalogs are offered as parents. A top-level catalog is taken out of
                // the list so it cannot be chosen as its own parent.
                ArrayList<CatalogObject> parents = dao.getTopCatalog();
                if(catalog.LevelNumber == 0) {
                    int index = 0;
                    for(CatalogObject c : parents) {
                        if(c.CatId == catalog.CatId) {
                            break;
                        }
                        index += 1;
                    }
                    parents.remove(index);
                }
                // A blank entry with CatId -1 is put first and stands for no parent; the save step
                // turns a negative parent id into level 0.
                CatalogObject c = new CatalogObject();
                c.CatId = -1L;
                c.LevelNumber = 0;
                c.Name = "";
                c.ParentId = 0L;
                parents.add(0, c);
                TreeItemAdapter itemAdapter = new TreeItemAdapter(activity,  parents);
                Spinner spinner = dialogView.findViewById(R.id.dialog_edit_catalog_parent_catalog);
                spinner.setAdapter(itemAdapter);
                // A child catalog starts on its current parent's position from indexOfId; a
                // top-level one starts on the blank entry.
                if(catalog.LevelNumber > 0) {
                    spinner.setSelection(itemAdapter.indexOfId(catalog.ParentId));
                } else {
                    spinner.setSelection(0);
                }
                if(catalogId.longValue() == 0L) {
                    dialogView.findViewById(R.id.dialogEditCatalogParentRow).setVisibility(View.INVISIBLE);
                }
                else {
                    dialogView.findViewById(R.id.dialogEditCatalogParentRow).setVisibility(View.VISIBLE);
                }
            }

            // Stored attributes get the same row layout as new ones, except that the data type is
            // shown as fixed text instead of a spinner.
            ArrayList<CustomAttributeObject> attributeList = ViewCustomAttributeDaoFactory.create(activity).getAllCatalogAttribute(catalogId);
            TableLayout tableLayout = dialogView.findViewById(R.id.dialog_edit_catalog_attribute_list);
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams inputParams1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            TableRow.LayoutParams inputParams2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            TableRow.LayoutParams inputParams3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            for(CustomAttributeObject attributeObject : attributeList) {
                TableRow tableRow = new TableRow(activity);
                tableRow.setClickable(true);
                tableRow.setLayoutParams(tableRowParams);
                final AttributeRow attributeRow = new AttributeRow(attributeObject);
                attributeRows.add(attributeRow);
                tableRow.setTag(attributeRow);
                tableLayout.addView(tableRow);

                EditText editText = new EditText(activity);
                editText.setLayoutParams(inputParams1);
                editText.setText(attributeRow.attribute.AttrName);
                editText.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
                editText.setGravity(Gravity.CENTER_VERTICAL);
                tableRow.addView(editText);

                TextView textView1 = new TextView(activity);
                textView1.setLayoutParams(inputParams2);
                textView1.setText(attributeRow.attribute.DataType);
                textView1.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
                textView1.setGravity(Gravity.CENTER_VERTICAL);
                tableRow.addView(textView1);

                // Same selection logic as the rows built in addAttributeRow: highlight, mark
                // selected, load choices once, then redraw the panel.
                tableRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The alpha byte is forced to full so the gold highlight is opaque.
                        int color = 0xff000000 | activity.getResources().getColor(R.color.gold);
                        AttributeRow attributeRow = (AttributeRow)v.getTag();
                        attributeRow.selected=true;
                        if(selectedRow != null) {
                            selectedRow.setBackgroundColor(Color.TRANSPARENT);
                        }
                        v.setBackgroundColor(color);
                        selectedRow = v;
                        selectedAttribute = attributeRow;
                        if (!attributeRow.loaded) {
                            // load attr_lk
                            AttrLkDao dao = AttrLkDaoFactory.create(activity);
                            try {
                                selectedAttribute.lookupValues = dao.getAllByAttrId(attributeRow.attribute.AttrId);
                                selectedAttribute.removedValues = new ArrayList<>();
                                selectedAttribute.loaded = true;
                                refreshChoiceList();
                            } catch (Exception e) {
                                AppLog.error(e);
                            }
                        } else {
                            refreshChoiceList();
                        }
                    }
                });

                AnimationImageButton btn = new AnimationImageButton(activity);
                btn.setLayoutParams(inputParams3);
                btn.setBackgroundResource(R.drawable.ic_remove_48);
                tableRow.addView(btn);
                // Marks the stored attribute deleted (2) and removes its view, clearing the
                // selection and hiding the panel if it was selected; the database record is
                // deleted only when the update is saved.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedRow == v.getParent()) {
                            selectedRow = null;
                            selectedAttribute = null;
                            dialogView.findViewById(R.id.dialog_edit_catalog_rightPanel).setVisibility(View.INVISIBLE);
                        }
                        TableRow tr = (TableRow)v.getParent();
                        AttributeRow attributeRow = (AttributeRow)tr.getTag();
                        attributeRow.changeState = 2;
                        TableLayout tl = (TableLayout)tr.getParent();
                        tl.removeView(tr);
                    }
                });
            }

            AnimationImageButton btnAddAttr = dialogView.findViewById(R.id.dialog_edit_catalog_btnAddAttribute);
            btnAddAttr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAttributeRow();
                }
            });


            // The positive button gets no listener here because a builder listener would close the
            // dialog on every press; the real handler is attached in onShow so failed checks keep
            // the dialog open.
            builder.setPositiveButton(R.string.update, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            });
            final AlertDialog dialog = builder.create();
            // Buttons exist only once the dialog is shown, so the update handler is set in this
            // show callback.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    final AlertDialog alertDialog = (AlertDialog)dialogInterface;
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order of the update: validate, check the parent change, write the
                            // catalog, mark renamed attributes, start the background attribute
                            // save, notify, close. Any early return leaves the dialog open with
                            // the user's edits.
                            if(!validateInputs()) return;
                            TextView textView = dialogView.findViewById(R.id.dialog_edit_catalog_catName);
                            String catName = textView.getText().toString();
                            AttributeDaoFactory.create(activity);
                            Spinner spinner = dialogView.findViewById(R.id.dialog_edit_catalog_parent_catalog);
                            View selectedView = spinner.getSelectedView();
                            // The chosen parent is read from the selected spinner view's tag.
                            CatalogObject parentCatalog = (CatalogObject)selectedView.getTag();

                            CatalogDao catDao = CatalogManager.create(activity);
                            try {
                                CatalogObject catalog = catDao.getById(catalogId);
                                // Moving a catalog that has children is refused, which also keeps
                                // the levels of those children consistent.
                                if(catalog.ParentId != parentCatalog.CatId){
                                    if(catDao.hasChildren(catalogId)) {
                                        Toast.makeText(activity, R.string.catalog_has_children_cannot_remove, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                catalog.Name = catName;
                                catalog.ParentId = parentCatalog.CatId;
                                // Level follows the parent; for example a parent at level 1 makes
                                // this catalog level 2, and the blank entry (CatId -1) makes it
                                // level 0.
                                if(catalog.ParentId < 0) {
                                    catalog.LevelNumber = 0;
                                }
                                else {
                                    catalog.LevelNumber = parentCatalog.LevelNumber + 1;
                                }
                                if(catalogId.longValue() == 0L) {
                                    catalog.ParentId = -1L;
                                    catalog.LevelNumber = 0;
                                }

                                catDao.updateAll(catalogId, catalog);

                                TableLayout table = dialogView.findViewById(R.id.dialog_edit_catalog_attribute_list);
                                // Only rows still in the table are checked, so removed rows keep
                                // state 2; an unchanged row whose trimmed text differs from the
                                // stored name becomes 3 (renamed) and takes the trimmed name.
                                int rowCount = table.getChildCount();
                                for(int i=0;i<rowCount; i++){
                                    TableRow tableRow = (TableRow)table.getChildAt(i);
                                    EditText editText = (EditText)tableRow.getChildAt(0);
                                    String attributeName = editText.getText().toString().trim();
                                    AttributeRow attributeRow = (AttributeRow) tableRow.getTag();
                                    if(attributeRow.changeState == 1) {
                                        if(!attributeRow.attribute.AttrName.equals(attributeName.trim())) {
                                            attributeRow.changeState = 3;
                                            attributeRow.attribute.AttrName = attributeName;
                                        }
                                    }
                                }

                                // save catalog attribute vs product attribute
                                new SaveAttributesTask().execute(attributeRows);
                                // The listener is called now and again by the task when the
                                // attribute save finishes, because the task runs after the dialog
                                // closes.
                                if(listener != null) {
                                    listener.onCatalogChanged();
                                }
                                // Only the three listed exception types are caught here; they are
                                // logged and the dialog stays open.
                                alertDialog.dismiss();
                            } catch (IllegalArgumentException | IllegalAccessException | IOException e) {
                                AppLog.error("minishop", e.getMessage(), e);
                            }
                        }
                    });
                }
            });
            dialog.show();
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    /**
     * Edit state for one attribute row, kept as the row view's tag and in attributeRows until
     * saving.
     */
    class AttributeRow {
        CustomAttributeObject attribute;
        public int changeState = 1; // 1 : nothing; 2 : deleted; 3 : modified name;
        /**
         * True once the stored choices were fetched, so later clicks keep the edits in
         * lookupValues.
         */
        boolean loaded = false;
        /**
         * Set by the first click on the row; validateInputs checks choice lists only for rows with
         * this set.
         */
        boolean selected = false;
        /**
         * Current choices in display order; for a new lookup attribute the first one becomes the
         * default value for the catalog and its products.
         */
        ArrayList<AttrLkObject> lookupValues = new ArrayList<>();
        /**
         * Choices the user removed; the task deactivates those with a positive LkId and ignores
         * unsaved ones.
         */
        ArrayList<AttrLkObject> removedValues = new ArrayList<>();
        ArrayList<AttrLkObject> addedValues = new ArrayList<>();

        public AttributeRow(CustomAttributeObject attribute) {
            this.attribute = attribute;
        }
    }

    /**
     * Copies the text of a choice field into the choice object tagged on the field's row on every
     * change.
     */
    private class ChoiceTextWatcher implements TextWatcher {
        EditText editText;
        public ChoiceTextWatcher(EditText view) {
            this.editText = view;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int start, int before, int count) {
            // The parent row's tag is the AttrLkObject set in refreshChoiceList; the value is
            // written through AbstractModel.setText.
            TableRow tableRow = (TableRow)editText.getParent();
            AbstractModel option = (AbstractModel) tableRow.getTag();
            option.setText(arg0.toString());
        }

        @Override
        public void afterTextChanged(Editable arg0) { }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    }

    /**
     * Applies the attribute rows in the background. Deleted saved attributes are removed, renamed
     * ones get their new name and the choice edits of saved ones are written, and new ones are
     * inserted together with their values for the catalog and each product in it.
     */
    private class SaveAttributesTask extends AsyncTask<ArrayList<AttributeRow>, String, Void> {
        /**
         * Format string from resources; onProgressUpdate fills it with two values.
         */
        String progressMessage;
        /**
         * Created in onPreExecute on the UI thread and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;

        /**
         * The message is read in the constructor, which is built on the UI thread in the update
         * handler.
         */
        public SaveAttributesTask() {
            this.progressMessage  = activity.getText(R.string.progressing_attribute).toString();
        }

        @Override
        protected Void doInBackground(ArrayList<AttributeRow>... arrayListArray) {
            ArrayList<AttributeRow> addedList = new ArrayList<>();
            ArrayList<AttributeRow> discardList = new ArrayList<>();
            ArrayList<AttributeRow> deletedList = new ArrayList<>();
            ArrayList<AttributeRow> updatedList = new ArrayList<>();
            ArrayList<AttributeRow> attributeRows = arrayListArray[0];

            AttributeDaoFactory.create(activity);
            ProductRepository.getInstance();
            AttrVlDaoFactory.create(activity);
            AttrLkVlDaoFactory.create(activity);

            for(AttributeRow row : attributeRows) {
                // AttrId < 0 marks a row that was never saved. A new row that was then deleted is
                // dropped with no database work. A saved row that was deleted is deleted. Other
                // saved rows (state 1 or 3) are updated.
                if(row.attribute.AttrId<0) {
                    if(row.changeState == 2){
                        discardList.add(row);
                    }
                    else {
                        addedList.add(row);
                    }
                }
                else {
                    if(row.changeState == 2) {
                        deletedList.add(row);
                    }
                    else {
                        updatedList.add(row);
                    }
                }
            }

            // Every row lands in one of the four lists, so these removals leave the shared list
            // empty and a second save would have no rows.
            attributeRows.removeAll(addedList);
            attributeRows.removeAll(discardList);
            attributeRows.removeAll(deletedList);
            attributeRows.removeAll(updatedList);

            // With only discarded rows, or no rows, the database is not touched.
            if(addedList.size() > 0 || deletedList.size() > 0 || updatedList.size() > 0) {
                saveAttributes(addedList,deletedList,updatedList);
            }
            return null;
        }

        /**
         * Applies the database work in three phases: deletions, then updates to stored attributes,
         * then inserts of new attributes with their values for the catalog and for every product
         * in it. The product loop depends on the two id arrays filled by the insert phase.
         */
        private void saveAttributes(ArrayList<AttributeRow> addedList, ArrayList<AttributeRow> deletedList, ArrayList<AttributeRow> updatedList) {
            try {
                GenericDao attributeDao = AttributeDaoFactory.create(activity);
                ProductDao productDao = ProductRepository.getInstance();
                GenericDao attrVlDao = AttrVlDaoFactory.create(activity);
                GenericDao attrLkVlDao = AttrLkVlDaoFactory.create(activity);
                AttrLkDao attrLkDao = AttrLkDaoFactory.create(activity);

                // addedAttrIds and addedLkIds are parallel to addedList: slot i holds the new
                // attribute id and, for lookups, the id of its default choice, or -1 for text.
                int addCount  = addedList.size();
                long[] addedAttrIds = new long[addedList.size()];
                long[] addedLkIds = new long[addedList.size()];

                // Deletions run before updates and inserts. An exception in any part is only logged,
                // and the rest of the work stops.
                for(AttributeRow row : deletedList) {
                    attributeDao.deleteById(row.attribute.AttrId);
                    attrLkDao.deleteByAttributeId(row.attribute.AttrId);
                }
                // State 3 also renames the attribute; states 1 and 3 both write every choice,
                // updating stored ones and inserting added ones.
                for(AttributeRow row : updatedList) {
                    if(row.changeState == 3) {
                        attributeDao.updateField(row.attribute.AttrId, "Name", row.attribute.AttrName);
                    }
                    // A positive LkId is a stored choice. Added choices have LkId -1.
                    for(AttrLkObject lookupObject : row.lookupValues) {
                        if(lookupObject.LkId > 0) {
                            attrLkDao.updateField(lookupObject.LkId, "SelectValue", lookupObject.SelectValue);
                        } else {
                            attrLkDao.insert(lookupObject);
                        }
                    }
                    // Removed choices are deactivated, so the values that still point at them
                    // keep their text.
                    for(AttrLkObject lookupObject : row.removedValues) {
                        if(lookupObject.LkId > 0) {
                            attrLkDao.deactivateById(lookupObject.LkId);
                        }
                    }
                }
                // New attributes are stored with AttrId -1 and Type 5; the insert returns the id
                // that their values and choices then use.
                for(int i=0;i<addCount;i++) {
                    AttributeRow row = addedList.get(i);
                    AttributeObject attributeObject = new AttributeObject();
                    attributeObject.AttrId = -1L;
                    attributeObject.DataType = row.attribute.DataType;
                    attributeObject.DfValue = "";
                    // Text attributes are stored as not required and lookups as required.
                    if(row.attribute.DataType.equalsIgnoreCase("text")) {
                        attributeObject.IsRequired = 0;
                    } else if(row.attribute.DataType.equalsIgnoreCase("lookup")) {
                        attributeObject.IsRequired = 1;
                    }
                    attributeObject.Level = 0;
                    attributeObject.Name = row.attribute.AttrName;
                    attributeObject.Printable = 0;
                    attributeObject.status = 1;
                    attributeObject.Type = 5;

                    long attrId = attributeDao.insert(attributeObject);

                    // A text attribute gets one empty catalog-level value (IsProd 0) and marks its
                    // slot with LkId -1, so products get empty text values below.
                    if(row.attribute.DataType.equalsIgnoreCase("text")) {
                        addedAttrIds[i] = attrId;
                        addedLkIds[i] = -1L;
                        AttrVlObject attrVlObject = new AttrVlObject();
                        attrVlObject.AttrId = attrId;
                        attrVlObject.ElementId = catalogId;
                        attrVlObject.IsProd = 0;
                        attrVlObject.status = RecordStatus.ACTIVE;
                        attrVlObject.Value = "";
                        attrVlDao.insert(attrVlObject);
                    }
                    else if(row.attribute.DataType.equalsIgnoreCase("lookup")) {
                        // The first choice in list order becomes the default: it is inserted, its
                        // id is saved in slot i and linked to the catalog (IsProd 0); later
                        // choices are only inserted. For example with choices A and B, the catalog
                        // and each product start with A.
                        boolean isDefault = true;
                        for(AttrLkObject lookupObject : row.lookupValues) {
                            lookupObject.AttrId = attrId;
                            if(isDefault) {
                                isDefault = false;
                                long lkId = attrLkDao.insert(lookupObject);
                                addedAttrIds[i] = attrId;
                                addedLkIds[i] = lkId;
                                AttrLkVlObject attrLkVlObject = new AttrLkVlObject();
                                attrLkVlObject.ElementId = catalogId;
                                attrLkVlObject.IsProd = 0;
                                attrLkVlObject.LkId = lkId;
                                attrLkVlObject.status = RecordStatus.ACTIVE;
                                attrLkVlDao.insert(attrLkVlObject);
                            }
                            else {
                                attrLkDao.insert(lookupObject);
                            }
                        }
                    }
                }
                AttrVlObject attrVlObject;
                AttrLkVlObject attrLkVlObject;
                // Each product in the catalog receives a value for every new attribute, so the
                // cost is products times new attributes inserts.
                ArrayList<ProductObject> productList = productDao.getAllByCatalog(catalogId);
                int pos = 0;
                int totalProduct = productList.size();
                for(ProductObject productObject: productList) {
                    pos++;
                    // Progress is sent every 50 products and on the last one; for example 120
                    // products report 50/120, 100/120 and 120/120.
                    if(pos % 50 == 0 || pos >= totalProduct) {
                        publishProgress("", pos + "/" + totalProduct);
                    }

                    for(int i=0; i<addCount; i++){
                        // A negative LkId means a text attribute, which gets an empty product
                        // value; otherwise the product is linked to the default choice.
                        if(addedLkIds[i]<0){
                            attrVlObject = new AttrVlObject();
                            attrVlObject.AttrId = addedAttrIds[i];
                            attrVlObject.ElementId = productObject.ProdId;
                            attrVlObject.IsProd = 1;
                            attrVlObject.status = RecordStatus.ACTIVE;
                            attrVlObject.Value = "";
                            attrVlDao.insert(attrVlObject);
                        }
                        else {
                            attrLkVlObject = new AttrLkVlObject();
                            attrLkVlObject.ElementId = productObject.ProdId;
                            attrLkVlObject.IsProd = 1;
                            attrLkVlObject.LkId = addedLkIds[i];
                            attrLkVlObject.status = RecordStatus.ACTIVE;
                            attrLkVlDao.insert(attrLkVlObject);
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
        }

        /**
         * Runs on the UI thread after the background work, closing the progress dialog and
         * notifying the listener a second time.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            if(listener != null) {
                listener.onCatalogChanged();
            }
        }

        /**
         * values[0] is always empty and values[1] is the "pos/total" count; a bad format is only
         * logged so progress never stops the task.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            String message;
            try {
                message = String.format(progressMessage, values[0], values[1]);
                progressDialog.setMessage(message);
            } catch (Exception e) {
                AppLog.debug(e);
            }
        }

        /**
         * Shows the progress dialog on the UI thread before the background work starts; its
         * message starts empty until the first update.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, activity.getText(R.string.processing_please_wait), "");
        }
    }
}
