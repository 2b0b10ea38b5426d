package com.velberio.minishop.dto;

/**
 * What the backend answers to a login: the session of one user of one store.
 */
public class LoginResultDto {
    public String ownerAccountId;
}
