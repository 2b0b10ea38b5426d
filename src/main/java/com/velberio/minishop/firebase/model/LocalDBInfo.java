/*
 * Summary of a local database: owner email and uid, size as a number and as text, and counts of
 * products and POs.
 */
package com.velberio.minishop.firebase.model;

public class LocalDBInfo
{
    public String email = "";
    public String uid = "";
    public long size = 0L;
    public String strSize = "";
    public long numProd = 0L;
    public long numPO = 0L;
}
