/*
 * Repository for attribute rows; the only extra query reads the local store.
 */
package app.repo;

import app.dao.AttributeDao;
import app.dao2.AttributeDaoImpl;
import com.velberio.minishop.dao.localdb.AttributeDAO;
import com.velberio.minishop.domain.dbobjects.AttributeObject;

import java.util.ArrayList;

public class AttributeService extends BaseRepository<AttributeObject> implements AttributeDao {

    public AttributeService(AttributeDAO attributeDAO, AttributeDaoImpl attributeDaoImpl) {
        super(attributeDAO, attributeDaoImpl);
    }

    /**
     * Returns the attributes for one entity type id, read from the local store without contacting
     * the remote service.
     */
    @Override
    public ArrayList<AttributeObject> getAllAttr(int EntityTypeId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((AttributeDAO)dao).getAllAttr(EntityTypeId);
    }
}
