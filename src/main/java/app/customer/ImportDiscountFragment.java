/*
 * Imports one customer's product discounts from a CSV file, using the path, customer id and name
 * that newInstance places in the arguments. onCreateView reads the file's header row into
 * csvColumns, with a blank entry in front. Three spinners offer those names so the user can pick
 * the product id, discount type and discount value columns. Once all three are chosen, OK turns
 * the spinner positions into column indexes and starts ImportTask. The task reads every data row
 * off the UI thread and inserts or updates one discount per product, with a ProgressDialog showing
 * the row count.
 */
package app.customer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;

import app.dao.CustomerProductDiscountDao;
import app.dao.factory.CustomerDiscountDaoProvider;
import app.util3.AppLog;
import app.util3.NumberFormatUtils;

/**
 * A fragment that imports customer product discounts from a CSV file.
 * Activities that contain this fragment must implement the
 * {@link ImportDiscountFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ImportDiscountFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImportDiscountFragment extends PhoneBaseFragment {

    private OnFragmentInteractionListener listener;

    private String customerName;
    private String filePath;
    private long customerId;
    private View rootView2;
    private Spinner productSpinner;
    private Spinner discountTypeSpinner;
    private Spinner discountValueSpinner;

    /**
     * Zero-based CSV column indexes. readColumnIndexes sets them just before the import, and
     * ImportTask reads them on its background thread.
     */
    private int productColumn;
    private int discountTypeColumn;
    private int discountValueColumn;
    /**
     * Created in ImportTask.onPreExecute and dismissed in onPostExecute.
     */
    ProgressDialog progressDialog;

    public ImportDiscountFragment() {
        // Required empty public constructor
    }

    /**
     * Header names with an empty entry at index 0, so spinner position 0 means "nothing chosen".
     * Stays null when the header row cannot be read.
     */
    String[] csvColumns = null;

    private void readColumnIndexes(){
        // Subtracts the blank entry. With headers sku,type,value the choices are
        // "",sku,type,value, so picking value at position 3 gives column 2.
        productColumn = productSpinner.getSelectedItemPosition() - 1;
        discountTypeColumn = discountTypeSpinner.getSelectedItemPosition() - 1;
        discountValueColumn = discountValueSpinner.getSelectedItemPosition() - 1;
    }

    private void bindOkButton(){
        rootView2.findViewById(R.id.fragment_import_discount_from_csv_okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClicked();
            }
        });
    }

    private void setupSpinners(){
        // One adapter over csvColumns is shared, so all three spinners offer the same choices.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                phoneActivity, R.layout.simple_dropdown_item_1line, csvColumns);

        productSpinner = rootView2.findViewById(R.id.fragment_import_discount_from_csv_productIdSpinner);
        productSpinner.setAdapter(adapter);

        discountTypeSpinner = rootView2.findViewById(R.id.fragment_import_discount_from_csv_discountTypeSpinner);
        discountTypeSpinner.setAdapter(adapter);

        discountValueSpinner = rootView2.findViewById(R.id.fragment_import_discount_from_csv_discountValueSpinner);
        discountValueSpinner.setAdapter(adapter);
    }

    private void showTitle(){
        TextView titleText = rootView2.findViewById(R.id.fragment_import_discount_from_csv_titleTextView);
        titleText.setText(customerName);
    }

    private void initViews(){
        showTitle();
        bindOkButton();
        loadCsvHeaders();
        // Without a header row the spinners are never set up and stay null, which hasAllSelections
        // treats as incomplete.
        if (csvColumns != null) {
            setupSpinners();
        }
    }

    private boolean hasAllSelections(){
        // setupSpinners assigns all three spinners together, so checking one for null covers the
        // others.
        if (productSpinner == null){
            return false;
        }
        if (productSpinner.getSelectedItemPosition() == 0){
            return false;
        }
        if (discountValueSpinner.getSelectedItemPosition() == 0){
            return false;
        }
        return discountTypeSpinner.getSelectedItemPosition() != 0;

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param customerName customer's name.
     * @return A new instance of fragment ImportDiscountFragment.
     */
    public static ImportDiscountFragment newInstance(long customerId, String customerName, String filePath) {
        // The keys used here must match those read back in onCreate.
        ImportDiscountFragment fragment = new ImportDiscountFragment();
        Bundle args = new Bundle();
        args.putString("Customer", customerName);
        args.putString("FilePath", filePath);
        args.putLong("CustomerID", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    private void onOkClicked(){
        if (hasAllSelections()){
            // The indexes must be set before the task starts, because doInBackground reads them.
            readColumnIndexes();
            try {
                startImport();
            } catch (FileNotFoundException e) {
                AppLog.error(e);
            }
        } else {
            Toast.makeText(phoneActivity, R.string.you_must_choose_all_fields, Toast.LENGTH_LONG).show();
        }
    }

    class ImportTask extends AsyncTask<Void, Long, Void>{

        @Override
        protected Void doInBackground(Void... params) {
            CSVReader csvReader = null;
            try {
                FileInputStream fileInputStream = new FileInputStream(new File(filePath));
                InputStreamReader reader = new InputStreamReader(fileInputStream);
                // skip the header line
                csvReader = new CSVReader(reader, ",".charAt(0), '"', 1);
                long lines = 0;
                // One object is reused for every row. CustomerId is set once, while ProdId,
                // DiscountType and DiscountValue are overwritten for each row before saving.
                CustomerProductDiscountObj obj = new CustomerProductDiscountObj();
                CustomerProductDiscountDao discountDao = CustomerDiscountDaoProvider.get(phoneActivity);
                obj.CustomerId = customerId;
                AppLog.debug("Process customerID" + customerId);
                String[] record;
                while ((record = csvReader.readNext()) != null){
                    lines ++;
                    // Progress goes out on every tenth row. With 25 rows the dialog shows 10 and
                    // then 20, never 25.
                    if (lines % 10 == 0){
                        publishProgress(lines);
                    }

                    // Skips rows too short for the chosen columns. With indexes 0, 1 and 4 a row
                    // needs at least five fields, so a row of four is ignored.
                    if (record.length <= Math.max(productColumn, Math.max(discountTypeColumn, discountValueColumn))){
                        continue;
                    }
                    try {
                        // Rows whose product id is not a whole number are logged and skipped.
                        obj.ProdId = Long.valueOf(record[productColumn]);
                    } catch (NumberFormatException e) {
                        AppLog.error(e);
                        continue;
                    }
                    // 1 for a percentage discount, 0 otherwise
                    if (record[discountTypeColumn] != null && record[discountTypeColumn].trim().equals("%")){
                        obj.DiscountType = 1;
                    } else {
                        obj.DiscountType = 0;
                    }
                    // Reset first, so an unparsable value saves the row with 0 instead of the
                    // previous row's value.
                    obj.DiscountValue = 0;
                    try {
                        obj.DiscountValue = NumberFormatUtils.parseNumber(record[discountValueColumn])
                                ;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A product that already has a discount for this customer is updated in place;
                    // otherwise a new row is inserted.
                    CustomerProductDiscountObj obj1 = discountDao.findByCustomerAndProduct(customerId, obj.ProdId);

                    try{
                        if (obj1 != null)
                        {
                            discountDao.updateAll(obj1.Id, obj);
                        } else
                        {
                            discountDao.insert(obj);
                        }
                    } catch (IllegalAccessException e) {
                        // A failed write is logged and the loop goes on with the next row.
                        AppLog.error(e);
                    }
                }

            } catch (FileNotFoundException e) {
                AppLog.error(e);
            } catch (IOException e) {
                AppLog.error(e);
            } finally {
                // Closed in finally whether the loop finishes or an IOException stops it early.
                if (csvReader != null){
                    try {
                        csvReader.close();
                    } catch (IOException e) {
                        AppLog.error(e);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. The dialog is kept in a field so later
            // callbacks can update and dismiss it.
            progressDialog = ProgressDialog.show(phoneActivity, getString(R.string.processing_please_wait), "");
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
            String message = Long.toString(values[0]);
            progressDialog.setMessage(message);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Read and write errors are caught inside doInBackground, so this still runs after
            // them and shows the completion toast.
            progressDialog.dismiss();
            Toast.makeText(phoneActivity, R.string.process_file_complete, Toast.LENGTH_LONG).show();
        }
    }

    private void startImport() throws FileNotFoundException {

        // Each click starts a new ImportTask, and its results come back through the callbacks
        // above.
        new ImportTask().execute();


    }

    /**
     * Reads only the first row, with no lines skipped, as the header. Both readers are closed in
     * finally, and any failure is logged and leaves csvColumns null.
     */
    private void loadCsvHeaders(){
        CSVReader csvReader = null;
        InputStreamReader reader = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(filePath));
            reader = new InputStreamReader(fileInputStream);
            csvReader = new CSVReader(reader, ",".charAt(0), '"', 0);

            String[] rawHeaders = csvReader.readNext();
            if (rawHeaders != null && rawHeaders.length > 0){
                // One extra slot for the blank choice, so three headers give an array of four.
                csvColumns = new String[rawHeaders.length + 1];
                csvColumns[0] = "";
                for (int i = 0; i < rawHeaders.length; i++){
                    csvColumns[i + 1] = rawHeaders[i];
                }
            }
        } catch (Exception e) {
            AppLog.verbose("minishop", "Cannot open file", e);
        } finally {
            try {
                if (csvReader != null){
                    csvReader.close();
                }
            } catch (IOException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            }
            try {
                if (reader != null){
                    reader.close();
                }
            } catch (IOException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            }
        }
        // A missing, unreadable or empty file all end up here with a toast.
        if (csvColumns == null){
            Toast.makeText(phoneActivity, R.string.filestatus_cannot_open_file, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface or attaching throws; the reference is dropped
        // again in onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: a null path and name, and customer id
        // 0.
        if (getArguments() != null) {
            customerName = getArguments().getString("Customer");
            filePath = getArguments().getString("FilePath");
            customerId = getArguments().getLong("CustomerID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView2 = inflater.inflate(R.layout.fragment_import_discount_from_csv, container, false);
        // initViews needs rootView2 already set, because every view lookup goes through it.
        initViews();
        return rootView2;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected String getScreenClass() {
        return "FragmentImportDiscountFromCsv";
    }

    public interface OnFragmentInteractionListener {
    }
}
