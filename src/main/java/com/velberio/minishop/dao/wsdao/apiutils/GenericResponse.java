package com.velberio.minishop.dao.wsdao.apiutils;

import app.util3.ApiErrorCode;

/**
 * Envelope of every APIClient answer: an error code ("OK" on success), its message and the data.
 */
public class GenericResponse<T> {
    private String errorCode;
    private String errorMsg;
    private T data;

    public static <T> GenericResponse<T> getNetworkError() {
        GenericResponse<T> response = new GenericResponse<>();
        response.errorCode = ApiErrorCode.NETWORK_ERROR.name();
        return response;
    }

    public boolean isSuccess() {
        return ApiErrorCode.OK.name().equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
