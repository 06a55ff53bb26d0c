package com.a.a.a.a.a.a;

/**
 * Stand-in for the billing library's purchase: b() is the sku bought.
 */
public class k {

    private final String sku;

    public k(String sku) {
        this.sku = sku;
    }

    public String b() {
        return sku;
    }
}
