/* Stand-in for the Facebook SDK's Settings (a sign-in service that is not rebuilt here). */
package com.facebook;

import java.util.EnumSet;

public final class Settings {
    private static final EnumSet<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
