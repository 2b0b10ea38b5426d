/*
 * A key/value record in table cache, keyed by Id, that stores Value as a string with a DataType
 * string beside it. getId and setId use Id directly, and getText keeps the base class's empty
 * string.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "Id", table = "cache")
public class CacheObject extends AbstractModel {

    @SerializedName("Id")
    @Column(columnName = "Id")
    public long Id;

    @SerializedName("Key")
    @Column(columnName = "Key")
    public String Key;

    @SerializedName("Value")
    @Column(columnName = "Value")
    public String Value;

    @SerializedName("DataType")
    @Column(columnName = "DataType")
    public String DataType;

    @Override
    public long getId() {
        return this.Id;
    }

    @Override
    public void setId(long id) {
        this.Id = id;
    }
}
