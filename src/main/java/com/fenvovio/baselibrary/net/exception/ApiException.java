package com.fenvovio.baselibrary.net.exception;

/**
 * A failed call: the server's code and message (or one of the local codes of ErrorType) and
 * whatever data the server sent with the failure.
 */
public class ApiException extends Exception {

    public int code;
    public String message;
    private Object data;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
        this.message = cause == null ? null : cause.getMessage();
    }

    public ApiException(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
