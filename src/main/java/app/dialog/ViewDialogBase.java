/*
 * Subclass of BaseDialog whose protected constructor passes null upward.
 */
package app.dialog;

import app.dialog2.BaseDialog;

public class ViewDialogBase extends BaseDialog {

    protected ViewDialogBase() {
        super(null);
    }
}
