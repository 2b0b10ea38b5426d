// Local stand-in for com.facebook.share.widget.AppInviteDialog, not the real Facebook SDK class.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;

/** App invites are not possible here: canShow is always false and show does nothing visible. */
public class AppInviteDialog extends FacebookDialogBase<AppInviteContent, AppInviteDialog.Result> {

    public AppInviteDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow() {
        return false;
    }

    public static void show(Activity activity, AppInviteContent content) {
        Log.i("AppInviteDialog(local)", "app invites are not available in this build");
    }

    public static final class Result {
        private Result() {
        }
    }
}
