package com.a.a.a.a.a.a;

/**
 * Stand-in for the billing library's inventory; it holds no purchase.
 */
public class m {

    /**
     * The purchase of the sku, null when not bought.
     */
    public k a(String sku) {
        return null;
    }
}
