/*
 * Binds return detail records to the shared web-service base and adds no operations of its own.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.RetDetailObject;

import app.dao.RetDetailDao;

public class RetDetailDaoImpl extends WebServiceDao<RetDetailObject> implements RetDetailDao {
    public RetDetailDaoImpl(Context context) {
        super(context, RetDetailObject.class, "ret_detail");
    }
}
