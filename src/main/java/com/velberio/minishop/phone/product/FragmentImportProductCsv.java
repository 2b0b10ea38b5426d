/*
 * Lets the user map the columns of a CSV file to product fields and queue the file for import. The
 * file path must be set through setFilePath before the fragment resumes. onResume then reads the
 * file's header row and fills seven spinners with the column names, after a blank first entry.
 * Saving, from the button or the menu item, runs importTask in the background: it records the file
 * in the file-status table, stores one column mapping per product field under the new file id, and
 * enqueues an import job. A toast then shows the outcome, and the fragment pops itself off the
 * back stack.
 */
package com.velberio.minishop.phone.product;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import app.dao.GenericDao;
import app.dao.factory.FileMapDaoFactory;
import app.dao.factory.FileStatusDaoFactory;
import app.queue.EventQueueHelper;
import app.util3.AppLog;
import app.util3.AppSettings;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.FileMapObject;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import au.com.bytecode.opencsv.CSVReader;
import app.loading.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

public class FragmentImportProductCsv extends PhoneBaseFragment {
    private String filePath;
    /**
     * Holds the header names with an empty string placed at index 0. Spinner position p therefore
     * maps to CSV column p - 1, and position 0 means no column was chosen.
     */
    private String[] columnNames;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of importTask.
     */
    LoadingDialog loadingDialog2;
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * A single AsyncTask instance, and Android allows execute only once per instance. A second
     * start on the same fragment throws IllegalStateException, which startImport catches and logs.
     */
    AsyncTask<Void, Void, String> importTask = new AsyncTask<Void, Void, String>() {
        @Override
        protected String doInBackground(Void... params) {
            String returnstr=null;
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    FileStatusObject fileStatus = new FileStatusObject();
                    // The new file record gets status and type 0. Encoding and delimiter come from
                    // the same settings that readCsvHeaders used to parse the header row.
                    fileStatus.FileStatus = 0;
                    fileStatus.FileType = 0;
                    fileStatus.Name = file.getName();
                    fileStatus.Path = filePath;
                    fileStatus.Encoding = AppSettings.csvEncoding;
                    fileStatus.Delimiter = AppSettings.csvDelimiter;
                    // Timestamp in whole seconds since the epoch.
                    fileStatus.tstamp = Calendar.getInstance().getTimeInMillis() / 1000;
                    // Product name and serial number are required. They are checked before the
                    // file-status insert, so a missing choice leaves the database untouched.
                    Spinner requiredName = rootView.findViewById(R.id.fragment_import_product_spinner_productName);
                    // Position 0 is the blank entry, so 0 - 1 = -1 fails this check. Position 1
                    // gives column 0 and passes.
                    if (requiredName.getSelectedItemPosition() - 1 < 0) {
                        return "Product Name cannot be blank";
                    }
                    Spinner requiredSerial = rootView.findViewById(R.id.fragment_import_product_spinner_SerialNum);
                    if (requiredSerial.getSelectedItemPosition() - 1 < 0) {
                        return "SerialNum Name cannot be blank";
                    }
                    // The generated row id links every column mapping below to this file.
                    long fileId = FileStatusDaoFactory.create(phoneActivity).insert(fileStatus);
                    ArrayList<FileMapObject> fileMapObject = new ArrayList<>();
                    Spinner spinnerName =  rootView.findViewById(R.id.fragment_import_product_spinner_backlog);

                    FileMapObject map = new FileMapObject();
                    // Optional fields such as this one keep ColumnIndex -1 when the blank entry is
                    // selected, and are still stored with that value.
                    map.ColumnIndex = spinnerName.getSelectedItemPosition() - 1;
                    map.FileId = fileId;
                    map.Name = "Quantity";
                    GenericDao dao = FileMapDaoFactory.create(phoneActivity);
                    fileMapObject.add(map);
                    spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_IsMaterial);


                    map = new FileMapObject();
                    map.ColumnIndex = spinnerName.getSelectedItemPosition() - 1;
                    map.FileId = fileId;
                    map.Name = "IsMaterial";
                    fileMapObject.add(map);
                    spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_originalPrice);


