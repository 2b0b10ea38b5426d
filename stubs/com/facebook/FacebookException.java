// Local stand-in for com.facebook.FacebookException, not the real Facebook SDK class.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
