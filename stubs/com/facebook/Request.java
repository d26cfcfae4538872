/*
 * Stand-in for the Facebook SDK's Request (a sign-in service that is not rebuilt here).
 * The me-request answers with the account named by the system properties facebook.id and
 * facebook.name while the session is open.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                final String id = System.getProperty("facebook.id");
                final String name = System.getProperty("facebook.name", "");
                if (!session.isOpened() || id == null) {
                    callback.onCompleted(null, new Response(new Exception("the session is not open")));
                    return;
                }
                callback.onCompleted(new GraphUser() {
                    public String getId() { return id; }
                    public String getName() { return name; }
                }, new Response(null));
            }
        });
    }
}
