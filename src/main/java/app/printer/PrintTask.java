package app.printer;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velberio.minishop.dto.SubmitPOResultDto;

import app.util3.AppLog;
import app.util3.StringUtils;

/**
 * Runs a print job off the main thread and shows the message it returns, if any.
 */
public class PrintTask extends AsyncTask<Void, Void, String> {
    public interface PrintTaskCallback {
        String onPrint(Context c, SubmitPOResultDto sPORes, int copyNumber, Object contentObject);
    }

    private final Context context;
    private final SubmitPOResultDto sPORes;
    private final int copyNumber;
    private final Object contentObject;
    private PrintTaskCallback callback;

    public PrintTask(Context context, SubmitPOResultDto sPORes, int copyNumber, Object contentObject) {
        this.context = context;
        this.sPORes = sPORes;
        this.copyNumber = copyNumber;
        this.contentObject = contentObject;
    }

    public void setCallback(PrintTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return callback.onPrint(context, sPORes, copyNumber, contentObject);
        } catch (RuntimeException ex) {
            AppLog.error("PrintTask", ex.getMessage(), ex);
            return ex.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String message) {
        if (!StringUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
