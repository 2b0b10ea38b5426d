package com.velberio.minishop.dto;

/**
 * A Play purchase sent to the web service for verification, as JSON.
 */
public class InAppPurchaseRequest {
    private String purchaseToken;
    private String signature;
    private String sku;
    private String orderId;
    private String publicKey;
    private String encryptedSignedData;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getEncryptedSignedData() {
        return encryptedSignedData;
    }

    public void setEncryptedSignedData(String encryptedSignedData) {
        this.encryptedSignedData = encryptedSignedData;
    }
}
