/*
 * Runs the cost entry screen. It has a form where an amount, a note, a bill date, a drawn
 * signature and attached files are saved as a signature record, a cost detail row and attachment
 * rows. It also has a cost type list, a history of cost details loaded 100 at a time, and dialogs
 * to add, rename or delete cost types. m_CostTypeId is set by loadCostHistory and read by Save,
 * RenameCostType and the load-more callback. m_AttachedFiles is filled by AttachFiles and
 * onActivityResult, drawn by refreshAttachedFiles and consumed by Save. onPause clears the form
 * unless m_CapturedImageUri shows a camera capture is pending, and onResume resets the bill date
 * and reloads the cost types.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.adapter.EndlessScrollListener;
import com.velberio.minishop.adapter.SelectableRowAdapter;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.CostDetailObject;
import com.velberio.minishop.domain.dbobjects.CostTypeObject;
import com.velberio.minishop.domain.dbobjects.SignObject;
import com.velberio.minishop.domain.dbobjects.ViewCostDetailObject;
import com.velberio.minishop.uicomponent.DrawView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.SignDao;
import app.dialog2.CostDetailDialog;
import app.dao.factory.AttachFileDaoFactory;
import app.dao.factory.CostDetailDaoProvider;
import app.dao.factory.CostTypeDaoFactory;
import app.dao.factory.SignDaoProvider;
import app.dao.factory.ViewCostDetailDaoFactory;
import app.report.view.FilePickerDialog;
import access.PermissionKey;
import access.PermissionLevel;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.FileUtils;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;
import app.util3.SessionManager;

public class Cost extends BaseMinishopActivity {

    /**
     * Bill date of the entry being edited. onResume sets it to now and the date picker panel
     * replaces it. Save converts it with DateUtils.toIntDate.
     */
    Date m_BillDate;
    /**
     * Cost type whose history was last loaded. It stays 0 until loadCostHistory runs, and -1 means
     * the synthetic "all" row. Save stores negative values as 0, and RenameCostType refuses values
     * below 1.
     */
    private long m_CostTypeId = 0;
    /**
     * Files attached to the unsaved entry. FileName holds the full source path until Save rewrites
     * it to "<detailId>_<name>".
     */
    ArrayList<AttachFileObject> m_AttachedFiles = new ArrayList<AttachFileObject>();

    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int CAPTURE_IMAGE_REQUEST = 100;
    /**
     * Only this value and MEDIA_TYPE_VIDEO give createMediaFile a path; any other type makes it
     * return null.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 2;
    // page size of the history list
    private static final int _LIMIT_SIZE = 100;
    /**
     * Target of the current camera capture. It is non-null only from CapturePicture until
     * onActivityResult, and onPause reads it to keep the form while the camera is in front.
     */
    Uri m_CapturedImageUri;

    // for history list
    class CostHistoryAdapter extends ArrayAdapter<ViewCostDetailObject>
    {
        /**
         * Same list object that is passed to super. Items that the load-more callback appends
         * through ArrayAdapter.addAll are therefore visible to getView through this reference.
         */
        ArrayList<ViewCostDetailObject> items;
        /**
         * Read once per adapter. Because loadCostHistory builds a new adapter on every reload, a
         * permission change takes effect at the next reload.
         */
        PermissionLevel editPermission;
        LayoutInflater inflater;

        /**
         * Takes the permission and the inflater from the activity at construction; values becomes
         * the backing list.
         */
        public CostHistoryAdapter(Activity context, ArrayList<ViewCostDetailObject> values){
            super(context, R.layout.cost_list_item, values);
            this.editPermission = SessionManager.getPermission(PermissionKey.EDIT_HISTORY_COST);
            items = values;
            inflater = context.getLayoutInflater();
        }

        /**
         * Reuses convertView when given. The row click listener is attached only on inflation,
         * because it reads whatever item the row tag holds at click time. The tag is reset on
         * every bind so a recycled row points to its current item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout rowView = null;

            if(convertView == null) {
                rowView = (LinearLayout) inflater.inflate(R.layout.cost_list_item, null);
                rowView.setOnClickListener(detailClickListener);


            }
            else {
                rowView = (LinearLayout) convertView;
            }

            ViewCostDetailObject costDetailObject = items.get(position);

            TextView value = rowView.findViewById(R.id.cost_listItem_Value);
            value.setText(NumberFormatUtils.formatNumber(costDetailObject.Value));

            TextView createdByName = rowView.findViewById(R.id.cost_listItem_CreatedBy);
            createdByName.setText(costDetailObject.UserName);

            TextView createdDate = rowView.findViewById(R.id.cost_listItem_Date);
            createdDate.setText(DateUtils.formatDateMillis(costDetailObject.createdDate));

            // The delete and detail listeners both find their item through this tag, so it must be
            // set before the row is shown.
            rowView.setTag(costDetailObject);

            // show the delete button of the cost detail
            rowView.findViewById(R.id.cost_listItem_btnDelete).setVisibility(editPermission == PermissionLevel.UPDATE_ABLE ? View.VISIBLE : View.GONE);
            // Set on every bind, but it is always the same listener instance, so rebinding is
            // harmless.
            rowView.findViewById(R.id.cost_listItem_btnDelete).setOnClickListener(deleteClickListener);

            return rowView;
        }
        /**
         * Expects the delete button's direct parent to be the row LinearLayout carrying the item
         * tag. In order, it removes the signature thumbnail, removes each attachment file from
         * attachmentDir, calls deactivateById on the detail row and reloads the first history
         * page. Any exception is only logged.
         */
        View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LinearLayout parent = (LinearLayout) v.getParent();
                    ViewCostDetailObject costDetailObject = (ViewCostDetailObject) parent.getTag();
                    GenericDao<CostDetailObject> costDetailDao = CostDetailDaoProvider.getDao(CostHistoryAdapter.this.getContext());
                    ImageUtils.deleteThumbnail(costDetailObject.SignId);

                    ArrayList<AttachFileObject> attachFileObjects = AttachFileDaoFactory.getDao().getCostAttachFiles(costDetailObject.Id);
                    if(attachFileObjects!=null) {
                        // Delete file
                        for (AttachFileObject o : attachFileObjects) {
                            // Stored attachment names are relative to attachmentDir, as Save
                            // writes them "<detailId>_<name>". Files already missing are skipped.
                            File f = new File(AppSettings.attachmentDir + "/" + o.FileName);
                            if(f.exists()){
                                f.delete();
                            }
                        }

                    }
                    costDetailDao.deactivateById(costDetailObject.Id);

                    // Reloading builds a new adapter and resets paging to page 0 for the same cost
                    // type.
                    loadCostHistory(m_CostTypeId);

                } catch (Exception exp) {
                    AppLog.verbose("minishop", exp.getMessage(), exp);
                }
            }
        };

        /**
         * Opens the detail dialog for the item that getView stored in the row tag.
         */
        View.OnClickListener detailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewCostDetailObject costDetailObject = (ViewCostDetailObject) v.getTag();

                new CostDetailDialog(myApp.getActivity(), costDetailObject).show();

            }
        };
    }
    /**
     * Hides the history list and its header and shows the entry form. isShown is false when the
     * view or any ancestor is hidden, so setVisibility is called only when the view is actually on
     * screen.
     */
    private void showCostDetailLayout()
    {
        View costHistoryList = findViewById(R.id.cost_costHistoryList);
        View historyHeader = findViewById(R.id.cost_historyHeader);

        if(costHistoryList.isShown())
            costHistoryList.setVisibility(View.GONE);
        if(historyHeader.isShown())
            historyHeader.setVisibility(View.GONE);

        findViewById(R.id.cost_costDetail).setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the child of the additional-information container whose id equals LayoutId and
     * hides the rest. If no child matches, every child ends up hidden.
     */
    private void showAdditionalLayout(int LayoutId)
    {
        LinearLayout lyAdditionalInformation = findViewById(R.id.cost_lyAdditionInformation);
        int childCount = lyAdditionalInformation.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = lyAdditionalInformation.getChildAt(i);
            if(child.getId() == LayoutId)
                child.setVisibility(View.VISIBLE);
            else
                child.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the last path segment, trimmed. For example "/sdcard/Download/bill.pdf" gives
     * "bill.pdf", and "a/b/" gives "b" because split drops trailing empty strings. Null input
     * returns null.
     */
    private String getFileName(String fileUrl)
    {
        if(fileUrl == null) return null;
        String[] strs = fileUrl.split("/");
        return strs[strs.length-1].trim();
    }

    /** Create a file Uri for saving an image or video */
    private static Uri createMediaUri(int type){
        // Null here means no directory or an unknown type, and CapturePicture then aborts.
        File mediaFile = createMediaFile(type);
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }

    /** Create a File for saving an image or video */
    private static File createMediaFile(int type){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.


        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            // If the directory cannot be created, null propagates up, so no capture is started.
            if (! mediaStorageDir.mkdirs()){
                AppLog.debug("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Only a path is built here; the file itself is left for the camera app to write. Captures
        // taken within the same second get the same name.
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Rebuilds the attachment table from scratch on every call. Each row carries its
     * AttachFileObject in its tag so the row's minus button knows which entry to remove.
     */
    private void refreshAttachedFiles()
    {
        TableLayout lstAttachedFiles = findViewById(R.id.cost_lstAttachedFiles);
        lstAttachedFiles.removeAllViews();
        if(m_AttachedFiles == null) return;

        // These three parameter objects are shared by every row built in the loop.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Padding in pixels, taken from the dimension resource and truncated to int.
        int sixtyFour = (int) this.getResources().getDimension(R.dimen.horizontal_margin_level_1);

        // Counts rows from 1 because it is incremented before use. Odd rows (1, 3, ...) get white
        // and even rows get bright_green.
        int i = 0;
        for (AttachFileObject attachFileObject : m_AttachedFiles) {

            i++;
            TableRow trItemFile = new TableRow(this);
            trItemFile.setTag(attachFileObject);

            TextView txtLabelFileName = new TextView(this);
            txtLabelFileName.setLayoutParams(layoutParams);
            txtLabelFileName.setText(attachFileObject.FileName);
            txtLabelFileName.setGravity(Gravity.CENTER_VERTICAL);
            txtLabelFileName.setPadding(sixtyFour, sixtyFour, sixtyFour, sixtyFour);
            txtLabelFileName.setTextAppearance(Cost.this, android.R.style.TextAppearance_Medium);

            //Add layout
            trItemFile.addView(txtLabelFileName);

            ImageButton btnDeleteFile = new ImageButton(this);
            btnDeleteFile.setLayoutParams(buttonLayoutParams);
            btnDeleteFile.setImageResource(R.drawable.ic_minus_32);
            btnDeleteFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TableRow trItemFile = (TableRow) v.getParent();
                    AttachFileObject attachFileObject = (AttachFileObject) trItemFile.getTag();

                    // Removes the entry from the list and rebuilds the whole table, so the
                    // remaining rows are recoloured in order.
                    m_AttachedFiles.remove(attachFileObject);
                    refreshAttachedFiles();
                }
            });

            //Add layout
            trItemFile.addView(btnDeleteFile, buttonLayoutParams);

            trItemFile.setLayoutParams(layoutParams1);
            if((i % 2) == 1)
                trItemFile.setBackgroundResource(R.color.white);
            else
                trItemFile.setBackgroundResource(R.color.bright_green);

            lstAttachedFiles.addView(trItemFile);
        }
    }

    /**
     * Fills the cost type list with the stored types. A synthetic row with CostTypeId -1 is placed
     * at index 0, which loadCostHistory treats as "no filter". On a reflection error the exception
     * is logged and the list keeps its previous adapter.
     */
    private void loadCostTypes()
    {
        ListView costTypeList = findViewById(R.id.cost_costTypeList);

        QueryDao<CostTypeObject> costTypeDao = CostTypeDaoFactory.getDao(this);

        try {

            ArrayList<CostTypeObject> myList = costTypeDao.getAll(1);

            // Add all item
            CostTypeObject allObject = new CostTypeObject();
            allObject.CostTypeId = -1;
            allObject.Name = getText(R.string.all).toString();

            // Index 0 keeps the "all" row at the top regardless of how getAll orders the rest.
            myList.add(0, allObject);

            costTypeList.setAdapter(new SelectableRowAdapter(this, myList));

        } catch (IllegalArgumentException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        }

    }
    /**
     * Zero-based page index into the history. The load-more query offset is m_HistoryPage *
     * _LIMIT_SIZE.
     */
    int m_HistoryPage = 0;
    /**
     * Shared by every history adapter; onCreate gives it loadMoreListener.
     */
    EndlessScrollListener historyScrollListener = new EndlessScrollListener();
    /**
     * Loads the first page of history, up to 100 rows, for the given type and resets paging. Any
     * CostTypeId of 0 or more filters by that exact id, including 0; negative values load all
     * types.
     */
    private void loadCostHistory(long CostTypeId)
    {
        m_CostTypeId = CostTypeId;
        m_HistoryPage = 0;

        QueryDao<ViewCostDetailObject> costDetailDao = ViewCostDetailDaoFactory.create(this);

        try {
            CostHistoryAdapter costHistoryAdapter;

            ArrayList<ViewCostDetailObject> resultList;
            if(CostTypeId >= 0)
                resultList =  costDetailDao.findActiveObjectsByField("CostTypeId", CostTypeId, 0, _LIMIT_SIZE);
            else
                resultList =  costDetailDao.getAllWithLimitation(0, _LIMIT_SIZE);

            // A full page means more may exist. For example, 100 rows set hasMoreHistory true and
            // the next load fetches offset 100, while 37 rows set it false. With exactly 100 rows
            // in total, one extra fetch returns nothing and then stops paging.
            if(resultList.size() < _LIMIT_SIZE) {
                hasMoreHistory = false;
            }
            else {
                hasMoreHistory = true;
            }
            costHistoryAdapter = new CostHistoryAdapter(Cost.this, resultList);

            ListView costHistoryList = findViewById(R.id.cost_costHistoryList);
            costHistoryList.setAdapter(costHistoryAdapter);
            // Reattaching the same listener keeps load-more wired to whichever adapter was set
            // last.
            costHistoryList.setOnScrollListener(historyScrollListener);
        } catch (IllegalArgumentException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }
    /************************* OnClick event**************************/
    public void AddCostType(View sender)
    {
        // Prompts for a new cost type name and inserts it. The list is reloaded only after a
        // successful insert.
        final EditText input = new EditText(this);
        input.setTextAppearance(this, android.R.style.TextAppearance_Medium);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input);
        builder.setTitle(getText(R.string.enter_cost_type_name));

        // The listener is left null here and replaced in onShow. That stops the dialog from
        // closing on its own, so blank input can be rejected while the dialog stays open.
        builder.setPositiveButton(R.string.ok, null);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // called when cancelled button is clicked
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // getButton only returns the button once the dialog is showing, which is why the
                // listener is bound in onShow.
                Button b = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String typeName = input.getText().toString().trim();
                        if(typeName.equals("")){
                            Toast.makeText(Cost.this.myApp.getActivity(), R.string.cost_type_cannot_be_blank, Toast.LENGTH_LONG).show();
                        }
                        else {

                            GenericDao<CostTypeObject> costTypeDao = CostTypeDaoFactory.getDao(Cost.this.myApp.getActivity());
                            CostTypeObject costTypeObject = new CostTypeObject();
                            costTypeObject.Name = typeName;
                            // Uses user id 1 when no user is logged in.
                            costTypeObject.createdBy = SessionManager.getCurrentUser() != null ? SessionManager.getCurrentUser().UserId : 1;
                            try {
                                costTypeDao.insert(costTypeObject);
                                alertDialog.dismiss();
                                loadCostTypes();
                            } catch (Exception exp) {
                                // On an insert failure the dialog stays open with the typed name.
                                AppLog.error("minishop", exp.getMessage(), exp);
                            }
                        }
                    }
                });
            }
        });

        alertDialog.show();
    }

    public void AttachFiles(View sender)
    {
        // Only files with these extensions are offered by the picker.
        FilePickerDialog filePickerDialog = new FilePickerDialog(this, new String[] { "csv", "jpg", "bmp", "pdf", "xls", "xlsx", "doc", "docx"});
        filePickerDialog.setListener(new FilePickerDialog.FileSelectListener() {
            @Override
            public void onFileSelected(String mySelectedR) {
                // A selection whose full path equals an attached FileName, ignoring case, is
                // dropped. When the list is null or empty it is replaced by a fresh list holding
                // just the new file.
                if(m_AttachedFiles != null && m_AttachedFiles.size() >0) {
                    // skip files that are already attached
                    for (AttachFileObject existing : m_AttachedFiles) {
                        if(mySelectedR.equalsIgnoreCase(existing.FileName)) return;
                    }

                    AttachFileObject attachFileObject = new AttachFileObject();
                    attachFileObject.FileName = mySelectedR;
                    attachFileObject.LinkOject = "COST";

                    m_AttachedFiles.add(attachFileObject);
                }
                else
                {
                    m_AttachedFiles = new ArrayList<AttachFileObject>();
                    AttachFileObject attachFileObject = new AttachFileObject();
                    attachFileObject.FileName = mySelectedR;
                    attachFileObject.LinkOject = "COST";

                    m_AttachedFiles.add(attachFileObject);
                }
                refreshAttachedFiles();
            }
        });
        filePickerDialog.show();
    }

    /**
     * Hides the entry form and shows the history list and header. The header button's visibility
     * is decided only when the header was not already shown.
     */
    public void showHistoryLayout()
    {
        findViewById(R.id.cost_costDetail).setVisibility(View.GONE);

        View costHistoryList = findViewById(R.id.cost_costHistoryList);
        LinearLayout historyHeader = findViewById(R.id.cost_historyHeader);

        if(!costHistoryList.isShown()) {
            costHistoryList.setVisibility(View.VISIBLE);
        }
        if(!historyHeader.isShown()) {
            historyHeader.setVisibility(View.VISIBLE);

            //Show permission cost detail
            if(SessionManager.getPermission(PermissionKey.EDIT_HISTORY_COST) == PermissionLevel.UPDATE_ABLE) {
                // INVISIBLE keeps the header button's space, matching rows whose delete button is
                // visible under the same permission. GONE removes that space.
                findViewById(R.id.cost_imgBtnHeader2).setVisibility(View.INVISIBLE);
            }
            else {
                findViewById(R.id.cost_imgBtnHeader2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the target file path first. Without one it returns and no camera is launched.
     */
    public void CapturePicture(View sender)
    {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        m_CapturedImageUri = createMediaUri(MEDIA_TYPE_IMAGE);
        if (m_CapturedImageUri == null)
            return;

        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, m_CapturedImageUri);
        // m_CapturedImageUri stays set until onActivityResult. This makes onPause skip ClearAll
        // while the camera activity is in front.
        startActivityForResult(captureIntent, CAPTURE_IMAGE_REQUEST);
    }

    /**
     * Resets the amount to "0" and the note to empty, and sets the date label to the current date.
     * Attachments are cleared only when there are some.
     */
    public void ClearAll(View sender)
    {
        if(m_AttachedFiles != null & m_AttachedFiles.size() >0)
        {
            // clear attached files
            m_AttachedFiles.clear();
            refreshAttachedFiles();
        }
        // The signature is cleared too. This method also runs from onPause, so leaving the screen,
        // other than for a picture capture, discards an unsaved entry.
        ClearSignature(null);
        ((EditText)findViewById(R.id.cost_edtAmount)).setText("0");
        ((EditText)findViewById(R.id.cost_edtNote)).setText("");
        ((TextView)findViewById(R.id.cost_lblBilledDate)).setText(DateUtils.currentDateText(Cost.this));

    }

    /**
     * Empties the signature drawing; Save reads its bitmap.
     */
    public void ClearSignature(View sender)
    {
        DrawView draw = findViewById(R.id.cost_signature);
        draw.clear();
    }

    /**
     * Shows the date panel and rebinds its two buttons on every call, replacing any earlier
     * listeners.
     */
    public void EditBilledDate(View sender)
    {
        findViewById(R.id.cost_lySetBillDateDetail).setVisibility(View.VISIBLE);
        Button btnSetBillDate = findViewById(R.id.cost_btnSetBillDate);
        btnSetBillDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker dpkBilldDate = findViewById(R.id.cost_dpkBilldDate);
                // Uses the deprecated Date constructor, which takes the year minus 1900 and a
                // 0-based month. DatePicker's month is already 0-based, so it is passed as is. The
                // result is local midnight of the chosen day.
                m_BillDate = new Date(dpkBilldDate.getYear() - 1900, dpkBilldDate.getMonth(), dpkBilldDate.getDayOfMonth());
                String text = DateUtils.formatDate(myApp.getActivity(), m_BillDate);
                TextView lblBilledDate1 = ((TextView) findViewById(R.id.cost_lblBilledDate));
                lblBilledDate1.setText(text);

                findViewById(R.id.cost_lySetBillDateDetail).setVisibility(View.GONE);
            }
        });
        Button btnCancelBillDate = findViewById(R.id.cost_btnCancelBillDate);
        btnCancelBillDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.cost_lySetBillDateDetail).setVisibility(View.GONE);
            }
        });
    }

    public void RenameCostType(View sender)
    {
        // Neither the "all" row (-1) nor type 0 can be renamed; only ids of 1 and above pass.
        if(m_CostTypeId < 1)
            return;

        final EditText input = new EditText(this);
        input.setTextAppearance(this, android.R.style.TextAppearance_Medium);

        ListView costTypeList = findViewById(R.id.cost_costTypeList);

        QueryDao<CostTypeObject> costTypeDao = CostTypeDaoFactory.getDao(this.myApp.getActivity());

        try {

            // Prefills the current name. If the lookup fails the exception is logged and the
            // dialog opens with an empty field.
            CostTypeObject costTypeObject = costTypeDao.getById(m_CostTypeId);

            if(costTypeObject != null)
            {
                input.setText(costTypeObject.Name);
            }
        } catch (Exception exp) {
            AppLog.error("minishop", exp.getMessage(), exp);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input);
        builder.setTitle(R.string.enter_cost_type_name);

        // Null here for the same reason as in AddCostType: onShow rebinds the button so blank
        // names keep the dialog open.
        builder.setPositiveButton(R.string.ok, null);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // called when cancelled button is clicked
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button b = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String typeName = input.getText().toString().trim();
                        if("".equals(typeName)){
                            Toast.makeText(Cost.this.myApp.getActivity(), R.string.cost_type_cannot_be_blank, Toast.LENGTH_LONG).show();
                        }
                        else {

                            GenericDao<CostTypeObject> costTypeDao = CostTypeDaoFactory.getDao(Cost.this.myApp.getActivity());
                            // Writes only the Name column of the selected type. The list is
                            // reloaded afterwards to show it.
                            costTypeDao.updateField(m_CostTypeId, "Name", typeName);

                            alertDialog.dismiss();
                            loadCostTypes();

                        }
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * Saves in a fixed order. The sign record is inserted first for its id, then the thumbnail is
     * stored under that id and the detail row is inserted with SignId. Each attachment is then
     * copied into attachmentDir and inserted with the new detail id. For example, detail id 42 and
     * source "/storage/x/bill.pdf" give the copy "42_bill.pdf" and FileName "42_bill.pdf".
     */
    public void Save(View sender)
    {
        DrawView signature = findViewById(R.id.cost_signature);

        SignObject signObject = new SignObject();
        signObject.Type = 0;

        SignDao signDao = SignDaoProvider.get(this);
        GenericDao<AttachFileObject> attachFileDao = AttachFileDaoFactory.getDao();

        CostDetailObject costDetailObject = new CostDetailObject();

        // The "all" selection (-1) is stored as cost type 0.
        costDetailObject.CostTypeId = (m_CostTypeId >= 0) ? m_CostTypeId : 0;
        costDetailObject.createdBy = SessionManager.getCurrentUser() != null ? SessionManager.getCurrentUser().UserId : 1;
        costDetailObject.Value = 0;
        costDetailObject.BillDate = DateUtils.toIntDate(m_BillDate);
        try {
            // An unparseable amount is reported to the user and nothing is saved.
            costDetailObject.Value = NumberFormatUtils.parseNumber(((EditText)findViewById(R.id.cost_edtAmount)).getText().toString().trim());
        } catch (ParseException exp) {
            AppLog.error("minishop", exp.getMessage(), exp);
            Toast.makeText(this, R.string.invalid_number, Toast.LENGTH_LONG).show();
            return;
        }
        costDetailObject.Note = ((EditText)findViewById(R.id.cost_edtNote)).getText().toString().trim();

        GenericDao<CostDetailObject> costDetailDao = CostDetailDaoProvider.getDao(this);

        // -1 marks that no detail row exists yet, so the catch block knows whether to deactivate
        // one.
        long costDetailId = -1;
        // Snapshot of the original paths, because the loop below overwrites FileName. Restoring by
        // index works because the list order is not changed during saving.
        ArrayList<String> sourcePaths = new ArrayList<String>();
        for (AttachFileObject o : m_AttachedFiles) sourcePaths.add(o.FileName);
        try {
            costDetailObject.SignId = signDao.insert(signObject);

            ImageUtils.saveThumbnail(signature.getBitmap(), costDetailObject.SignId);

            // The detail id must exist before the attachments, since it prefixes their stored
            // names and becomes their ElementId.
            costDetailId = costDetailDao.insert(costDetailObject);

            for (AttachFileObject o : m_AttachedFiles) {
                String fileName = getFileName(o.FileName);

                FileUtils.copyFile(o.FileName, AppSettings.attachmentDir + "/" + costDetailId + "_" +fileName);

                o.ElementId = costDetailId;
                o.LinkOject = "COST";
                o.FileName = costDetailId + "_" +fileName;

                attachFileDao.insert(o);
            }

        } catch (Exception exp) {
            // A failure stops the remaining steps; the detail row, if inserted, is deactivated and
            // the form keeps its input.
            AppLog.error("minishop", exp.getMessage(), exp);
            // Only a detail row that was actually inserted is deactivated. A failure in that call
            // is logged and otherwise ignored.
            if (costDetailId >= 0) {
                try {
                    costDetailDao.deactivateById(costDetailId);
                } catch (Exception e) {
                    AppLog.error("minishop", e.getMessage(), e);
                }
            }
            // Puts back the source paths so the attachment table and a retry use the original
            // files.
            for (int i = 0; i < sourcePaths.size(); i++) {
                m_AttachedFiles.get(i).FileName = sourcePaths.get(i);
            }
            refreshAttachedFiles();
            return;
        }
        // The form is cleared and history reloaded once saving succeeded.
        ClearAll(null);
        showHistoryLayout();
        loadCostHistory(m_CostTypeId);
    }

    /**
     * Selects the attachment tab and deselects the signature tab. sender must be a Button because
     * of the cast.
     */
    public void ShowAttachFilesLayout(View sender)
    {
        sender.setBackgroundResource(R.drawable.background_button_tab_item_selected);
        ((Button)sender).setTextColor(Color.WHITE);

        Button btnShowSignature = findViewById(R.id.cost_btnShowSignature);
        btnShowSignature.setBackgroundResource(R.drawable.background_button_tab_item_unselected);
        btnShowSignature.setTextColor(Color.BLACK);

        showAdditionalLayout(R.id.cost_lyAttachFiles);

        refreshAttachedFiles();

    }

    /**
     * Marks the sender as the selected tab and shows the entry form. The history list is hidden
     * but not reloaded.
     */
    public void ShowCostDetail(View sender)
    {
        sender.setBackgroundResource(R.drawable.background_button_tab_item_selected);

        View btnShowCostHistory = findViewById(R.id.cost_btnShowHistory);
        btnShowCostHistory.setBackgroundResource(R.drawable.background_button_tab_item_unselected);

        showCostDetailLayout();
    }

    /**
     * Switches to the history view without reloading it; the list keeps its last loaded type.
     */
    public void ShowHistoryList(View sender)
    {
        View btnAddNewCost = findViewById(R.id.cost_btnAddNewCost);
        btnAddNewCost.setBackgroundResource(R.drawable.background_button_tab_item_unselected);

        sender.setBackgroundResource(R.drawable.background_button_tab_item_selected);

        showHistoryLayout();
    }

    /**
     * Selects the signature tab; sender must be a Button because of the cast.
     */
    public void ShowSignatureLayout(View sender)
    {
        sender.setBackgroundResource(R.drawable.background_button_tab_item_selected);
        ((Button)sender).setTextColor(Color.WHITE);

        Button btnShowAttachFiles = findViewById(R.id.cost_btnShowAttachFiles);
        btnShowAttachFiles.setBackgroundResource(R.drawable.background_button_tab_item_unselected);
        btnShowAttachFiles.setTextColor(Color.BLACK);

        showAdditionalLayout(R.id.cost_lySignature);
    }

    /**
     * Ids of 0 or less get the system-type toast; other models go to deleteCostType, which repeats
     * the same check.
     */
    @Override
    public void handleModel(AbstractModel model) {

        if(model != null && model.getId() <= 0) {
            Toast.makeText(this, R.string.cannot_delete_system_cost_type, Toast.LENGTH_SHORT).show();
        }
        else {
            deleteCostType(model.getId());
        }
    }
    /**
     * Shows the history for the given type id, where -1 means all, and redraws the cost type list.
     * Errors, including a failed adapter cast, are only logged.
     */
    @Override
    public void handleId(long id) {
        try {
            showHistoryLayout();
            loadCostHistory(id);
            ListView costTypeList = findViewById(R.id.cost_costTypeList);
            ((ArrayAdapter) costTypeList.getAdapter()).notifyDataSetChanged();
        }
        catch(Exception exp){
            AppLog.error(exp);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request is handled. On RESULT_OK the captured path is added as an
        // attachment. The URI is reset whatever the result, so onPause clears the form normally
        // afterwards.
        if (requestCode == CAPTURE_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if(data!=null)
                    Toast.makeText(this, "Image saved to:\n" + data.getData(), Toast.LENGTH_LONG).show();
                if(m_CapturedImageUri!=null) {
                    Toast.makeText(this, "Image saved to1111:\n" + m_CapturedImageUri.getPath(), Toast.LENGTH_LONG).show();
                    // add file

                    AttachFileObject attachFileObject = new AttachFileObject();
                    // The full local path is stored, as for picked files, so Save copies it into
                    // attachmentDir.
                    attachFileObject.FileName = m_CapturedImageUri.getPath();
                    attachFileObject.LinkOject = "COST";

                    m_AttachedFiles.add(attachFileObject);
                    refreshAttachedFiles();
                }
            }
            m_CapturedImageUri = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Field initializers have already run by this point, so loadMoreListener is non-null even
        // though it is declared further down.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost);
        historyScrollListener.setLoadMoreListener(loadMoreListener);
    }

    /**
     * Skips clearing while a capture is pending, so the attachment that onActivityResult adds, and
     * the rest of the form, survive the trip to the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Clear all, except while the camera opened by CapturePicture is in front
        if (m_CapturedImageUri == null)
            ClearAll(null);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the bill date to today on every resume, including the return from the camera, so
        // an earlier picked date is replaced.
        m_BillDate = new Date();
        ((TextView)findViewById(R.id.cost_lblBilledDate)).setText(DateUtils.formatDate(this, m_BillDate));

        // Only the cost types are reloaded on resume; the history list is left as it was.
        loadCostTypes();
    }

    /**
     * Deletes a user-defined cost type. Ids of 0 or less are refused. If active details reference
     * the type, a dialog asks whether to move them to the default type or delete them before the
     * type is removed permanently. With none, the type is deleted at once.
     */
    public void deleteCostType(final long CostType) {

        if(CostType <= 0){
            Toast.makeText(this, R.string.cannot_delete_system_cost_type, Toast.LENGTH_SHORT).show();
            return;
        }
        QueryDao<CostDetailObject> costDetailDao = CostDetailDaoProvider.getDao(this.myApp.getActivity());

        try {
            // Non-empty results mean the type is in use; the 100 is passed to the DAO as given.
            ArrayList<CostDetailObject> results = costDetailDao.findActiveObjectsByField("CostTypeId", CostType, 100);
            if(results != null && results.size() > 0 ){
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage(R.string.warning);
                TextView myMsg = new TextView(alertDialog.getContext());
                myMsg.setText(R.string.purchase_input_new_customer_information);
                myMsg.setBackgroundColor(alertDialog.getContext().getResources().getColor(R.color.menu_background));
                myMsg.setPadding(10, 10, 10, 10);
                myMsg.setGravity(Gravity.CENTER);
                myMsg.setTextColor(alertDialog.getContext().getResources().getColor(R.color.white));
                myMsg.setTextSize(25);
                alertDialog.setCustomTitle(myMsg);
                alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // Moves the details first, then deletes the type, so no active detail points at a
                // removed type.
                alertDialog.setPositiveButton(R.string.move_all, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CostDetailDaoProvider.getDao(myApp.getActivity()).moveAllCostDetailToDefaultCostType(CostType);
                        CostTypeDaoFactory.getDao(myApp.getActivity()).permanentDelete(CostType);
                        loadCostTypes();
                    }
                });
                // Removes the details before the type. The cost type list is reloaded, but the
                // history is not.
                alertDialog.setNeutralButton(R.string.delete_all, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CostDetailDaoProvider.getDao(myApp.getActivity()).deleteCostDetailBelongToCostType(CostType);
                        CostTypeDaoFactory.getDao(myApp.getActivity()).permanentDelete(CostType);
                        loadCostTypes();
                    }
                });
                alertDialog.show();

            }
            else {
                // No referencing details were found, so the type is deleted without asking.
                CostTypeDaoFactory.getDao(myApp.getActivity()).permanentDelete(CostType);
                loadCostTypes();
            }
        } catch (IllegalArgumentException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }
    /*
       support load more when scroll to the most partial history.
     */
    EndlessScrollListener.OnLoadMoreListener loadMoreListener = new EndlessScrollListener.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if(hasMoreHistory) {
                Toast.makeText(myApp, R.string.loading, Toast.LENGTH_SHORT).show();

                // Incremented before the query. After page 0, the first call fetches offset 100,
                // the next offset 200, and so on.
                m_HistoryPage++;
                ListView costHistoryList = findViewById(R.id.cost_costHistoryList);
                QueryDao<ViewCostDetailObject> costDetailDao = ViewCostDetailDaoFactory.create(myApp.getActivity());
                try {
                    ArrayList<ViewCostDetailObject> moreItems;

                    if(m_CostTypeId >= 0)
                        moreItems = costDetailDao.findActiveObjectsByField("CostTypeId", m_CostTypeId, m_HistoryPage*_LIMIT_SIZE,_LIMIT_SIZE);
                    else
                        moreItems = costDetailDao.getAllWithLimitation(m_HistoryPage*_LIMIT_SIZE,_LIMIT_SIZE);
                    if(moreItems != null) {
                        if (moreItems.size() < _LIMIT_SIZE) {
                            hasMoreHistory = false;
                        } else {
                            hasMoreHistory = true;
                        }
                        // Expects the adapter set by loadCostHistory; addAll appends to the list
                        // that getView reads.
                        CostHistoryAdapter costHistoryAdapter = (CostHistoryAdapter) costHistoryList.getAdapter();
                        costHistoryAdapter.addAll(moreItems);
                        costHistoryAdapter.notifyDataSetChanged();
                    }else {
                        hasMoreHistory = false;
                    }
                }
                catch (Exception e) {
                    hasMoreHistory = false;
                    AppLog.error(e);
                }
            }
        }
    };
    /**
     * False until loadCostHistory runs, so scrolling before any history is loaded fetches nothing.
     */
    boolean hasMoreHistory = false;
}
