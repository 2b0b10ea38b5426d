/*
 * Reacts to a received PO id by showing loading, dispatching a delete request for that id, then on
 * either callback showing success or error before hiding loading.
 */
package app.presenter;

import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;

import delete.DeleteDataUseCase;

public class SubmitPresenter extends WeakRefPresenter<ResultView> implements PoIdCallback {
    DeleteDataUseCase request = new DeleteDataUseCase();

    public SubmitPresenter(ResultView view) {
        super(view);
    }

    @Override
    public void onPoIdReceived(long poId) {
        getView().showLoading();
        // Each id received starts a new dispatch on the one shared DeleteDataUseCase instance.
        dispatch(request, new DeleteDataUseCase.DeleteRequest(poId), new BasePresenter.Callback<DeleteDataUseCase.DeleteResponse>() {
            @Override
            public void onError(ErrorResponse error) {
                getView().showError();
                getView().hideLoading();
            }

            @Override
            public void onSuccess(DeleteDataUseCase.DeleteResponse response) {
                getView().showSuccess();
                getView().hideLoading();
            }
        });
    }
}
