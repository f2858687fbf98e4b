// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

/** An answer with a nonzero retCode; data may still be sent with it. */
public class Refusal extends Exception {
    private static final long serialVersionUID = 1L;
    public static final int FAIL = 1;
    public static final int TOKEN = 1000;
    public static final int NOT_REGISTERED = 1002;
    public static final int ELSEWHERE = 2004;

    public final int code;
    public final Object data;

    public Refusal(int code, String msg, Object data) {
        super(msg, null, false, false);
        this.code = code;
        this.data = data;
    }

    public Refusal(int code, String msg) {
        this(code, msg, null);
    }

    public static Refusal fail(String msg) {
        return new Refusal(FAIL, msg);
    }
}
