package com.velberio.minishop.dto;

/**
 * Body of the request that adds this device's user to a store, sent as JSON.
 */
public class AddNewUserDto {
}
