/*
 * Maps a users row with login, contact and role fields for the ORM and Gson. The model's id and
 * text accessors read and write these fields.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "users", key = "UserId")
public class UserObject extends AbstractModel {
    /**
     * UserId and RoleId are boxed Long values, so they can be null. getId unboxes UserId and
     * throws NullPointerException when UserId is null.
     */
    @Column(columnName = "UserId") @SerializedName("UserId") public Long UserId;
    @Column(columnName = "UserName") @SerializedName("UserName") public String UserName;
    @Column(columnName = "Email") @SerializedName("Email") public String Email;
    @Column(columnName = "Password") @SerializedName("Password") public String Password;
    @Column(columnName = "FullName") @SerializedName("FullName") public String FullName;
    @Column(columnName = "Phone") @SerializedName("Phone") public String Phone;
    @Column(columnName = "Address") @SerializedName("Address") public String Address;
    @Column(columnName = "RoleId") @SerializedName("RoleId") public Long RoleId;

    public UserObject() {
    }

    @Override
    public long getId() {
        return UserId;
    }

    @Override
    public void setId(long id) {
        this.UserId = id;
    }

    @Override
    public String getText() {
        return FullName;
    }

    /**
     * Writes UserName while getText reads FullName, so calling setText and then getText returns
     * FullName, not the text just set.
     */
    @Override
    public void setText(String text) {
        this.UserName = text;
    }

    @Override
    public String toString() {
        return UserName;
    }
}
