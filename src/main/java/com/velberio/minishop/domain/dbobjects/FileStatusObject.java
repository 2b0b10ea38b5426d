/*
 * Models one row of file_status. It holds a file's name, its type and status codes, its path and
 * an error file path, the Processed and Failured ints, a description, and a delimiter and
 * character encoding. The constructor sets every number to zero and every string to empty, except
 * Delimiter and Encoding, which get a tab and UTF-16LE. getId returns Id, the key named in the
 * annotation.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = FileStatusObject.TABLE, key = FileStatusObject.FILE_STATUS_ID_COLUMN_NAME)
public class FileStatusObject extends AbstractModel {
    @SerializedName("Id")
    @Column(columnName = FILE_STATUS_ID_COLUMN_NAME)
    public long Id;
    @SerializedName("Name")
    @Column(columnName = FILE_STATUS_NAME_COLUMN_NAME)
    public String Name;
    @SerializedName("FileType")
    @Column(columnName = FILE_STATUS_FILE_TYPE_COLUMN_NAME)
    public int FileType;
    @SerializedName("FileStatus")
    @Column(columnName = FILE_STATUS_FILE_STATUS_COLUMN_NAME)
    public int FileStatus;
    @SerializedName("Path")
    @Column(columnName = FILE_STATUS_PATH_COLUMN_NAME)
    public String Path;
    @SerializedName("ErrorFilePath")
    @Column(columnName = FILE_STATUS_ERROR_FILE_PATH_COLUMN_NAME)
    public String ErrorFilePath;
    @SerializedName("Processed")
    @Column(columnName = FILE_STATUS_PROCESSED_COLUMN_NAME)
    public int Processed;
    /**
     * The name Failured is used as it stands for the Java field, the JSON key and the column
     * alike.
     */
    @SerializedName("Failured")
    @Column(columnName = FILE_STATUS_FAILURED_COLUMN_NAME)
    public int Failured;
    @SerializedName("Descr")
    @Column(columnName = FILE_STATUS_DESCRIPTION_COLUMN_NAME)
    public String Descr;
    @SerializedName("Delimiter")
    @Column(columnName = FILE_STATUS_DELIMITER_COLUMN_NAME)
    public String Delimiter;
    @SerializedName("Encoding")
    @Column(columnName = FILE_STATUS_ENCODING_COLUMN_NAME)
    public String Encoding;

    public FileStatusObject() {
        Id = 0;
        Name = "";
        FileType = 0;
        FileStatus = 0;
        Path = "";
        ErrorFilePath = "";
        Processed = 0;
        Failured = 0;
        Descr = "";
        // The Java escape gives one tab character, not a backslash followed by t.
        Delimiter = "\t";
        // UTF-16LE is Java's standard charset name for little-endian UTF-16 with no byte-order
        // mark written, and every Java platform is required to support it.
        Encoding = "UTF-16LE";
    }

    @Override
    public long getId() {
        return this.Id;
    }

    public static final String TABLE = "file_status";

    public static final String FILE_STATUS_ID_COLUMN_NAME = "Id";
    public static final String FILE_STATUS_NAME_COLUMN_NAME = "Name";
    public static final String FILE_STATUS_FILE_TYPE_COLUMN_NAME = "FileType";
    public static final String FILE_STATUS_FILE_STATUS_COLUMN_NAME = "FileStatus";
    public static final String FILE_STATUS_PATH_COLUMN_NAME = "Path";
    public static final String FILE_STATUS_ERROR_FILE_PATH_COLUMN_NAME = "ErrorFilePath";
    public static final String FILE_STATUS_PROCESSED_COLUMN_NAME = "Processed";
    public static final String FILE_STATUS_FAILURED_COLUMN_NAME = "Failured";
    public static final String FILE_STATUS_DESCRIPTION_COLUMN_NAME = "Descr";
    public static final String FILE_STATUS_DELIMITER_COLUMN_NAME = "Delimiter";
    public static final String FILE_STATUS_ENCODING_COLUMN_NAME = "Encoding";
}
