/*
 * Binds notification records to the noti key of the generic web-service DAO; getAllNoti returns
 * what the inherited getAll gives for the argument true.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.NotiObject;

import java.util.ArrayList;

import app.dao.NotiDao;

public class NotiWsDao extends WebServiceDao<NotiObject> implements NotiDao {
    public NotiWsDao(Context con) {
        super(con, NotiObject.class, "noti");
    }

    @Override
    public ArrayList<NotiObject> getAllNoti() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return getAll(true);
    }
}
