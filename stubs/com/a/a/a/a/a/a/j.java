package com.a.a.a.a.a.a;

/**
 * Stand-in for the billing library's inventory listener.
 */
public interface j {

    void a(l result, m inventory);
}
