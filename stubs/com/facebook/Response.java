/* Stand-in for the Facebook SDK's Response (a sign-in service that is not rebuilt here). */
package com.facebook;

public class Response {
    private final Exception error;

    Response(Exception error) {
        this.error = error;
    }

    public Exception getError() {
        return error;
    }
}
