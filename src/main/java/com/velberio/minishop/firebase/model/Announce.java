/*
 * Announcement record whose texts, photo URLs and detail URLs each come in a Vi and an En field,
 * with display size, font color, timestamp and flags for free and premium users.
 */
package com.velberio.minishop.firebase.model;

public class Announce
{
    public String key = "";
    public String titleVi = "";
    public String titleEn = "";
    public String photoUrlVi = "";
    public String photoUrlEn = "";

    public String contentVi = "";
    public String contentEn = "";
    public String urlDetailVi = "";
    public String urlDetailEn = "";

    /**
     * Defaults: size 12, color "white", and both audience flags true, so a new announcement
     * targets everyone.
     */
    public int textSize = 12;
    public String color = "white"; //font color
    public long timestamp = 0L;
    public boolean targetFreeUser = true;
    public boolean targetPremiumUser = true;
}
