/*
 * Test screen that lets the user pick a .txt file and uploads it as a multipart form to a fixed
 * URL, together with the text of one EditText. The upload runs in an AsyncTask started only after
 * a file is chosen. The response body, or the exception text, is written into a status field.
 */
package com.velberio.minishop.test;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velberio.minishop.BaseMinishopActivity;
import com.velberio.minishop.R;

import app.report.view.FilePickerDialog;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MIME;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class TestHttpPost2 extends BaseMinishopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_http_post2_activity);

    }

    public void testOnClick(View v)
    {
        // The picker is limited to files with the txt extension.
        FilePickerDialog filePickerDialog = new FilePickerDialog(this, new String[] {"txt"});
        filePickerDialog.setListener(new FilePickerDialog.FileSelectListener()
        {
            @Override
            public void onFileSelected(String filePath)
            {
                // The selected path is handed to execute and arrives in doInBackground as
                // strings[0].
                new AsyncTask<String, Void, String>()
                {
                    @Override
                    protected String doInBackground(String... strings)
                    {
                        EditText edtMsg = findViewById(R.id.testHttpPost2_Msg);
                        // Each upload gets its own client, which is shut down in the finally block
                        // whether the post succeeds or fails.
                        HttpClient c = new DefaultHttpClient();
                        HttpPost request = new HttpPost("https://backup-host.example/test/Backup.php");
                        String error = "";
                        try
                        {

                            //add data
                            File f = new File(strings[0]);

                            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
                            multipartEntityBuilder.setCharset(MIME.UTF8_CHARSET);

                            multipartEntityBuilder.addTextBody("career", "234", ContentType.create("text/plain", MIME.UTF8_CHARSET));
                            multipartEntityBuilder.addTextBody("gender", "gender", ContentType.create("text/plain", MIME.UTF8_CHARSET));
                            multipartEntityBuilder.addBinaryBody("File", f, ContentType.MULTIPART_FORM_DATA, f.getName());

                            MultipartEntity m = new MultipartEntity();

                            // The request carries two parts: the file under the name upfile, and
                            // the EditText text under the name myData.
                            m.addPart("upfile", new FileBody(f));
                            m.addPart("myData", new StringBody(edtMsg.getText().toString()));

                            // Only the MultipartEntity built just above is attached to the
                            // request.
                            request.setEntity(m);

                            //execute http post
                            HttpResponse r = c.execute(request);
                            // The response body becomes the status text shown in onPostExecute.
                            return EntityUtils.toString(r.getEntity());
                        }
                        catch (IOException e)
                        {
                            error = e.toString();
                        }
                        finally
                        {
                            c.getConnectionManager().shutdown();
                        }

                        // An IOException lands here, and its text becomes the status.
                        return error;
                    }

                    @Override
                    protected void onPostExecute(String s)
                    {
                        EditText edtStatus = findViewById(R.id.testHttpPost2_Status);
                        // Runs on the UI thread with the body or the error string.
                        edtStatus.setText(s);
                    }
                }.execute(filePath);
            }
        });

        // Nothing is uploaded until the user picks a file in this dialog.
        filePickerDialog.show();
    }
}
