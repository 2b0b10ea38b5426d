/*
 * Maps a tableTimeStamp row that pairs a table name with two long timestamp values, for the ORM
 * and Gson. getId returns Id.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "tableTimeStamp", key = "Id")
public class TableTimeStampObject extends AbstractModel {
    @Column(columnName = "Id") @SerializedName("Id") public long Id;
    @Column(columnName = "tableName") @SerializedName("tableName") public String tableName;
    @Column(columnName = "lastSyncTimeStamp") @SerializedName("lastSyncTimeStamp") public long lastSyncTimeStamp; //timestamp
    @Column(columnName = "firebaseTimeStamp") @SerializedName("firebaseTimeStamp") public long firebaseTimeStamp; //timestamp

    /**
     * Both timestamps start at zero, tableName stays null and Id keeps its default of zero.
     */
    public TableTimeStampObject() {
        lastSyncTimeStamp = 0;
        firebaseTimeStamp = 0;
    }

    @Override
    public long getId() {
        return Id;
    }
}
