package app.dao.factory;

import android.content.Context;

import app.dao.RoleDao;
import app.repo.BaseRepository;

/**
 * Hands out the role repository (app.repo.RoleService).
 */
public class RoleDaoFactory {
    public static RoleDao getInstance(Context context) {
        return (RoleDao) BaseRepository.create("role", context);
    }
}
