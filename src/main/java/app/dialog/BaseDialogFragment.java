package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments. A subclass that caches the views it looks up empties that
 * cache in clearViewCache; here there is nothing to empty.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public void clearViewCache() {
    }
}
