/*
 * Binds the inherited generic data access to the file_map table with its Id column, supplying
 * empty FileMapObject instances for it.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.FileMapObject;

import app.dao.FileMapDao;

public class FileMapDAO extends AbstractNewDAO<FileMapObject>
        implements FileMapDao {

    public FileMapDAO(Context context) {
         super(context, "file_map", "Id");
    }

    @Override
    public FileMapObject createObject() {
        return new FileMapObject();
    }
}
