// Local stand-in for com.android.billingclient.api.SkuDetails, not the real Play Billing library class.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Details of a product, read from a JSON object (productId, type, title, description, price). */
public class SkuDetails {

    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getPrice() {
        return json.optString("price");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
