/*
 * Binds FileStatusObject records to the file_status key of the generic web-service DAO; deleteAll
 * sends no request and always throws a RuntimeException.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.FileStatusObject;

import app.dao.FileStatusContract;

public class FileStatusWsDao extends WebServiceDao<FileStatusObject> implements FileStatusContract {
    public FileStatusWsDao(Context con) {
        super(con, FileStatusObject.class, "file_status");
    }

    @Override
    public void deleteAll() {
        throw new RuntimeException("Cannot get data from server or response error");
    }
}
