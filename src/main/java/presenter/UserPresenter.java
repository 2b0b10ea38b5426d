package presenter;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.UserObject;

import java.util.ArrayList;

import app.dao.UserDao;
import app.dao.factory.UserDaoFactory;
import app.license.RecordStatus;
import app.util3.AsyncTaskRunner;

/**
 * Loads the store's active users and deletes a user for the user detail screen. Written from
 * UserDetailFragment, its caller (missing from the first commit). A deletion goes through the
 * user repository (web service first), off the main thread.
 */
public class UserPresenter {
    private final UserView view;

    public UserPresenter(UserView view) {
        this.view = view;
    }

    public void loadUserList() {
        try {
            ArrayList<UserObject> users = UserDaoFactory.create(MyApp.getContext()).getAll(RecordStatus.ACTIVE);
            view.onUsersLoaded(users);
        } catch (Exception e) {
            view.onUserListFailed(e.getMessage());
        }
    }

    public void deleteUser(final Long userId) {
        final UserDao userDao = UserDaoFactory.create(MyApp.getContext());
        AsyncTaskRunner<Void, Void, Object> task = new AsyncTaskRunner<>();
        task.setBackgroundAction((activity, runner, params) -> {
            try {
                return userDao.deleteById(userId);
            } catch (Exception e) {
                return e;
            }
        });
        task.setResultCallback((activity, result) -> {
            if (result instanceof Throwable) {
                view.onDeleteFailed((Throwable) result, null);
            } else if (!Integer.valueOf(1).equals(result)) {
                view.onDeleteFailed(null, String.valueOf(result));
            } else {
                view.navigateToAddUser();
            }
        });
        task.execute();
    }
}
