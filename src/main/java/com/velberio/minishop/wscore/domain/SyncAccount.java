/*
 * Sync-account record with public fields and getters: uid, email, PIN code, full name, avatar URL,
 * device id and name, status and last sync time. status starts at 0, which equals
 * STATUS_NOT_REGISTERED.
 */
package com.velberio.minishop.wscore.domain;

public class SyncAccount {
	public static final int STATUS_NOT_REGISTERED = 0;
    public static final int STATUS_CONFIRMATION = 1;
    public static final int STATUS_PUSHING = 2;
    public static final int STATUS_CONFIRMATION_NEW_DEVICE = 3;
    /**
     * STATUS_FINISH is 100 rather than 4, so comparisons must use the constants, not assume
     * consecutive values.
     */
    public static final int STATUS_FINISH = 100;
    public static final int COMPARE_TYPE_NEW_SYNC = 0;
    public static final int COMPARE_TYPE_NEW_DEVICE = 1;
	public String uid = "";
	public String email = "";
	public String pincode = "";
	public String fullname = "";
	public String urlAvatar = "";
	public String deviceid = "";
	public String devicename = "";
	/**
	 * Meant to hold one of the STATUS_ values above.
	 */
	public int status = 0;
	public long lastsync = 0L;
	
	public SyncAccount(){}

	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}

	public String getPincode() {
		return pincode;
	}

	public String getFullname() {
		return fullname;
	}

	public String getUrlAvatar() {
		return urlAvatar;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getDevicename() {
		return devicename;
	}

	public int getStatus() {
		return status;
	}

	public long getLastsync() {
		return lastsync;
	}
}
