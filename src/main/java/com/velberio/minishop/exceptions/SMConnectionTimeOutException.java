/*
 * Timeout exception that keeps a cause and message and the inherited GENERAL_ERR type.
 */
package com.velberio.minishop.exceptions;

public class SMConnectionTimeOutException extends SMException
{
    public SMConnectionTimeOutException(Throwable e, String message)
    {
        super(e, message);
    }
}
