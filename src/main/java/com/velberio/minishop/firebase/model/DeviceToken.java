/*
 * Record that links a device's push token to its owner uid, along with device name, OS, device id
 * and timestamp.
 */
package com.velberio.minishop.firebase.model;

public class DeviceToken
{
    public String key = "";
    public String name = "";
    public String os = "";
    public String deviceid = "";
    public String token = "";
    public String ownerUid = "";
    public long timestamp = 0L;

}
