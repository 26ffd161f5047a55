// Stand-in for Play Billing's product details: a sku from the stand-in's catalogue and its price.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Gives the sku itself, where the real class gives the product's description text.
     */
    public String getDescription() {
        return sku;
    }

    public String getIconUrl() {
        return "";
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", price=" + price + "}";
    }
}
