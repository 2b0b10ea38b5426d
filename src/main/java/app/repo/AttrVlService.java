/*
 * Binds the attribute-value local store and remote service to the generic repository, adding no
 * behaviour of its own.
 */
package app.repo;

import app.dao.AttrValueDao;
import app.dao2.AttrVlDaoImpl;
import com.velberio.minishop.dao.localdb.AttrVlDAO;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;

public class AttrVlService extends BaseRepository<AttrVlObject> implements AttrValueDao {
    public AttrVlService(AttrVlDAO attrVlDAO, AttrVlDaoImpl attrVlDaoImpl) {
        super(attrVlDAO, attrVlDaoImpl);
    }


}
