/*
 * Binds ship-to records to the shared web-service base and adds no operations of its own.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ShipToObject;

import app.dao.ShipToDao;

public class ShipToDaoImpl extends WebServiceDao<ShipToObject> implements ShipToDao {
    public ShipToDaoImpl(Context context) {
        super(context, ShipToObject.class, "req_ship_to");
    }
}
