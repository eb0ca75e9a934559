// Stand-in for the WeChat open SDK: WeChat's answer to a request, with its type and error code.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
