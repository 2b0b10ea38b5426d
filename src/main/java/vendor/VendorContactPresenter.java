/*
 * Saves a new vendor contact by dispatching the create use case; the callback passes the returned
 * contact, or the error, straight to the view.
 */
package vendor;

import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import vendoremail.CreateContactUseCase;
import vendorview.VendorContactView;

public class VendorContactPresenter extends WeakRefPresenter<VendorContactView> {
    private CreateContactUseCase contactTask= new CreateContactUseCase();

    public VendorContactPresenter(VendorContactView view) {
        super(view);
    }

    public void saveContact(VendorContactObject contact) {
        dispatch(contactTask, new CreateContactUseCase.CreateContactRequest(contact), new CreateContactCallback());
    }

    class CreateContactCallback implements BasePresenter.Callback<CreateContactUseCase.CreateContactResponse> {

        @Override
        public void onSuccess(CreateContactUseCase.CreateContactResponse response) {
            // The contact from the response is shown, not the one passed to saveContact, so
            // whatever the use case returns is what reaches the view.
            getView().showContactSaved(response.getContact());
        }

        @Override
        public void onError(ErrorResponse err) {
            getView().showSaveError(err);
        }
    }
}
