// Stand-in for TakePhoto 4.0: a TakePhoto call, as its InvokeListener is asked about it.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
