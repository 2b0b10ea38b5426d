// Local stand-in for com.facebook.share.model.AppInviteContent, not the real Facebook SDK class.
package com.facebook.share.model;

public final class AppInviteContent {

    final String applinkUrl;
    final String previewImageUrl;

    private AppInviteContent(Builder builder) {
        this.applinkUrl = builder.applinkUrl;
        this.previewImageUrl = builder.previewImageUrl;
    }

    public static final class Builder {
        private String applinkUrl;
        private String previewImageUrl;

        public Builder() {
        }

        public Builder setApplinkUrl(String url) {
            this.applinkUrl = url;
            return this;
        }

        public Builder setPreviewImageUrl(String url) {
            this.previewImageUrl = url;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
