// Local stand-in for com.facebook.share.model.SharePhotoContent, not the real Facebook SDK class.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {

    final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        this.photos = new ArrayList<>(builder.photos);
    }

    public static final class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder() {
        }

        public Builder addPhotos(List<SharePhoto> photos) {
            if (photos != null) {
                for (SharePhoto p : photos) {
                    if (p != null) {
                        this.photos.add(p);
                    }
                }
            }
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
