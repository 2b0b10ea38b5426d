/*
 * Handles catalog rows. Reads are passed to the local store, and inserting a catalog also creates
 * its attribute definitions. insert sends the catalog and attribute models to the remote service
 * first, then writes attribute, value, lookup and lookup-value rows through factory-built DAOs,
 * using the returned catalog id. Only a positive id leads to these writes, the cache clear and the
 * sync of the four attribute tables.
 */
package app.repo;

import app.dao.CatalogDao;
import app.dao.GenericDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao2.CatalogDaoImpl;
import app.license.RecordStatus;
import app.model.Attribute;
import app.sync.SyncServiceManager;
import com.velberio.minishop.dao.localdb.CatalogDAO;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;

import java.io.IOException;
import java.util.ArrayList;

public class CatalogService extends BaseRepository<CatalogObject> implements CatalogDao {
    public CatalogService(CatalogDAO catalogDAO, CatalogDaoImpl catalogDaoImpl) {
        super(catalogDAO, catalogDaoImpl);
    }

    /**
     * Fills every field except the data type with fixed values: an empty default, not required,
     * not printable, Type 5 and status 1. DataType is "text" when dataType is 0 and "lookup" for
     * any other value.
     */
    private AttributeObject buildAttribute(Attribute model) {
        AttributeObject attr = new AttributeObject();
        attr.DfValue = "";
        attr.IsRequired = 0;
        attr.Name = model.name;
        attr.Printable = 0;
        attr.Type = 5;
        attr.status = 1;
        if (model.dataType == 0) {
            attr.DataType = "text";
        } else {
            attr.DataType = "lookup";
        }
        return attr;
    }

    /**
     * The reads from here to hasProduct go straight to the local store.
     */
    @Override
    public ArrayList<CatalogObject> getAllCatalogs() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((CatalogDAO) dao).getAllCatalogs();
    }

    @Override
    public ArrayList<CatalogObject> getCatalogByParentId(long ParentId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((CatalogDAO) dao).getCatalogByParentId(ParentId);
    }

    @Override
    public ArrayList<CatalogObject> getTopCatalog() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((CatalogDAO) dao).getTopCatalog();
    }

    @Override
    public boolean hasChildren(long CatalogId) {
        return ((CatalogDAO) dao).hasChildren(CatalogId);
    }

    @Override
    public boolean hasProduct(long CatalogID) {
        return ((CatalogDAO) dao).hasProduct(CatalogID);
    }


    @Override
    public long insert(CatalogObject newCatalog, ArrayList<Attribute> attributes) throws IllegalArgumentException, IllegalAccessException, IOException {

        newCatalog.status = RecordStatus.NEW;
        // The status is set to NEW before the remote insert, so the record sent already carries
        // it. A null attributes list still inserts the catalog but writes no attribute rows.
        long insertedCatalogId = ((CatalogDaoImpl) remote).insert(newCatalog, attributes);
        if (attributes != null && insertedCatalogId > 0) {
            GenericDao<AttributeObject> attributeDao = AttributeDaoFactory.create(dao.getContext());
            for (Attribute model : attributes) {
                AttributeObject attr = buildAttribute(model);
                // A text attribute gets one attribute row plus one empty value row linked to the
                // new catalog through ElementId, with IsProd 0.
                if (model.dataType == 0) {
                    long insertedAttributeId = attributeDao.insert(attr);
                    AttrVlObject attrVl = new AttrVlObject();
                    attrVl.ElementId = insertedCatalogId;
                    attrVl.AttrId = insertedAttributeId;
                    attrVl.IsProd = 0;
                    attrVl.Value = "";
                    attrVl.status = 1;
                    AttrVlDaoFactory.create(dao.getContext()).insert(attrVl);
                }else {
                    attr.DataType = "lookup";
                    GenericDao<AttrLkObject> attrlkDao = AttrLkDaoFactory.create(dao.getContext());
                    long insertedAttributeId = attributeDao.insert(attr);
                    int index = 0;
                    // This stays -1 when choices is empty, so the lookup-value row below is then
                    // written with LkId -1.
                    long defaultAttrLkID = -1;

                    for (String SelectValue : model.choices) {
                        AttrLkObject attrLk = new AttrLkObject();
                        attrLk.AttrId = insertedAttributeId;
                        attrLk.SelectValue = SelectValue;
                        attrLk.status = 1;
                        // The first choice becomes the default and its inserted id is kept. With
                        // choices "S", "M", "L", S gets IsDefault 1 and its id goes into
                        // defaultAttrLkID, while M and L get IsDefault 0.
                        if (index == 0) {
                            attrLk.IsDefault = 1;
                            defaultAttrLkID = attrlkDao.insert(attrLk);
                        } else {
                            attrLk.IsDefault = 0;
                            attrlkDao.insert(attrLk);
                        }
                        index++;
                    }
                    // insert the lookup value pointing at the default option
                    GenericDao<AttrLkVlObject> attrlkvlDao = AttrLkVlDaoFactory.create(dao.getContext());
                    AttrLkVlObject attrLkVl = new AttrLkVlObject();
                    attrLkVl.ElementId = insertedCatalogId;
                    attrLkVl.IsProd = 0;
                    attrLkVl.LkId = defaultAttrLkID;
                    attrLkVl.status = 1;
                    attrlkvlDao.insert(attrLkVl);

                }
            }
        }
        // Attribute rows are written only for a positive catalog id. The cache is cleared and attribute tables
        // synced only for a positive catalog id.
        if (insertedCatalogId > 0) {
            invalidateCache();
            SyncServiceManager.syncTableNames("attr", "attrvl", "attrlk", "attrlkvl");
        }
        return insertedCatalogId;
    }

}
