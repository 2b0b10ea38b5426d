/*
 * Binds FileMapDAO as the local store and FileMapWsDao as the remote service on BaseRepository,
 * and adds no methods of its own.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.FileMapDAO;
import com.velberio.minishop.domain.dbobjects.FileMapObject;

import app.dao.FileMapDao;
import app.dao2.FileMapWsDao;

public class FileMapRepository extends BaseRepository<FileMapObject>  implements FileMapDao {
    public FileMapRepository(FileMapDAO dao, FileMapWsDao ws) {
        super(dao, ws);
    }
}
