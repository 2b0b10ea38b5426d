/*
 * Maps a row of the sign table, a SignId key and a numeric Type, and returns SignId as the model
 * id.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "sign", key = "SignId")
public class SignObject extends AbstractModel {
    @Column(columnName = "SignId") @SerializedName("SignId") public long SignId;
    @Column(columnName = "Type") @SerializedName("Type") public long Type;

    public SignObject() {
        SignId = 0;
    }

    @Override
    public long getId() {
        return SignId;
    }
}
