/*
 * Handles data access for the file_status table: it lists all status rows newest first, deletes
 * every row, and turns a numeric processing status into a localized label.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;

import java.util.ArrayList;

import app.dao.FileStatusContract;

public class FileStatusDAO extends AbstractNewDAO<FileStatusObject>
        implements FileStatusContract {

    public FileStatusDAO(Context context) {
        super(context, "file_status", "Id");
    }

    /**
     * Codes 0 to 3 map to the starting, processing, complete and failed string resources; any
     * other code yields unlocalized text, so 7 gives "UNKNOWN:7".
     */
    public static String getStringByFileStatus(Context ctx, int fileStatus) {
        switch (fileStatus) {
            case 2:
                return ctx.getResources().getString(R.string.filestatus_proccessed_complete);
            case 3:
                return ctx.getResources().getString(R.string.filestatus_proccessed_failed);
            case 1:
                return ctx.getResources().getString(R.string.filestatus_proccessed_processing);
            case 0:
                return ctx.getResources().getString(R.string.filestatus_proccessed_starting);
            default:
                break;
        }
        return "UNKNOWN:" + fileStatus;
    }

    @Override
    public void deleteAll() {
        // There is no where clause, so every row of the table is removed.
        execSQL("delete from " + "file_status");
    }

    @Override
    public ArrayList<FileStatusObject> getAll() throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Sorted by Id descending, so the newest entry comes first.
        return retrieve(null, null, null, null, null, "Id Desc", null);
    }

    @Override
    public FileStatusObject createObject() {
        return new FileStatusObject();
    }
}
