/*
 * Keeps the message both in the public msg field and in getMessage, and chains the original cause.
 */
package com.obrevan.jiazhiquan.http;

/**
 * A request that failed before a server answer could be read; msg is the text shown to the user.
 */
public class ApiException extends RuntimeException {
    public String msg;

    public ApiException(String msg, Throwable cause) {
        super(msg, cause);
        this.msg = msg;
    }
}
