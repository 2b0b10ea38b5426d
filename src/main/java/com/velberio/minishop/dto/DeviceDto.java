package com.velberio.minishop.dto;

/**
 * A device registered to a user of the store.
 */
public class DeviceDto {
    public long id;
    public String serialNum;
    public String model;
    public String os;
}
