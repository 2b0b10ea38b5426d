// Local stand-in for com.facebook.AccessToken, not the real Facebook SDK class.
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The stand-in keeps no current token: a login's token goes to its callback only. */
public final class AccessToken {

    private final String token;
    private final Set<String> permissions;

    public AccessToken(String token, Set<String> permissions) {
        this.token = token;
        this.permissions = permissions == null ? Collections.<String>emptySet() : new HashSet<>(permissions);
    }

    /** Always null. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return Collections.unmodifiableSet(permissions);
    }
}
