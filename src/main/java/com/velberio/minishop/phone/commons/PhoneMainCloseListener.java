package com.velberio.minishop.phone.commons;

import app.dialog2.AlertMessageDialog;
import app.dialog2.DialogCallbacks;

/**
 * Closing the alert restarts PhoneMain; dismissing it passes this callback to
 * DialogCallbacks.attach.
 */
public final class PhoneMainCloseListener implements AlertMessageDialog.DialogCallback {

    public final PhoneMain phoneMain;

    public PhoneMainCloseListener(PhoneMain phoneMain) {
        super();
        this.phoneMain = phoneMain;
    }

    @Override
    public final void onClose() {
        PhoneMain.restartActivity(phoneMain);
    }

    @Override
    public void onDismiss() {
        DialogCallbacks.attach(this);
    }
}
