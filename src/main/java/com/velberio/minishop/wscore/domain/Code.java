/*
 * Verification code record read by Util.compareCode, which treats code 0 as no code and compares
 * deviceid and timestamp.
 */
package com.velberio.minishop.wscore.domain;

public class Code {
	
	public String uid = "";
	public String email = "";
	public String deviceid = "";
	public int code = 0;
	public long timestamp = 0L;
	
	public Code() {
		
	}
	
	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public int getCode() {
		return code;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
