/*
 * Maps a unit row, an id and a name, and routes the model's id and text accessors to UnitId and
 * Name.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "unit", key = "UnitId")
public class UnitObject extends AbstractModel {
    @Column(columnName = "UnitId") @SerializedName("UnitId") public long UnitId;
    @Column(columnName = "Name") @SerializedName("Name") public String Name;


    public UnitObject() {
    }

    @Override
    public long getId() {
        return UnitId;
    }

    @Override
    public void setId(long id) {
        this.UnitId = id;
    }

    @Override
    public String getText() {
        return Name;
    }

    @Override
    public void setText(String text) {
        this.Name = text;
    }

    /**
     * Returns Name alone, so a unit shows as its bare name wherever toString is used, and this
     * returns null while Name is unset.
     */
    @Override
    public String toString() {
        return  Name;
    }
}
