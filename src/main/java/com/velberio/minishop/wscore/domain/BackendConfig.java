/*
 * Constants for the backend server, notification server, survey form addresses, path names and the
 * verification code timeout.
 */
package com.velberio.minishop.wscore.domain;

public class BackendConfig {
	public static final String JAVA_SERVER = "http://backend.example:8080/sm";

	public static final String FCM_SERVER_URL = "https://fcm-server.example";
	public static final String SURVEY_EN_URL = "https://docs.google.com/forms/d/e/1FAIpQLSeK_V4dasxzFDGa9Ye7uNKcrXAT9qo54Fvs_8YwU3MtaA3Mfg/viewform";
	public static final String SURVEY_VN_URL = "https://docs.google.com/forms/d/e/1FAIpQLSdiOsD_omWG1KLwKbUGUb4U4ohVe6hX_kj2eEul2BRlw0pmmw/viewform";
	public static final String CODE_PATH = "codes";
    public static final String VIDEO_PATH = "videos";
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms, two hours; Util.compareCode rejects codes older than
     * this.
     */
    public static final long  CODE_TIMEOUT = 2*60*60*1000L;
    public static final String USER_PATH = "syncaccounts";
    public static final String DEVICE_PATH = "devices";
}
