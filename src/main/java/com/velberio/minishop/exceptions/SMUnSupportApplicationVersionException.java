/*
 * Exception with an empty message whose error type is UN_SUPPORT_APPLICATION_VERSION, set through
 * SMException's name-parsing constructor.
 */
package com.velberio.minishop.exceptions;

import app.util3.ApiErrorCode;

public class SMUnSupportApplicationVersionException extends SMException
{
    public SMUnSupportApplicationVersionException()
    {
        super( ApiErrorCode.UN_SUPPORT_APPLICATION_VERSION.name(),"");
    }
}
