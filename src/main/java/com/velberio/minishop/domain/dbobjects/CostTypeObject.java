/*
 * A named cost type in table cost_type, keyed by CostTypeId, whose Name is both the search text
 * and the output of toString. setId is not overridden, so it uses reflection on the CostTypeId
 * column, and setText does nothing.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "CostTypeId", table = "cost_type")
public class CostTypeObject extends AbstractModel {

    @SerializedName("CostTypeId")
    @Column(columnName = "CostTypeId")
    public long CostTypeId;

    @SerializedName("Name")
    @Column(columnName = "Name")
    public String Name;

    @Override
    public long getId() {
        return this.CostTypeId;
    }

    @Override
    public String getText() {
        return this.Name;
    }

    @Override
    public String toString() {
        return this.Name;
    }

}
