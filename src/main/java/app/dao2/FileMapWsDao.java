/*
 * Binds FileMapObject records to the file_map key of the generic web-service DAO and adds no
 * methods of its own.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.FileMapObject;

import app.dao.FileMapDao;

public class FileMapWsDao extends WebServiceDao<FileMapObject> implements FileMapDao {
    public FileMapWsDao(Context con) {
        super(con, FileMapObject.class, "file_map");
    }
}
