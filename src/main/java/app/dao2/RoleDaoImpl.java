/*
 * Binds role records to the shared web-service base without adding any operations.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.RoleObject;

import app.dao.RoleDao;

public class RoleDaoImpl extends WebServiceDao<RoleObject> implements RoleDao {
    public RoleDaoImpl(Context context) {
        super(context, RoleObject.class, "role");
    }
}
