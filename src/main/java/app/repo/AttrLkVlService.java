/*
 * Serves lookup-value rows. The mass relink of lookup ids runs only on the remote service;
 * locally, only the cache is cleared.
 */
package app.repo;

import app.dao.AttrLkValueDao;
import app.dao2.AttrLkVlDaoImpl;
import com.velberio.minishop.dao.localdb.AttrLkVlDAO;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;

public class AttrLkVlService extends BaseRepository<AttrLkVlObject> implements AttrLkValueDao {
    public AttrLkVlService(AttrLkVlDAO attrLkVlDAO, AttrLkVlDaoImpl attrLkVlDaoImpl) {
        super(attrLkVlDAO, attrLkVlDaoImpl);
    }

    @Override
    public int MassUpdateLkId(long oldLkId, long newLkId) {
        // A positive remote count clears the cache and is returned. Zero or a negative count
        // returns 0 and leaves the cache as is.
        int result = ((AttrLkVlDaoImpl)remote).MassUpdateLkId(oldLkId, newLkId);
        if(result > 0) {
            invalidateCache();
            return result;
        }
        return 0;
    }
}
