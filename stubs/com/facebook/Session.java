/*
 * Stand-in for the Facebook SDK's Session (a sign-in service that is not rebuilt here).
 * It signs in the one account named by the system properties facebook.id and facebook.name;
 * with none set, opening fails with CLOSED_LOGIN_FAILED and the callback still runs.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    private static Session activeSession;

    private SessionState state = SessionState.CREATED;

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** This stand-in keeps no token cache, so there is never a session to restore. */
    public static Session restoreSession(Context context, Object tokenCachingStrategy,
            StatusCallback callback, Bundle bundle) {
        return null;
    }

    public static void saveSession(Session session, Bundle bundle) {
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        setActiveSession(session);
        session.openForRead(new OpenRequest(activity).setCallback(callback));
        return session;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    /** The sign-in answers later on the main thread, as the real one does after its login screen. */
    public void openForRead(final OpenRequest request) {
        final Exception failure;
        if (System.getProperty("facebook.id") != null) {
            state = SessionState.OPENED;
            failure = null;
        } else {
            state = SessionState.CLOSED_LOGIN_FAILED;
            failure = new Exception("no Facebook account is set on this machine");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (request.callback != null) request.callback.call(Session.this, state, failure);
            }
        });
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
    }
}
