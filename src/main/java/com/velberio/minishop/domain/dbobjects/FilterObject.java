/*
 * Holds a filter's id, name, serial, type text and an extra string for Gson, with no orm table or
 * column annotations. FilterType lists seven kinds, while Type itself is a plain String.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

public class FilterObject extends AbstractModel {
    @SerializedName("Id")
    public long Id;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Serial")
    public String Serial;
    @SerializedName("Type")
    public String Type;
    @SerializedName("ExString")
    public String ExString;

    public enum FilterType {
        ADVANCE_SEARCH,
        CUSTOMER,
        PRODUCT,
        USER,
        REGION,
        ATTRIBUTE,
        COST,
    }

    @Override
    public long getId() {
        return Id;
    }

}
