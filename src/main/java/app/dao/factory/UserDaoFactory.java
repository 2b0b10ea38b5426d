package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.UserObject;

import app.dao.QueryDao;

/**
 * Hands out the user DAO. Waiting for part G7: the repository (app.repo.UserService) that this
 * returns comes into the build with the repositories.
 */
public class UserDaoFactory {
    public static QueryDao<UserObject> create(Context context) {
        throw new IllegalStateException("The user repository is not in the build yet");
    }
}
