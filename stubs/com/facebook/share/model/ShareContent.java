// Local stand-in for com.facebook.share.model.ShareContent, not the real Facebook SDK class.
package com.facebook.share.model;

/** Common type of the things a ShareDialog can share. */
public abstract class ShareContent {

    ShareContent() {
    }
}
