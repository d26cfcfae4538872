/* Stand-in for the Facebook SDK's session states (a sign-in service that is not rebuilt here). */
package com.facebook;

public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
