package com.velberio.minishop.dto;

/**
 * The device that signs in, as sent to the web service.
 */
public class DeviceInfoDto {
    public String deviceSerialNum;
    public String token;
    public String model;
    public String os;
    public String version;
    public int osVersion;
    public String languageCode;
    public int buildNumber;
}
