/*
 * Connects the billing view to two license use cases through the inherited dispatch.
 * activateLicense runs ValidateAccountUseCase with the account id and code, and loadLicense runs
 * CheckLicenseUseCase with a null request. Every callback checks that the view is visible before
 * touching it, so a result that arrives after the screen is gone is dropped.
 */
package app.billing;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.WeakRefPresenter;
import license.CheckLicenseUseCase;
import license.ValidateAccountUseCase;

public class BillingPresenterImpl extends WeakRefPresenter<BillingView> implements BillingPresenter {

    /**
     * Replaced on each loadLicense call, so it holds the most recently started license check.
     */
    CheckLicenseUseCase licenseLoader;

    public BillingPresenterImpl(BillingView view) {
        super(view);
    }

    @Override
    public void activateLicense(String aAccountId, String aAccountCode) {
        if (getView().isVisible()){
            getView().showContent();
        }
        final ValidateAccountUseCase useCase = new ValidateAccountUseCase();
        dispatch(useCase, new ValidateAccountUseCase.ValidateRequest(aAccountId, aAccountCode),
                new BasePresenter.Callback<ValidateAccountUseCase.ValidateResponse>() {
            @Override
            public void onError(ErrorResponse error) {
                if (getView().isVisible()) {
                    getView().hideLoading();
                    // Any validation failure is reported to the user as a missing internet
                    // connection.
                    getView().showNetworkError(R.string.no_internet_connection);
                }
            }

            @Override
            public void onSuccess(ValidateAccountUseCase.ValidateResponse aValidateResponse) {
                if (getView().isVisible()) {
                    // The view gets the validity flag plus the account id and code echoed back in
                    // the response, and the loading indicator is hidden afterwards.
                    getView().showLicenseInfo(
                            aValidateResponse.getValid(),
                            aValidateResponse.getResponseAccountId(),
                            aValidateResponse.getResponseAccountCode());
                    getView().hideLoading();
                }
            }
        });


    }

    @Override
    public void loadLicense() {
        licenseLoader = new CheckLicenseUseCase();
        dispatch(licenseLoader, null, new BasePresenter.Callback<CheckLicenseUseCase.LicenseResult>() {
            @Override
            public void onError(ErrorResponse aError) {
                if (getView().isVisible()) {
                    // A failed license check shows a fixed billing error message, with no details
                    // from the error.
                    getView().showLicenseError(R.string.fragment_license_billing_error);
                }
            }

            @Override
            public void onSuccess(CheckLicenseUseCase.LicenseResult aLicenseResult) {
                if (getView().isVisible()) {
                    getView().showBillingInfo(
                            aLicenseResult.getLicenseType(),
                            aLicenseResult.getExpirationDate(),
                            aLicenseResult.getStoreName(),
                            aLicenseResult.getOwnerEmail());
                }
            }
        });
    }
}
