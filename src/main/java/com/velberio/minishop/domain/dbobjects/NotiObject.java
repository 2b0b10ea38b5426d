/*
 * Models one row of the noti table, keyed by NotiId: a type code, the id of a related object, a
 * title, content and an IsRead int. The constructor starts NotiId at -1, so a new object's getId
 * returns -1 rather than 0, and it leaves IsRead at 0.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "noti", key = NotiObject.NOTI_ID_COLUMN_NAME)
public class NotiObject extends AbstractModel {
    @SerializedName("NotiId")
    @Column(columnName = NotiObject.NOTI_ID_COLUMN_NAME)
    public long NotiId;
    @SerializedName("Type")
    @Column(columnName = NotiObject.TYPE_COLUMN_NAME)
    public int Type;
    @SerializedName("ObjectId")
    @Column(columnName = NotiObject.OBJECT_ID_COLUMN_NAME)
    public long ObjectId;
    @SerializedName("Title")
    @Column(columnName = NotiObject.TITLE_COLUMN_NAME)
    public String Title;
    @SerializedName("Content")
    @Column(columnName = NotiObject.CONTENT_COLUMN_NAME)
    public String Content;
    @SerializedName("IsRead")
    @Column(columnName = NotiObject.IS_READ_COLUMN_NAME)
    public int IsRead;

    /**
     * Strings start empty rather than null, so callers can use Title and Content on a freshly
     * built object without a null check.
     */
    public NotiObject() {
        NotiId = -1;
        Type = 0;
        ObjectId = 0;
        Title = "";
        Content = "";
        IsRead = 0;
    }

    @Override
    public long getId() {
        return this.NotiId;
    }

    public static final String NOTI_ID_COLUMN_NAME = "NotiId";
    public static final String TYPE_COLUMN_NAME = "Type";
    public static final String OBJECT_ID_COLUMN_NAME = "ObjectId";
    public static final String TITLE_COLUMN_NAME = "Title";
    public static final String CONTENT_COLUMN_NAME = "Content";
    public static final String IS_READ_COLUMN_NAME = "IsRead";
}
