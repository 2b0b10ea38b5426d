package com.velberio.minishop.dto;

/**
 * Body of the request that adds this device's user to a store, sent as JSON.
 */
public class AddNewUserDto {
    /** The link token of the store, read from the QR code that another device of the store shows. */
    public String quickToken;
    public DeviceInfoDto deviceInfoDto;
}
