package com.a.a.a.a.a.a;

/**
 * Stand-in for the billing library's result: b() success, c() failure.
 */
public class l {

    public static final int OK = 0;
    public static final int ERROR = 6;

    private final int response;

    public l(int response) {
        this.response = response;
    }

    public boolean b() {
        return response == OK;
    }

    public boolean c() {
        return !b();
    }

    @Override
    public String toString() {
        return "response " + response;
    }
}
