// Local stand-in for com.facebook.share.widget.ShareDialog, not the real Facebook SDK class.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareContent;

/**
 * A share dialog that can always show: show keeps the content it was given (nothing is posted
 * anywhere) and, like the base dialog, reports cancel to a registered callback.
 */
public class ShareDialog extends FacebookDialogBase<ShareContent, Object> {

    ShareContent shown;

    public ShareDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    @Override
    public void show(ShareContent content) {
        shown = content;
        super.show(content);
    }
}
