// Stand-in for the in-app billing sample's Purchase: a product granted by the billing stand-in.
package com.zenlebex.spaminvaders.inappbilling.util;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
