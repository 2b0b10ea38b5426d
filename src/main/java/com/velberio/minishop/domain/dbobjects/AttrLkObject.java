/*
 * One selectable value (SelectValue) of the attribute AttrId, stored in table attrlk and keyed by
 * LkId. getId and setId use LkId directly, and SelectValue is the search text, the target of
 * setText and the output of toString.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "LkId", table = "attrlk")
public class AttrLkObject extends AbstractModel {
    @SerializedName("AttrId")
    @Column(columnName = "AttrId")
    public long AttrId;

    @SerializedName("IsDefault")
    @Column(columnName = "IsDefault")
    public int IsDefault;

    @SerializedName("LkId")
    @Column(columnName = "LkId")
    public long LkId;

    @SerializedName("SelectValue")
    @Column(columnName = "SelectValue")
    public String SelectValue;

    @Override
    public long getId() {
        return this.LkId;
    }

    @Override
    public String getText() {
        return this.SelectValue;
    }

    @Override
    public void setId(long id) {
        this.LkId = id;
    }

    @Override
    public void setText(String text) {
        this.SelectValue = text;
    }

    @Override
    public String toString() {
        return this.SelectValue;
    }


}
