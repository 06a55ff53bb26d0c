package com.a.a.a.a.a.a;

/**
 * Stand-in for the billing library's purchase listener.
 */
public interface h {

    void a(l result, k purchase);
}
