package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.NotiDAO;

import app.dao.NotiDao;
import app.dao2.NotiWsDao;
import app.repo.NotiRepository;

/**
 * Hands out the notification repository (app.repo.NotiRepository).
 */
public class NotiDaoFactory {
    public static NotiDao create(Context context) {
        return new NotiRepository(new NotiDAO(context), new NotiWsDao(context));
    }
}
