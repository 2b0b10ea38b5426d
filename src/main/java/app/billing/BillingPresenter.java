/*
 * Billing screen actions: activate a license by account, or load the current one.
 */
package app.billing;

public interface BillingPresenter {
    void activateLicense(String aAccountId, String aAccountCode);
    void loadLicense();
}
