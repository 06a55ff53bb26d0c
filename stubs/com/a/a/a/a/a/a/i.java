package com.a.a.a.a.a.a;

/**
 * Stand-in for the billing library's setup listener.
 */
public interface i {

    void a(l result);
}
