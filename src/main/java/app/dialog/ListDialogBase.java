/*
 * Subclass of BaseDialog whose protected constructor passes null upward.
 */
package app.dialog;

import app.dialog2.BaseDialog;

public class ListDialogBase extends BaseDialog {

    protected ListDialogBase() {
        super(null);
    }
}
