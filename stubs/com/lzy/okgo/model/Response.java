/*
 * Replacement of OkGo 3.x's Response (com.lzy.okgo, not served by any registry): the converted body (none on
 * an error) with the HTTP status code and message (-1 and the exception's text when no answer came), and
 * the exception of a failed call.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final int code;
    private final String message;
    private final Throwable exception;

    public Response(T body, int code, String message) {
        this(body, code, message, null);
    }

    public Response(T body, int code, String message, Throwable exception) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
