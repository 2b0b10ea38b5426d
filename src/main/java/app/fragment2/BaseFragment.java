package app.fragment2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velberio.minishop.phone.sync.SyncActivity;

/**
 * Base of the sign-in and first-sync screens, which SyncActivity shows: the host activity and the
 * inflated root view, and the host's loading dialog.
 */
public class BaseFragment extends Fragment {
    protected SyncActivity activity;
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (SyncActivity) context;
    }

    protected void showContent() {
        activity.showContent();
    }

    protected void hideLoading() {
        activity.hideLoading();
    }
}
