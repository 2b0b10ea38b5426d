/*
 * Models one row of file_map, keyed by Id, that links a Name and a ColumnIndex to a FileId. The
 * table name sits in the TABLE constant so the annotation and other code share one string.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = FileMapObject.TABLE, key = FileMapObject.FILE_MAP_ID_COLUMN_NAME)
public class FileMapObject extends AbstractModel {
    @SerializedName("Id")
    @Column(columnName = FILE_MAP_ID_COLUMN_NAME)
    public long Id;
    @SerializedName("Name")
    @Column(columnName = FILE_MAP_NAME_COLUMN_NAME)
    public String Name;
    @SerializedName("ColumnIndex")
    @Column(columnName = FILE_MAP_COLUMN_INDEX_COLUMN_NAME)
    public int ColumnIndex;
    @SerializedName("FileId")
    @Column(columnName = FILE_MAP_FILE_ID_COLUMN_NAME)
    public long FileId;

    /**
     * Id, ColumnIndex and FileId start at -1 rather than 0, so an unset index reads as -1,
     * distinct from a real index 0.
     */
    public FileMapObject() {
        Id = -1;
        Name = "";
        ColumnIndex = -1;
        FileId = -1;
    }

    @Override
    public long getId() {
        return this.Id;
    }

    public static final String TABLE = "file_map";

    public static final String FILE_MAP_ID_COLUMN_NAME = "Id";
    public static final String FILE_MAP_NAME_COLUMN_NAME = "Name";
    public static final String FILE_MAP_COLUMN_INDEX_COLUMN_NAME = "ColumnIndex";
    public static final String FILE_MAP_FILE_ID_COLUMN_NAME = "FileId";
}
