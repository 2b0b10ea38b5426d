package app.dao.factory;

import android.content.Context;

import app.dao.UserDao;
import app.repo.BaseRepository;

/**
 * Hands out the user repository (app.repo.UserService).
 */
public class UserDaoFactory {
    public static UserDao create(Context context) {
        return (UserDao) BaseRepository.create("users", context);
    }
}
