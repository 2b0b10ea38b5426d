package com.velberio.minishop.dto;

import com.velberio.minishop.domain.dbobjects.UserObject;

/**
 * What the backend answers to a login: the session of one user of one store.
 */
public class LoginResultDto {
    public String ownerAccountId;
    /** The backend token of this session; a later start resumes the session with it. */
    public String token;
    /** The user of this device in the store, as the users table holds it. */
    public UserObject currentUser;
}
