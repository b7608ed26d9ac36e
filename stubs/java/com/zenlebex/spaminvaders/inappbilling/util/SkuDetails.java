// Stand-in for the in-app billing sample's SkuDetails: a product of the billing stand-in, its id as its title.
package com.zenlebex.spaminvaders.inappbilling.util;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return sku;
    }

    public String getPrice() {
        return "0.99";
    }

    public String getDescription() {
        return "Stand-in product " + sku;
    }
}
