package com.velberio.minishop.dto;

/**
 * Answer of the web service to a return of products.
 */
public class ReturnProductResponse {
}
