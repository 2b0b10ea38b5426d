package app.licenseinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velberio.minishop.R;

import app.util3.AppSettings;

/**
 * Shows the store's licence: its type and the account it belongs to.
 */
public class FragmentLicenseInfo extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getString(R.string.license_info, AppSettings.licenseType.name(), AppSettings.licenseAccount));
        return view;
    }
}
