/*
 * Binds cost type records to the shared web-service base; it adds no operations of its own.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CostTypeObject;

import app.dao.CostTypeDao;

public class CostTypeDaoImpl extends WebServiceDao<CostTypeObject> implements CostTypeDao {
    public CostTypeDaoImpl(Context context) {
        super(context, CostTypeObject.class, "costtype");
    }
}
