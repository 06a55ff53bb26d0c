package com.a.a.a.a.a.a;

/**
 * Stand-in for the billing library's purchase: b() is the sku bought. The stand-in makes none.
 */
public interface k {

    String b();
}
