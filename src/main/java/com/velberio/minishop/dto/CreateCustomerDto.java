package com.velberio.minishop.dto;

/**
 * Body of the web service call that creates a customer.
 */
public class CreateCustomerDto {
}
