/*
 * Loads and deletes a single vendor contact for the delete screen. Each public method shows the
 * content view and then dispatches its use case with a dedicated callback. Each callback hides
 * loading before reporting to the view.
 */
package vendor;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import vendoremail.DeleteContactUseCase;
import vendoremail.LoadContactUseCase;
import vendorview.VendorContactDeleteView;

public class VendorContactDeletePresenter extends WeakRefPresenter<VendorContactDeleteView> {
	private LoadContactUseCase loadContactTask;
	private DeleteContactUseCase deleteContactTask;

	public VendorContactDeletePresenter(VendorContactDeleteView view) {
		super(view);
		loadContactTask= new LoadContactUseCase();
		deleteContactTask= new DeleteContactUseCase();
	}
	public void deleteContact(VendorContactObject contact) {
		getView().showContent();
		dispatch(deleteContactTask, new DeleteContactUseCase.DeleteContactRequest(contact), new DeleteContactCallback());
	}

	public void loadContact(long contactId){
		getView().showContent();
		dispatch(loadContactTask, new LoadContactUseCase.LoadContactRequest(contactId), new LoadContactCallback());
	}

	/**
	 * Forwards the loaded contact to the view, or passes the raw ErrorResponse on when loading
	 * fails.
	 */
	class LoadContactCallback implements BasePresenter.Callback<LoadContactUseCase.LoadContactResponse> {

		@Override
		public void onSuccess(LoadContactUseCase.LoadContactResponse response) {
			getView().hideLoading();
			getView().showContact(response.getContact());
		}

		@Override
		public void onError(ErrorResponse err) {
			getView().hideLoading();
			getView().showLoadError(err);
		}
	}
	class DeleteContactCallback implements BasePresenter.Callback<DeleteContactUseCase.DeleteContactResponse> {

		@Override
		public void onSuccess(DeleteContactUseCase.DeleteContactResponse response) {
			getView().hideLoading();
			// The response count is checked rather than trusting success alone; a count of 0 gets
			// the same failure message as an error.
			if(response.getCount()>0){
				getView().showDeleted();
			}else {
				getView().showError(R.string.error, R.string.delete_failed_msg);
			}
		}

		@Override
		public void onError(ErrorResponse err) {
			getView().hideLoading();
			getView().showError(R.string.error, R.string.delete_failed_msg);
		}
	}

}
