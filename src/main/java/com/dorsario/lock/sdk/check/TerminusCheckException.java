/*
 * Checked exception for a failed authorization check; the no-argument form uses a fixed message.
 */
package com.dorsario.lock.sdk.check;

public class TerminusCheckException extends Exception {

    public TerminusCheckException() {
        super("the SDK is not authorized");
    }

    public TerminusCheckException(String message) {
        super(message);
    }
}
