/*
 * Bridges the first-time-sync confirmation dialog back to its fragment: closing the dialog starts
 * sync through the fragment, while dismissing it passes this listener to DialogCallbacks.attach.
 */
package app.fragment2;

import app.dialog2.AlertMessageDialog;
import app.dialog2.DialogCallbacks;

public final class FirstTimeSyncListener implements AlertMessageDialog.DialogCallback {
    public final FullSyncFragment fragment;

    public FirstTimeSyncListener(FullSyncFragment fragment_value) {
        this.fragment = fragment_value;
    }

    @Override
    public final void onClose() {
        FullSyncFragment.onFirstTimeSyncConfirmed(this.fragment);
    }

    @Override
    public void onDismiss() {
        DialogCallbacks.attach(this);
    }
}
