/*
 * Sends diagnostics about the local database in two ways. reportLargeDatabase writes the
 * database's size and record counts to Firebase Realtime Database under the current tenant once
 * the file reaches 400 KB. sendBugReport starts an AsyncTask that posts a multipart form with a
 * message, the device id, a user identifier, the database file and an optional log file. It then
 * shows the server's reply in a toast on the UI thread.
 */
package app.net2;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velberio.minishop.dao.localdb.PODAO;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.firebase.model.LocalDBInfo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MIME;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import app.db.DatabaseHelper;
import app.util3.AppLog;
import app.util3.AppSettings;
import com.velberio.minishop.wscore.domain.Util;
import app.util3.PreferenceStore;

public class BugReporter {
    public static void reportLargeDatabase(Activity context, String userUid, String userEmail, String userName) {

        try {
            // File.length is 0 for a missing file, so an absent database yields 0 KB and returns
            // below.
            long fileSize = context.getDatabasePath(DatabaseHelper.DATABASE_NAME).length();
            long fileSizeInKB = fileSize / 1024;

            // Integer division floors the size: 409,599 bytes gives 399 KB and is skipped, while
            // 409,600 bytes gives 400 KB and is reported.
            if(fileSizeInKB < 400) return;
        /**
         * luu thong tin kich thuoc file DB len firebase
         * */
            LocalDBInfo localDBInfo = new LocalDBInfo();
            localDBInfo.uid = userUid;
            localDBInfo.email = userEmail;
            localDBInfo.size = fileSize;
            localDBInfo.strSize = Util.humanReadableByteCount(fileSize, true);
            localDBInfo.numPO = new PODAO(context).count();
            localDBInfo.numProd = new ProductDAO(context).count();
            
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference rootRef = database.getReference();

            PreferenceStore store = PreferenceStore.getInstance();
            String tenantId = store.getCurrentTenantId(context);
            // Nothing is written without a tenant id. setValue replaces whatever was stored for
            // that tenant, and a null id would throw and land in the catch below.
            if(!tenantId.equals(""))
                rootRef.child(AppSettings.uploadDbSizePath).child(tenantId).setValue(localDBInfo);

        }catch(Exception ex){
            AppLog.error(ex);
        }

    }

    public static void sendBugReport(Context context, String userUid,
                                     String message, String dbPath) {
        BugReportTask task = new BugReportTask(context);

        // The argument order fixes the indices read in doInBackground: message, database path,
        // then the identifier sent as the EMAIL part.
        task.execute(message, dbPath, userUid);

    }

    public static class BugReportTask extends AsyncTask< String, Void, String> {
        Context context;

        public BugReportTask(Context _context) {
            this.context = _context;
        }

        @Override
        protected String doInBackground(String... params) {
            String message = params[0];
            String dbPath = params[1];
            String userEmail = params[2];

            // Stays empty when the request fails, so the toast then shows empty text.
            String resultString = "";

            BasicHttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters,
                    timeoutConnection);
            HttpClient client = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(
                    "https://bugreport.example/api/reportbug.php");

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setCharset(MIME.UTF8_CHARSET);
            // Rest of the multipart
            try {
                ContentType contentType = ContentType.APPLICATION_JSON;
                builder.addTextBody("MESSAGE", message, contentType);
                builder.addTextBody("ANDROID_ID", AppSettings.androidId, contentType);
                builder.addTextBody("EMAIL", userEmail, contentType);

                // The database file is sent as a binary part; a null path makes new File throw,
                // which the catch below logs.
                builder.addBinaryBody("DB", new File(dbPath));
                // The log file is attached only if it exists.
                if(new File(AppSettings.logDir, "myLog.txt").exists())
                    builder.addBinaryBody("LogFile", new File(AppSettings.logDir, "myLog.txt"));

                httpPost.setEntity(builder.build());

                HttpResponse httpResponse = client.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                resultString = EntityUtils.toString(httpEntity);

            } catch (HttpHostConnectException e) {
                AppLog.info(e);
            } catch (Exception e) {
                AppLog.info(e);
            } finally {
                // Releases the client's connections whether the post succeeded or failed.
                client.getConnectionManager().shutdown();
            }

            return resultString;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Runs on the UI thread after the task finishes; any failure creating or showing
                // the toast is discarded.
                Toast.makeText(this.context, result, Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
            }
        }
    }
}
