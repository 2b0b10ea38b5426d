/*
 * Exception with an empty message whose error type is NOT_ENABLE_PRINTER.
 */
package com.velberio.minishop.exceptions;

import app.util3.ApiErrorCode;

public class SMNotEnablePrinterException extends SMException
{
    public SMNotEnablePrinterException() {
        this.errorType = ApiErrorCode.NOT_ENABLE_PRINTER;
    }
}
