/*
 * Answers custom-attribute reads by casting the inherited dao to ViewCustomAttributeDAO and
 * delegating to it, so the DAO passed to the constructor must be of that type. updateLkValue is
 * the only write: it updates through a new AttrLkVlDaoImpl, applies the same change locally on
 * success, and then invalidates the "attrlkvl" key.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.ViewCustomAttributeDAO;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;

import java.util.ArrayList;

import app.dao.CustomAttributeDao;
import app.dao2.AttrLkVlDaoImpl;
import app.dao2.CustomAttributeWsDao;

public class CustomAttributeRepository extends BaseRepository<CustomAttributeObject> implements CustomAttributeDao {

    public CustomAttributeRepository(ViewCustomAttributeDAO dao, CustomAttributeWsDao ws) {
        super(dao, ws);
    }

    @Override
    public ArrayList<CustomAttributeObject> getAllCatalogAttribute(long catalogId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((ViewCustomAttributeDAO) dao).getAllCatalogAttribute(catalogId);
    }

    @Override
    public ArrayList<CustomAttributeObject> getAllProductAttribute(long productId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((ViewCustomAttributeDAO) dao).getAllProductAttribute(productId);
    }

    @Override
    public ArrayList<CustomAttributeObject> getCustomerAttributes(long custId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((ViewCustomAttributeDAO) dao).getCustomerAttributes(custId);
    }

    @Override
    public void updateLkValue(long lkId, long attrId) {
        // A result of zero or more counts as success; a negative result skips the local update.
        if (new AttrLkVlDaoImpl(dao.getContext()).updateField(lkId, "LkId", attrId)>=0) {
            ((ViewCustomAttributeDAO) dao).updateLkValue(lkId,attrId);
        }
        // This runs even when the update failed, so the key is invalidated either way.
        invalidateCacheFor("attrlkvl");
    }
}
