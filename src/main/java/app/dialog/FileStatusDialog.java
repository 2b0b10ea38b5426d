/*
 * Presents a full-screen dialog showing one file job's state, its type (0 and 1 get import and
 * export labels), its processed and failed row counts and its creation time, followed by up to 500
 * lines from the job's error file. showFileStatusDialog inflates the view and stores it in
 * dialogView, and then showErrorFile starts a background read of the error file. When that read
 * finishes, onPostExecute fills the list inside dialogView, so dialogView must already be set when
 * loading starts. The error lines therefore appear after the dialog is already on screen.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.FileStatusDAO;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.Format;
import java.util.ArrayList;
import java.util.Date;

import app.util3.AppLog;

public class FileStatusDialog {

    Activity activity;
    Dialog dialog;
    FileStatusObject fileStatus;
    View dialogView;


    public FileStatusDialog(Activity activity, FileStatusObject fileStatus) {
        this.activity = activity;
        this.fileStatus = fileStatus;
    }

    private void showErrorFile() {
        // The path must be non-blank and must name an existing, readable file; in every other case
        // no read starts and the error list stays unfilled.
        if (fileStatus.ErrorFilePath != null && !"".equals(fileStatus.ErrorFilePath.trim()) && (new File(fileStatus.ErrorFilePath)).exists()
                && (new File(fileStatus.ErrorFilePath)).canRead()
                ) {
            File errorFile = new File(fileStatus.ErrorFilePath);
            try {
                loadErrorLines(errorFile, 0);
            } catch (Exception e) {
                AppLog.debug(e);
            }
        }

    }


    /**
     * The read runs on an AsyncTask background thread and the list is updated on the main thread.
     * If a read fails partway, the error is logged and the lines collected before the failure are
     * still shown.
     */
    private void loadErrorLines(File errFile, int startIndex) throws IOException {
        new AsyncTask<ErrorFileParams, Void, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(ErrorFileParams... errorFileParamses) {
                ErrorFileParams params = errorFileParamses[0];
                ArrayList<String> errorLines = new ArrayList<String>();
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(params.file));
                    // skip the header line
                    reader.readLine();
                    int lineCount = 0;
                    while (lineCount < 500) {
                        lineCount++;

                        String line = reader.readLine();

                        // End of file stops the loop early, so a file that holds only a header
                        // gives an empty list.
                        if (line == null) break;
                        // Each entry is the localized word for "line" followed by a space and the
                        // raw text of that line.
                        errorLines.add(
                                activity.getString(R.string.line)
                                        + " "
                                        + line

                        );

                    }
                    reader.close();
                } catch (Exception e) {
                    AppLog.error(e);
                }

                return errorLines;
            }

            @Override
            protected void onPostExecute(ArrayList<String> strings) {
                super.onPostExecute(strings);

                ListView listView = dialogView.findViewById(R.id.dialog_detail_file_status_errorList);
                ListAdapter adapter = listView.getAdapter();
                // The first load creates the adapter over the returned list; any later load on the
                // same list view appends to the existing adapter instead of replacing it.
                if (adapter == null) {//new

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, R.layout.simple_textview, strings);
                    listView.setAdapter(arrayAdapter);
                } else {//already initiated
                    ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>) adapter;
                    arrayAdapter.addAll(strings);
                    arrayAdapter.notifyDataSetChanged();
                }

            }
        }.execute(new ErrorFileParams(errFile, startIndex));

    }

    public void showFileStatusDialog() {
        AnalyticsTracker.logScreen(this.getClass().getName());
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_detail_file_status, null);

        TextView status = dialogView.findViewById(R.id.dialog_detail_file_status_statusField);
        status.setText(FileStatusDAO.getStringByFileStatus(activity, fileStatus.FileStatus));
        // A type other than 0 or 1 leaves the type field with whatever text the layout gives it.
        if (fileStatus.FileType == 0) {
            ((TextView) dialogView.findViewById(R.id.dialog_detail_file_status_fileType)).setText(R.string.import_products_from_csv);
        } else if (fileStatus.FileType == 1) {
            ((TextView) dialogView.findViewById(R.id.dialog_detail_file_status_fileType)).setText(R.string.export_products_to_csv);

        }
        ((TextView) dialogView.findViewById(R.id.dialog_detail_file_status_processedRow)).setText(fileStatus.Processed + "");
        ((TextView) dialogView.findViewById(R.id.dialog_detail_file_status_failedRow)).setText(fileStatus.Failured + "");

        // tstamp holds seconds, so it is scaled to milliseconds; for example, 1,700,000,000
        // becomes 1,700,000,000,000 ms. The long literal keeps the multiplication from overflowing
        // int.
        Date date = new Date(fileStatus.tstamp * 1000L);
        // Date and time follow the device's locale formats and its 12/24-hour setting.
        Format dfD = android.text.format.DateFormat.getDateFormat(activity);
        Format dfT = android.text.format.DateFormat.getTimeFormat(activity);
        ((TextView) dialogView.findViewById(R.id.dialog_detail_file_status_createdDate)).setText(dfD.format(date) + " " + dfT.format(date));


        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(dialogView);

        // Starts the asynchronous read before the dialog is shown; its results reach dialogView
        // later.
        showErrorFile();
        dialog.show();

    }


    /**
     * Carries the file and the start offset into the AsyncTask as its single parameter.
     */
    class ErrorFileParams {


        File file;
        int startIndex;

        public ErrorFileParams(File file, int startIndex) {
            this.file = file;
            this.startIndex = startIndex;
        }
    }
}
