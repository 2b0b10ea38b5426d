/*
 * Holds the settings for an error report request: context, retry count, target URL, form
 * parameters and an enabled flag, plus a listener set after construction.
 */
package app.net2;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Class for report error
 * */
public class ReportRequest {
    Context context;
    int retryCount;

    Listener listener;

    private String url;

    private boolean enabled = true;

    private ArrayList<BasicNameValuePair> params;

    public ReportRequest(Context _context, int retries, String url, ArrayList<BasicNameValuePair> lst, boolean enable){
        this.context = _context;
        this.retryCount = retries;
        // The parameter list is kept by reference, so later changes the caller makes to it are
        // visible here.
        this.params = lst;
        this.url = url;
        this.enabled = enable;
    }
    public void setListener(Listener listener){
        this.listener = listener;
    }

    public void start(){
    }

    public interface Listener{
    }
}
