// Local stand-in for com.google.firebase.auth.GetTokenResult, not the real Firebase library class.
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
