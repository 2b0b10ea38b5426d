/*
 * Updates an existing vendor contact. The content view is shown and the update use case is
 * dispatched. The callback then hides loading before showing either the updated contact or a fixed
 * save-error message.
 */
package vendor;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import vendoremail.UpdateContactUseCase;
import vendorview.VendorContactUpdateView;

public class VendorContactUpdatePresenter extends WeakRefPresenter<VendorContactUpdateView> {
	private UpdateContactUseCase contactUpdateTask= new UpdateContactUseCase();

	public VendorContactUpdatePresenter(VendorContactUpdateView view) {
		super(view);
	}

	public void updateContact(VendorContactObject contact) {
		getView().showContent();
		dispatch(contactUpdateTask, new UpdateContactUseCase.UpdateContactRequest(contact), new UpdateContactCallback());
	}

	class UpdateContactCallback implements BasePresenter.Callback<UpdateContactUseCase.UpdateContactResponse> {

		@Override
		public void onSuccess(UpdateContactUseCase.UpdateContactResponse response) {
			getView().hideLoading();
			getView().showContactUpdated(response.getContact());
		}

		@Override
		public void onError(ErrorResponse err) {
			getView().hideLoading();
			// The error details are not passed on; every failure shows the same title and message
			// resources.
			getView().showError(R.string.save_error_title,
					R.string.save_error_msg);
		}
	}

}
