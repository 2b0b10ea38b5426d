package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.FileStatusDAO;

import app.dao.FileStatusContract;

/**
 * Hands out the status rows of imported and exported files (file_status is kept on this device
 * only, as DbMigrator's local tables say).
 */
public class FileStatusDaoFactory {
    public static FileStatusContract create(Context context) {
        return new FileStatusDAO(context);
    }
}
