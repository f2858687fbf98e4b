package com.fenvovio.baselibrary.net;

import com.fenvovio.baselibrary.net.exception.ErrorType;

/**
 * The server's answer to every call: its code, its message and the data.
 */
public class ResponseResult<T> {

    private int retCode;
    private String retMsg;
    private T data;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public T getData() {
        return data;
    }

    public boolean isRequestSuccess() {
        return retCode == ErrorType.SUCCESS;
    }
}
