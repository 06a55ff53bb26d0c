package com.a.a.a.a.a;

/**
 * Stand-in for the billing library's product: a() is the sku.
 */
public interface b {

    String a();
}
