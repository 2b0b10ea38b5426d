package com.velberio.minishop.dto;

/**
 * The backend's answer to a licence check: the licence type, its expiry (milliseconds since the
 * epoch, null when it never expires), the store's name and its owner's e-mail.
 */
public class CheckLincenseResultDto {
    private String licenseType;
    private Long expirationTimeStamp;
    private String storeName;
    private String ownerAccountEmail;

    public String getLicenseType() {
        return licenseType;
    }

    public Long getExpirationTimeStamp() {
        return expirationTimeStamp;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getOwnerAccountEmail() {
        return ownerAccountEmail;
    }

    /** A licensed item type with a limit. */
    public enum LicenseItem {
        DEVICE, PRODUCT, LINKED_ACCOUNT
    }

    /** One limit of the licence: the item, its current count, its threshold and whether it is over. */
    public static class Detail {
        public LicenseItem item;
        public String current;
        public String threshold;
        public boolean isOverLimit;
    }
}
