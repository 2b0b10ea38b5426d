/*
 * Test screen that posts the text of one EditText as the form field myHttpData to a fixed URL on a
 * background thread. It then writes the response body, or the exception text, into a status field.
 */
package com.velberio.minishop.test;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velberio.minishop.BaseMinishopActivity;
import com.velberio.minishop.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class TestHttpPost extends BaseMinishopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_http_post_activity);

    }

    public void testOnClick(View v)
    {
       // doInBackground runs off the main thread, and onPostExecute delivers its returned string
       // back on the UI thread.
       new  AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(Void... voids)
            {
                EditText edtMsg = findViewById(R.id.testHttpPost_Msg);
                // A new client is created for each click. The finally block shuts it down even
                // after the success return value has been computed.
                HttpClient c = new DefaultHttpClient();
                HttpPost request = new HttpPost("https://test-upload.example/test/testHttpPost.php");
                String error = "";
                try
                {
                    //add data
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("myHttpData", edtMsg.getText().toString()));
                    // The field is form-encoded, so the text "a b" is sent as myHttpData=a+b.
                    request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    //execute http post
                    HttpResponse r = c.execute(request);
                    // The whole response body is read into a string and becomes the status text.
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

                // An IOException ends up here, so its description is shown as the status.
                return error;
            }

            @Override
            protected void onPostExecute(String s)
            {
                EditText edtStatus = findViewById(R.id.testHttpPost_Status);
                // Shows whichever string doInBackground returned, body or error.
                edtStatus.setText(s);

            }
        }.execute();



    }
}
