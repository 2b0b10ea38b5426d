package com.velberio.minishop.dto;

/**
 * What the backend answers to a login: the session of one user of one store.
 */
public class LoginResultDto {
    public String ownerAccountId;
    /** The backend token of this session; a later start resumes the session with it. */
    public String token;
}
