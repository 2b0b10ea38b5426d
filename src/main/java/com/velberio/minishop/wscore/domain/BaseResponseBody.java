package com.velberio.minishop.wscore.domain;

import app.util3.ApiErrorCode;

/**
 * Envelope of every Retrofit answer of the backend: an error code ("OK" on success), its message
 * and the data.
 */
public class BaseResponseBody<T> {
    private String errorCode;
    private String errorMsg;
    private T data;

    public boolean isSuccess() {
        return ApiErrorCode.OK.name().equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
