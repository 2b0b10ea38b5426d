/*
 * Serves attribute lookup rows: reads come from the local store, and the one delete goes to the
 * remote service first and reaches local rows only when the remote side reports changes.
 */
package app.repo;

import app.dao.AttrLkDao;
import app.dao2.AttrLkDaoImpl;
import com.velberio.minishop.dao.localdb.AttrLkDAO;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;

import java.util.ArrayList;

public class AttrLkService extends BaseRepository<AttrLkObject> implements AttrLkDao {
    public AttrLkService(AttrLkDAO attrLkDAO, AttrLkDaoImpl attrLkDaoImpl) {
        super(attrLkDAO, attrLkDaoImpl);
    }

    /**
     * The remote side runs first. The local rows and cache change only if remote rows changed,
     * and the remote count is returned.
     */
    @Override
    public int deleteByAttributeId(long AttrId) {
        int remoteResult = ((AttrLkDaoImpl)remote).deleteByAttributeId(AttrId);
        if(remoteResult > 0){
            ((AttrLkDAO)dao).deleteByAttributeId(AttrId);
            invalidateCache();
        }
        return remoteResult;
    }

    /**
     * Each read below queries only the local store. It sees remote changes only once they have
     * reached that store.
     */
    @Override
    public ArrayList<AttrLkObject> getAllByAttrId(long AttrId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((AttrLkDAO)dao).getAllByAttrId(AttrId);
    }

    @Override
    public ArrayList<AttrLkObject> getAllByAttrIdWithoutBlank(long attrId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((AttrLkDAO)dao).getAllByAttrIdWithoutBlank(attrId);
    }

    @Override
    public long getBlankLookupIdByAttrId(long attrId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((AttrLkDAO)dao).getBlankLookupIdByAttrId(attrId);
    }

    @Override
    public ArrayList<AttrLkObject> getByAttrIdAndSelectValue(long attrId, String SelectValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((AttrLkDAO)dao).getByAttrIdAndSelectValue(attrId, SelectValue);
    }
}
