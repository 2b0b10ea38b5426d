/*
 * Final holder of a static attach method for AlertMessageDialog callbacks.
 */
package app.dialog2;

public final class DialogCallbacks {

    public static void attach(AlertMessageDialog.DialogCallback callback) {
    }
}
