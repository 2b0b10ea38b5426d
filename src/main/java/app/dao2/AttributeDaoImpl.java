/*
 * Serves attribute records through the shared web-service base and adds one query by type.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttributeObject;

import java.util.ArrayList;

import app.dao.AttributeDao;

public class AttributeDaoImpl extends WebServiceDao<AttributeObject> implements AttributeDao {
    public AttributeDaoImpl(Context context) {
        super(context, AttributeObject.class, "attribute");
    }
    @Override
    public ArrayList<AttributeObject> getAllAttr(int attributeType) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Delegates to the base's active-record search on the Type field, so any filtering on
        // record status happens there.
        return this.findActiveObjectsByField("Type", attributeType);
    }
}
