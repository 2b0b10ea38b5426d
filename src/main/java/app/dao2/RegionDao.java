/*
 * Binds RegionObject to the "region" resource; getAllRegion is the inherited getAll, so a failed
 * request surfaces as the RuntimeException thrown by toList.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.RegionObject;

import java.util.ArrayList;

public class RegionDao extends WebServiceDao<RegionObject> implements app.dao.RegionDao {

    public RegionDao(Context context) {
        super(context, RegionObject.class, "region");
    }

    @Override
    public ArrayList<RegionObject> getAllRegion() throws NoSuchFieldException, IllegalAccessException {
        return getAll();
    }
}
