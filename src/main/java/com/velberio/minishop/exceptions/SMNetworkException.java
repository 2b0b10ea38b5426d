/*
 * Exception with an empty message whose error type is NETWORK_ERROR.
 */
package com.velberio.minishop.exceptions;

import app.util3.ApiErrorCode;

public class SMNetworkException extends SMException
{
    public SMNetworkException() {
        // The implicit super() call leaves the message empty before the type is replaced.
        errorType = ApiErrorCode.NETWORK_ERROR;
    }
}
