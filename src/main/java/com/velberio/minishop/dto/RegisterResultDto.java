package com.velberio.minishop.dto;

import com.velberio.minishop.domain.dbobjects.UserObject;

/**
 * What the backend answers to a device registration: the backend token and the signed-in user.
 */
public class RegisterResultDto {
    public String token;
    public UserObject currentUser;
}
