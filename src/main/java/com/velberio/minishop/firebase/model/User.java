/*
 * Firebase user profile with name, email, photo URL, address, phone, uid and timestamp, ignoring
 * extra stored keys.
 */
package com.velberio.minishop.firebase.model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class User
{
    public String fullname = "";
    public String email = "";
    public String urlPhoto = "";
    public String address = "";
    public String phone = "";
    public String uid = "";
    public long timestamp = 0L;
}
