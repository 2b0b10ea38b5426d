// Local stand-in for com.facebook.GraphRequest, not the real Facebook SDK class.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Sends nothing; the callback gets an error response on the main thread. */
public class GraphRequest {

    private final String graphPath;
    private final HttpMethod method;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath;
        this.method = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        if (callback == null) {
            return;
        }
        final GraphResponse response = new GraphResponse(
                "Facebook is not available: " + method + " " + graphPath + " was not sent");
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
