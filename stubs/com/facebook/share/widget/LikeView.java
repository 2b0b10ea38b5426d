// Local stand-in for com.facebook.share.widget.LikeView, not the real Facebook SDK class.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view: there is no Facebook page to like here. */
public class LikeView extends FrameLayout {

    private String objectId;
    private ObjectType objectType;

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setObjectIdAndType(String objectId, ObjectType objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    public enum ObjectType {
        PAGE
    }
}
