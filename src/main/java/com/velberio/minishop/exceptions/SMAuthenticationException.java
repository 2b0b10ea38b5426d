/*
 * Unchecked exception whose error type is always AUTHENTICATION_ERROR, passed by name to
 * SMException and parsed back there.
 */
package com.velberio.minishop.exceptions;

import app.util3.ApiErrorCode;

public class SMAuthenticationException extends SMException
{
    public SMAuthenticationException()
    {
        // The no-argument form gives an empty message but keeps the authentication error type.
        this("");
    }

    public SMAuthenticationException(String message)
    {
        super(ApiErrorCode.AUTHENTICATION_ERROR.name(), message);
    }
}
