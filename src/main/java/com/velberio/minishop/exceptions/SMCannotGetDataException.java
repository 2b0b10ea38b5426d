/*
 * Unchecked exception that inherits SMException's empty message and GENERAL_ERR error type.
 */
package com.velberio.minishop.exceptions;

public class SMCannotGetDataException extends SMException
{
}
