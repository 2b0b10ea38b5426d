package presenter;

import com.velberio.minishop.domain.dbobjects.UserObject;

import java.util.ArrayList;

/**
 * What UserPresenter reports to the user detail screen. Written from UserDetailFragment, its
 * implementer (missing from the first commit).
 */
public interface UserView {
    void onUsersLoaded(ArrayList<UserObject> users);

    void onUserListFailed(String json);

    /** The deletion failed: t is the error thrown, or null when the server refused it. */
    void onDeleteFailed(Throwable t, String json);

    /** After a deletion: the user screen is shown again. */
    void navigateToAddUser();
}
