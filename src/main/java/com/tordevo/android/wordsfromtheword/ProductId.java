/*
 * Defines the single ads-removal product with its sku, title and description; a() returns the sku,
 * and the title and description are stored but not read here.
 */
package com.tordevo.android.wordsfromtheword;

import com.a.a.a.a.a.b;

public enum ProductId implements b {

    DISABLE_ADS("wordsfromtheword.ads.disable", "Disable ads", "Remove all ads from the game");

    ProductId(String sku, String title, String description) {
        this.sku = sku;
        this.title = title;
        this.description = description;
    }

    private String sku;
    private String title;
    private String description;

    @Override
    public String a() {
        return sku;
    }
}
