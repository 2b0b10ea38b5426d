// Local stand-in for com.facebook.share.widget.ShareDialog, not the real Facebook SDK class.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareContent;

/** Sharing to Facebook is not possible here: canShow is always false. */
public class ShareDialog extends FacebookDialogBase<ShareContent, Object> {

    public ShareDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return false;
    }
}
