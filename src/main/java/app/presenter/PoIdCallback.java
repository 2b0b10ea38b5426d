/*
 * Hands a purchase-order id to a receiver such as SubmitPresenter.
 */
package app.presenter;

public interface PoIdCallback {
    void onPoIdReceived(long poId);
}
