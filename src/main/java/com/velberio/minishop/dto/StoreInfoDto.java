package com.velberio.minishop.dto;

import java.io.Serializable;

/**
 * The store's own record on the backend.
 */
public class StoreInfoDto implements Serializable {
    public String aliasId;
    public String name;
    public String address;
    public String phoneNumber;
    public String logoUrl;
    public String websiteUrl;
    public String storeOwnerEmail;
}
