/*
 * Binds sign records to the shared web-service base; it adds no operations.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.SignObject;

import app.dao.SignDao;

public class SignDaoImpl extends WebServiceDao<SignObject> implements SignDao {
    public SignDaoImpl(Context context) {
        super(context, SignObject.class, "sign");
    }

}
