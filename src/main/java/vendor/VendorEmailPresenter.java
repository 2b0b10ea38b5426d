/*
 * Drives the vendor edit screen: loading a vendor with its emails, saving the vendor, and adding
 * or deleting its email addresses. Each operation dispatches its own use case, created once in the
 * constructor, with a callback that maps the response to VendorEmailView calls. Email save and
 * delete both answer with a list of the vendor's emails, which the view is given directly, so the
 * presenter does not reload after a change.
 */
package vendor;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorEmailObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.vendoremail.DeleteVendorEmailUseCase;
import vendoremail.LoadVendorByIdUseCase;
import app.vendoremail.SaveVendorEmailUseCase;
import vendoremail.SaveVendorUseCase;
import vendorview.VendorEmailView;

public class VendorEmailPresenter extends WeakRefPresenter<VendorEmailView> {

	private LoadVendorByIdUseCase loadVendorByIdTask;
	private SaveVendorUseCase saveVendorTask;
	private SaveVendorEmailUseCase saveEmailTask;
	private DeleteVendorEmailUseCase deleteEmailTask;

	public VendorEmailPresenter(VendorEmailView view) {
		super(view);
		loadVendorByIdTask = new LoadVendorByIdUseCase();
		saveVendorTask = new SaveVendorUseCase();
		saveEmailTask = new SaveVendorEmailUseCase();
		deleteEmailTask = new DeleteVendorEmailUseCase();
	}

	public void saveEmail(Long vendorId, String email) {
		getView().showContent();
		// The boxed id is unboxed here, so a null vendorId throws NullPointerException before
		// anything is dispatched; the email string is passed on unchecked.
		VendorEmailObject vendorEmailObject = new VendorEmailObject(vendorId.longValue(), email);
		dispatch(saveEmailTask,new SaveVendorEmailUseCase.SaveVendorEmailRequest(vendorEmailObject),
				new BasePresenter.Callback<SaveVendorEmailUseCase.SaveVendorEmailResponse>() {
						@Override
						public void onSuccess(SaveVendorEmailUseCase.SaveVendorEmailResponse response) {
							handleSaveResult(response);
						}

						@Override
						public void onError(ErrorResponse err) {
							getView().hideLoading();
							getView().showEmailSaveFailed();

						}

						private void handleSaveResult(SaveVendorEmailUseCase.SaveVendorEmailResponse response) {
							// The email list from the response is handed to the view, and loading
							// is hidden only after that, the reverse of the error path's order.
							getView().showVendorEmails(response.getVendorEmails());
							getView().hideLoading();
						}
					}
		);
	}

	public void deleteEmail(VendorEmailObject vendorEmail){
		getView().showContent();
		dispatch(deleteEmailTask, new DeleteVendorEmailUseCase.DeleteVendorEmailRequest(vendorEmail),
				new BasePresenter.Callback<DeleteVendorEmailUseCase.DeleteVendorEmailResponse>() {
					@Override
					public void onSuccess(DeleteVendorEmailUseCase.DeleteVendorEmailResponse response) {
						handleDeleteResult(response);
					}

					@Override
					public void onError(ErrorResponse err) {
						getView().hideLoading();
						getView().showEmailDeleteFailed();
					}

					private void handleDeleteResult(DeleteVendorEmailUseCase.DeleteVendorEmailResponse response) {
						getView().showVendorEmails(response.getVendorEmails());
						getView().hideLoading();
					}
				});
	}

	public void loadVendorById(Long vendorId){
		// Unlike the other actions this does not call showContent first; on success the vendor and
		// its emails both come from the one response.
		dispatch(loadVendorByIdTask,new LoadVendorByIdUseCase.LoadVendorByIdRequest(vendorId), new LoadVendorByIdCallback());

	}

	public class LoadVendorByIdCallback implements BasePresenter.Callback<LoadVendorByIdUseCase.LoadVendorByIdResponse> {

		@Override
		public void onSuccess(LoadVendorByIdUseCase.LoadVendorByIdResponse response) {
			getView().showVendor(response.getVendor());
			getView().showVendorEmails(response.getEmails());
		}

		@Override
		public void onError(ErrorResponse err) {
			// On failure the error is reported and the view is then switched to its empty state.
			getView().showVendorLoadError(err);
			getView().showEmptyState();
		}
	}

	public  void saveVendor(VendorObject vendor) {
		getView().showContent();

		dispatch(saveVendorTask, new SaveVendorUseCase.SaveVendorRequest(vendor),
				new SaveVendorCallback());
	}

	public class SaveVendorCallback implements BasePresenter.Callback<SaveVendorUseCase.SaveVendorResponse> {
		@Override
		public void onSuccess(SaveVendorUseCase.SaveVendorResponse response) {
			getView().hideLoading();
			getView().showVendorSaved(response.getVendor());
		}

		@Override
		public void onError(ErrorResponse err) {
			getView().hideLoading();
			// The underlying error is dropped; the user sees a generic processing-error message.
			getView().showError(R.string.error, R.string.there_is_error_while_process_data);
		}
	}

}
