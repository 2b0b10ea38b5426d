/*
 * An attached file, stored in table attach_file and keyed by FileId. getId and setId use FileId
 * directly, and FileName is the text that search reads.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "FileId", table = "attach_file")
public class AttachFileObject extends AbstractModel {

    @SerializedName("elementId")
    @Column(columnName = "ElementId")
    public long ElementId;

    @SerializedName("fileId")
    @Column(columnName = "FileId")
    public long FileId;

    @SerializedName("fileName")
    @Column(columnName = "FileName")
    public String FileName;

    /**
     * The JSON key linkObject maps to the column LinkOject.
     */
    @SerializedName("linkObject")
    @Column(columnName = "LinkOject")
    public String LinkOject;

    @Override
    public long getId() {
        return this.FileId;
    }

    @Override
    public String getText() {
        return this.FileName;
    }

    @Override
    public void setId(long id) {
        this.FileId = id;
    }
}
