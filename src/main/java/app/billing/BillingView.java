/*
 * Screen contract driven by the billing presenter: license and billing details, and errors given
 * as string resource ids.
 */
package app.billing;

import app.base.BaseView;

public interface BillingView extends BaseView {
    void showLicenseInfo(Boolean aValid, String aAccountId, String aAccountCode);
    void showLicenseError(int msgId);
    void showBillingInfo(String aLicenseTypeDisplay, String aExpirationDate, String aStoreName, String aOwnerEmail);

    void showNetworkError(int msgId);

}
