/*
 * Shared integer error codes. SUCCESS (0) and FAIL (1) mark a server response's success or
 * failure, while codes from 10000 upward name client-side failure categories such as parsing,
 * network, protocol, certificate, timeout and cancellation problems.
 */
package com.fenvovio.baselibrary.net.exception;

public interface ErrorType {
    /**
     * 成功
     */
    int SUCCESS = 0;
    /**
     * 接口错误(服务器错误)
     */
    int FAIL = 1;

    /**
     * 未知错误
     */
    int UNKNOWN = 10000;
    /**
     * 解析错误
     */
    int PARSE_ERROR = 10001;
    /**
     * 网络错误
     */
    int NETWORD_ERROR = 10002;
    /**
     * 协议出错
     */
    int HTTP_ERROR = 10003;

    /**
     * 证书出错
     */
    int SSL_ERROR = 10004;

    /**
     * 连接超时
     */
    int TIMEOUT_ERROR = 10005;
    int INVOKE_ERROR = 10006;
    int CAST_ERROR = 10007;
    /**
     * 请求取消
     */
    int REQUEST_CANCEL = 10008;
    /**
     * UnknownHostException
     */
    int UNKNOWNHOST_ERROR = 10009;

    /**
     * NullPointException
     */
    int NULLPOINTER_EXCEPTION = 10010;
}
