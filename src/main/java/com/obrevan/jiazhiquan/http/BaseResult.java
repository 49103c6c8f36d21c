/*
 * The Gson converter set up in ApiClient fills the private fields from the JSON by field name, so
 * success and data need no setters.
 */
package com.obrevan.jiazhiquan.http;

/**
 * The envelope of every server answer: success flag, status code, error message and data.
 * A status code of 401 means the token is no longer valid.
 */
public class BaseResult<T> {
    public static final int TOKEN_INVALID = 401;

    private boolean success;
    private int statusCode;
    private String errorMessage;
    private T data;

    public BaseResult() {
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Checks only the status code, not success, so a 401 counts as token-invalid whatever the
     * success flag says. A missing statusCode leaves 0, which is not 401.
     */
    public boolean isTokenInvalid() {
        return statusCode == TOKEN_INVALID;
    }

    public T getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
