/*
 * Base unchecked exception that pairs a message with an ApiErrorCode, defaulting to GENERAL_ERR;
 * subclasses set the code by name or directly.
 */
package com.velberio.minishop.exceptions;

import app.util3.ApiErrorCode;

public class SMException extends RuntimeException
{
    /**
     * Protected so subclasses can assign their code in their own constructors.
     */
    protected ApiErrorCode errorType = ApiErrorCode.GENERAL_ERR;
    public SMException() {super("");}

    public ApiErrorCode getErrorType()
    {
        return errorType;
    }

    public SMException(String message)
    {
        super(message);
    }

    /**
     * The code arrives as a string and is converted by ApiErrorCode.parse, so subclasses pass an
     * enum constant's name().
     */
    public SMException(String errorType, String errorMessage)
    {
        super(errorMessage);
        this.errorType = ApiErrorCode.parse(errorType);
    }

    public SMException(Throwable cause, String message)
    {
        super(message, cause);
    }

    public SMException(Throwable cause)
    {
        super(cause);
    }
}
