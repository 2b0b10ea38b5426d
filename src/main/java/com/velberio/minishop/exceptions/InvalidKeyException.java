/*
 * Checked exception that adds no fields or constructors and carries only a default, empty state.
 */
package com.velberio.minishop.exceptions;

public class InvalidKeyException extends Exception
{
    private static final long serialVersionUID = 1L;
}
