// Local stand-in for com.facebook.HttpMethod, not the real Facebook SDK class.
package com.facebook;

public enum HttpMethod {
    POST
}
