/*
 * Treats every frame as final and reports it as result 0, whatever it contains.
 */
package com.dorsario.lock.library.response;

import com.dorsario.lock.library.Response;

public class AlwaysEndResponse extends Response {

    @Override
    protected boolean doIsEnd(String data) {
        return true;
    }

    @Override
    protected int doParse(String data) {
        return 0;
    }

    protected AlwaysEndResponse() {
        super(null);
    }
}
