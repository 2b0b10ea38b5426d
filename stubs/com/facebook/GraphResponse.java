// Local stand-in for com.facebook.GraphResponse, not the real Facebook SDK class.
package com.facebook;

/** Always an error response: the Graph API cannot be reached here. */
public class GraphResponse {

    private final String message;

    GraphResponse(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "GraphResponse{error: " + message + "}";
    }
}
