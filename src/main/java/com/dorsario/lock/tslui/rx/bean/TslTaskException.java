/*
 * Exception that carries a failed response's error code and message. getMessage returns the
 * toString form, so logs show both fields.
 */
package com.dorsario.lock.tslui.rx.bean;

/**
 * rx 异步任务执行错误
 */
public class TslTaskException extends Exception {
    private static final long serialVersionUID = 9106188399276740144L;

    public int status;
    public String desc;

    public TslTaskException(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    @Override
    public String getMessage() {
        return this.toString();
    }

    @Override
    public String toString() {
        return "TslTaskException{" +
                "status_code=" + status +
                ", desc='" + desc + '\'' +
                '}';
    }
}
