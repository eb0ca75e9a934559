package com.talralor.znlock.library.api;

/**
 * A server answer with an error code; the message is the server's, for the user.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
