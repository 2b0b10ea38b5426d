/*
 * Binds attribute value records to the shared web-service base; all of its behavior comes from
 * WebServiceDao.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttrVlObject;

import app.dao.AttrValueDao;

public class AttrVlDaoImpl extends WebServiceDao<AttrVlObject> implements AttrValueDao {
    public AttrVlDaoImpl(Context context) {
        super(context, AttrVlObject.class, "attrvl");
    }

}
