/*
 * Searches and deletes vendors for the vendor list screen. Search goes through a use case built on
 * a vendor DAO obtained from the app context, and delete goes through its own use case. Both show
 * the content view before dispatching and hide loading in each callback.
 */
package vendor;

import androidx.annotation.Nullable;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.dao.factory.VendorDaoFactory;
import app.usecase2.SearchVendorsUseCase;
import vendoremail.DeleteVendorUseCase;
import vendorview.VendorListView;

public class VendorListPresenter extends WeakRefPresenter<VendorListView> {
    SearchVendorsUseCase vendorListTask = new SearchVendorsUseCase(VendorDaoFactory.create(MyApp.getContext()));
    DeleteVendorUseCase deleteVendorTask = new DeleteVendorUseCase();

    public VendorListPresenter(VendorListView view) {
        super(view);
    }

    public void deleteVendor(VendorObject vendor) {
        getView().showContent();
        dispatch(deleteVendorTask, new DeleteVendorUseCase.DeleteVendorRequest(vendor), new DeleteVendorCallback());
    }

    /**
     * A null keyword is allowed and passed unchanged into the search request.
     */
    public void searchVendors(@Nullable String keyWord) {
        getView().showContent();
        dispatch(vendorListTask, new SearchVendorsUseCase.SearchVendorsRequest(keyWord), new SearchVendorCallback());
    }

    class SearchVendorCallback implements BasePresenter.Callback<SearchVendorsUseCase.SearchVendorsResponse> {

        @Override
        public void onSuccess(SearchVendorsUseCase.SearchVendorsResponse response) {
            getView().hideLoading();
            // A null list and an empty list are treated alike and show the no-vendors state;
            // otherwise the found state is shown before the list itself.
            if (response.getVendors() == null || response.getVendors().isEmpty()) {
                getView().showNoVendors();
            } else {
                getView().showVendorsFound();
                getView().showVendors(response.getVendors());
            }
        }

        @Override
        public void onError(ErrorResponse err) {
            getView().hideLoading();
            getView().showSearchFailed();
        }
    }

    class DeleteVendorCallback implements BasePresenter.Callback<DeleteVendorUseCase.DeleteVendorResponse> {

        @Override
        public void onSuccess(DeleteVendorUseCase.DeleteVendorResponse response) {
            // On success the view is told which vendor was deleted.
            getView().hideLoading();
            getView().onVendorDeleted(response.getVendor());
        }

        @Override
        public void onError(ErrorResponse err) {
            getView().hideLoading();
            // Delete failures show the same error title and delete-failed message whatever the
            // cause.
            getView().showError(R.string.error, R.string.delete_failed_msg);
        }
    }
}
