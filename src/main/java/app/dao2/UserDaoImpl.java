/*
 * Binds user records to the shared web-service base, which supplies its standard operations.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.UserObject;

import java.util.ArrayList;

import kotlin.NotImplementedError;

import app.dao.UserDao;

public class UserDaoImpl extends WebServiceDao<UserObject> implements UserDao {
    public UserDaoImpl(Context context) {
        super(context, UserObject.class, "user");
    }

    @Override
    public ArrayList<UserObject> search(String type, int storeId, int limitedItem) {
        throw new NotImplementedError();
    }
}
