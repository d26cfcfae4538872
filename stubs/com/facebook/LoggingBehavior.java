/* Stand-in for the Facebook SDK's logging switches (a sign-in service that is not rebuilt here). */
package com.facebook;

public enum LoggingBehavior {
    INCLUDE_ACCESS_TOKENS
}
