/*
 * Posts to a target's Facebook feed through the Graph API. postToFeed does nothing without a
 * current access token. If the token lacks the requested permissions it starts a
 * publish-permissions login and posts from the success callback; otherwise it posts at once. Both
 * paths send an asynchronous POST to /{targetId}/feed with an empty parameter bundle and only log
 * the response. The login path uses the static loginManager, callbackManager and shareActivity,
 * which must hold live objects by then.
 */
package app.util3;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class FacebookShare {

    /**
     * The login result is delivered to the callback registered through this manager.
     */
    private static CallbackManager callbackManager;
    private static LoginManager loginManager;
    private static Activity shareActivity;

    public static void postToFeed(final String targetId) {
        List<String> PERMISSIONS = new ArrayList<String>();
        // Without a logged-in token neither branch runs and nothing is posted.
        if (AccessToken.getCurrentAccessToken() != null) {
            if(!AccessToken.getCurrentAccessToken().getPermissions().containsAll(PERMISSIONS)){
                loginManager.logInWithPublishPermissions(shareActivity, PERMISSIONS);
                loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AppLog.error("SHARE_PROJECT", "Login onResult");
                        Bundle params = new Bundle();

                        GraphRequest req = new GraphRequest(
                                AccessToken.getCurrentAccessToken(), "/" + targetId + "/feed", params,
                                HttpMethod.POST, new GraphRequest.Callback() {
                            public void onCompleted(GraphResponse response) {
                                /* handle the result */
                                AppLog.debug(response.toString());
                            }
                        }
                        );
                        // executeAsync returns at once; onCompleted only logs the response, so
                        // success or failure never reaches the caller.
                        req.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // Errors are only logged; a cancelled login is silently ignored.
                        AppLog.error("SHARE_PROJECT", exception.getMessage());
                    }
                });
            }else{
                Bundle params = new Bundle();

                GraphRequest req = new GraphRequest(
                        AccessToken.getCurrentAccessToken(), "/" + targetId + "/feed", params, HttpMethod.POST, new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        /* handle the result */
                        AppLog.debug(response.toString());
                    }
                });
                req.executeAsync();
            }
        }
    }
}
