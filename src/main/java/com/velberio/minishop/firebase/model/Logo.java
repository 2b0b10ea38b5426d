/*
 * Logo record holding an image URL, the tenant uid and an untyped timestamp.
 */
package com.velberio.minishop.firebase.model;

public class Logo
{
    public String url = "";
    public String tenantUid = "";
    public Object timestamp;

}
