package app.licenseinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;

import app.license.ILicenseView;
import app.util3.AppSettings;
import license2.LicensePresenter;

/**
 * Shows the store's licence: its type and the account it belongs to, as the licence server
 * reports them (LicensePresenter), or the presenter's error message when the server gives none.
 */
public class FragmentLicenseInfo extends PhoneBaseFragment implements ILicenseView {
    private TextView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(getContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getString(R.string.license_info, AppSettings.licenseType.name(), AppSettings.licenseAccount));
        new LicensePresenter(this).loadLicenseInfo();
        return view;
    }

    @Override
    protected String getScreenClass() {
        return "FragmentLicenseInfo";
    }

    @Override
    public void showLicenseInfo(CheckLincenseResultDto license) {
        if (license != null) {
            view.setText(view.getContext().getString(R.string.license_info, license.getLicenseType(), license.getOwnerAccountEmail()));
        }
    }

    @Override
    public void showErrorMessage(int messageResId) {
        view.setText(messageResId);
    }
}