                    map = new FileMapObject();
                    map.ColumnIndex = spinnerName.getSelectedItemPosition() - 1;
                    map.FileId = fileId;
                    map.Name = "OriginalPrice";
                    fileMapObject.add(map);
                    spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_unitName);


                    map = new FileMapObject();
                    map.ColumnIndex = spinnerName.getSelectedItemPosition() - 1;
                    map.FileId = fileId;
                    map.Name = "UnitName";
                    fileMapObject.add(map);
                    spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_productName);


                    map = new FileMapObject();
                    map.ColumnIndex = spinnerName.getSelectedItemPosition() - 1;
                    if(map.ColumnIndex<0){
                        returnstr="Product Name cannot be blank";
                        return returnstr;
                    }

                    map.FileId = fileId;
                    map.Name = "Name";
                    fileMapObject.add(map);
                    spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_salesPrice);


                    map = new FileMapObject();
                    map.ColumnIndex = spinnerName.getSelectedItemPosition() - 1;
                    map.FileId = fileId;
                    map.Name = "SalePrice";
                    fileMapObject.add(map);

                    spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_SerialNum);


                    map = new FileMapObject();
                    map.ColumnIndex = spinnerName.getSelectedItemPosition() - 1;
                    if(map.ColumnIndex<0){
                        returnstr="SerialNum Name cannot be blank";
                        return returnstr;
                    }

                    map.FileId = fileId;
                    map.Name = "SerialNum";
                    fileMapObject.add(map);

                    // All seven mappings are inserted in one call before the job is queued, so the
                    // column map exists by the time the job is enqueued with this file id.
                    dao.insert(fileMapObject);
                    EventQueueHelper.enqueueImportJob(phoneActivity, fileId);
                    return MyApp.getContext().getResources().getString(R.string.filestatus_import_successful);

                } else {
                    // A file that does not exist is reported as a message to show, not as an
                    // exception.
                    return MyApp.getContext().getResources().getString(R.string.filestatus_cannot_open_file).toString();
                }
            } catch (Exception e) {
                // Any exception is logged and control falls through to return null. onPostExecute
                // then shows no toast, but still dismisses the dialog and pops the fragment.
                AppLog.error(e);
            }

            return null;
        }

        @Override

        protected void onPostExecute(String s) {

            super.onPostExecute(s);

            // Validation messages, the success text and the cannot-open text all reach this point
            // as the toast text. A null or empty result shows nothing.
            if (!TextUtils.isEmpty(s))

                Toast.makeText(MyApp.getContext(), s, Toast.LENGTH_LONG).show();

            loadingDialog2.dismiss();

            // The fragment is popped whatever the outcome, including after a validation message.
            phoneActivity.getSupportFragmentManager().popBackStackImmediate();

        }

        @Override

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is showing before any
            // work starts.
            loadingDialog2 = new LoadingDialog(getContext());
            loadingDialog2.show();

        }

    };

    @Override
    protected String getScreenClass() {
        return "FragmentImportProductCsvFile";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The save action is inflated only while the navigation drawer is closed.
        if (!phoneActivity.getNavigationDrawer().isDrawerOpen()) {
            inflater.inflate(R.menu.menu_phone_import_product_csv, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_import_product_csv_file, null);

        rootView.findViewById(R.id.import_product_btnsave).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startImport();
            }
        });
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_phone_import_product_csv) {
            startImport();
        }
        return super.onOptionsItemSelected(item);
    }

    private void startImport() {
        try {
            // With no path set through setFilePath there is nothing to import, so a toast is shown
            // instead of running the task.
            if (filePath == null) {
                Toast.makeText(getActivity(), R.string.cannot_find_data, Toast.LENGTH_LONG).show();
            } else {
                importTask.execute();
            }
        } catch (Exception e) {
            AppLog.verbose("minishop", "cannot process file", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Headers are re-read on every resume. If the file cannot be read or has no header row,
        // columnNames keeps its earlier value, which is null on the first resume, and the spinners
        // are not given an adapter.
        readCsvHeaders();
        if (columnNames == null) {
            return;
        }
        // One adapter is shared by all seven spinners, so each offers the same list: the blank
        // entry followed by the headers.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(phoneActivity, R.layout.simple_dropdown_item_1line, columnNames);

        Spinner spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_backlog);
        spinnerName.setAdapter(adapter);
        spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_IsMaterial);
        spinnerName.setAdapter(adapter);
        spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_originalPrice);
        spinnerName.setAdapter(adapter);
        spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_productName);
        spinnerName.setAdapter(adapter);
        spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_salesPrice);
        spinnerName.setAdapter(adapter);
        spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_SerialNum);
        spinnerName.setAdapter(adapter);
        spinnerName=rootView.findViewById(R.id.fragment_import_product_spinner_unitName);
        spinnerName.setAdapter(adapter);
    }

    private void readCsvHeaders() {
        InputStreamReader isReader = null;
        CSVReader csvReader = null;

        try {
            // A null filePath makes the File constructor throw NullPointerException, which the
            // catch below logs.
            FileInputStream inputStream = new FileInputStream(new File(filePath));
            isReader = new InputStreamReader(inputStream, AppSettings.csvEncoding);
            // Only the first character of the delimiter setting is used.
            char c = AppSettings.csvDelimiter.charAt(0);
            // Double quote is the quote character and 0 lines are skipped, so the first record
            // read is the header row.
            csvReader = new CSVReader(isReader, c, '"', 0);

            // get headers and fill list
            String[] headers = csvReader.readNext();
            if (headers != null && headers.length > 0) {
                // Example: headers Name,Price,Qty give columnNames {"", Name, Price, Qty}. Spinner
                // position 2 then maps to column 1, which is Price.
                columnNames = new String[headers.length+1];
                columnNames[0] = "";
                for (int i=0; i<headers.length; i++)
                    columnNames[i+1] = headers[i];
            }

        } catch (Exception e) {
            AppLog.verbose("minishop", "Cannot open file", e);
        } finally {
            // finally close stream reader and csv reader
            if (csvReader != null)
                try { csvReader.close(); } catch (IOException e2) {
                    AppLog.verbose("minishop", e2.getMessage(), e2);
                }
            if (isReader != null)
                try { isReader.close(); } catch (IOException e2) {
                    AppLog.verbose("minishop", e2.getMessage(), e2);
                }
        }
    }

}
