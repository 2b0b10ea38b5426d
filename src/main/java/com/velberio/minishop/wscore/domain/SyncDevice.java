/*
 * Record for one device in a sync group: owner uid, device id and name, token, role and last sync
 * time. role starts at 0, which equals ROLE_SEEDER.
 */
package com.velberio.minishop.wscore.domain;

public class SyncDevice {
	public static final int ROLE_SEEDER = 0;
	public static final int ROLE_MASTER = 1;
	public String uid = "";
	public String deviceid = "";
	public String devicename = "";
	public String token = "";
	public int role = 0;
	public long lastsync = 0L;
	
	public SyncDevice() {
		
	}

	public String getUid() {
		return uid;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getDevicename() {
		return devicename;
	}

	public String getToken() {
		return token;
	}

	public int getRole() {
		return role;
	}

	public long getLastsync() {
		return lastsync;
	}
}
