/*
 * A presenter that requests license info through CheckLicenseCommand and passes the outcome to its
 * view.
 */
package license2;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.ErrorResponse;
import app.base.BasePresenter;
import app.license.ILicensePresenter;
import app.license.ILicenseView;
import app.license2.CheckLicenseCommand;

public class LicensePresenter extends WeakRefPresenter<ILicenseView> implements ILicensePresenter {

    public LicensePresenter(ILicenseView view) {
        super(view);
    }

    @Override
    public void loadLicenseInfo() {
        // The callback routes the outcome to the view: success passes on the license from the
        // response, and any error shows a message.
        dispatch(new CheckLicenseCommand(), null, new BasePresenter.Callback<CheckLicenseCommand.LicenseResponse>() {
            @Override
            public void onError(ErrorResponse error) {
                // The ErrorResponse details are discarded, so every failure shows the same string
                // resource.
                getView().showErrorMessage(R.string.cannot_get_license_info_from_server);
            }

            @Override
            public void onSuccess(CheckLicenseCommand.LicenseResponse response) {
                getView().showLicenseInfo(response.getLicense());
            }
        });
    }

}
