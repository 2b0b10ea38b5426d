// Local stand-in for com.google.android.gms.vision.Tracker (Google Vision is not on Maven Central).
package com.google.android.gms.vision;

/** Follows one detected item from frame to frame. */
public class Tracker<T> {
    public void onNewItem(int id, T item) {
    }

    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    /** The item is no longer seen. */
    public void onDone() {
    }
}
