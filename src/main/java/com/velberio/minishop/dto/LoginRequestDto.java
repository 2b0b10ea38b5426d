package com.velberio.minishop.dto;

/**
 * A login to one store, as sent to the web service: the device and the store's alias id.
 */
public class LoginRequestDto {
    public DeviceInfoDto deviceInfo;
    public String storeAliasId;
}
