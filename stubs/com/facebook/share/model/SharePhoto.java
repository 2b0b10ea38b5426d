// Local stand-in for com.facebook.share.model.SharePhoto, not the real Facebook SDK class.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {

    final Bitmap bitmap;

    private SharePhoto(Builder builder) {
        this.bitmap = builder.bitmap;
    }

    public static final class Builder {
        private Bitmap bitmap;

        public Builder() {
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
