/*
 * Pairs FileStatusDAO with FileStatusWsDao through BaseRepository. Its one added method,
 * deleteAll, acts only on the local DAO and makes no remote call or cache invalidation.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.FileStatusDAO;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;

import app.dao.FileStatusContract;
import app.dao2.FileStatusWsDao;

public class FileStatusRepository extends BaseRepository<FileStatusObject>  implements FileStatusContract {
    public FileStatusRepository(FileStatusDAO dao, FileStatusWsDao ws) {
        super(dao, ws);
    }

    @Override
    public void deleteAll() {
        ((FileStatusDAO) dao).deleteAll();
    }
}
