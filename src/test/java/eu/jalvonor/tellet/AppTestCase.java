package eu.jalvonor.tellet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.facebook.Session;

import eu.jalvonor.tellet.activities.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ApiServer;

/** Runs the app's own classes against the API server stand-in, one server per test JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ApiServer server;
    private static int users;

    @Before
    public void setUpServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("tellet.api", server.url());
        }
        // each ApiRequest runs at once, its reply waits on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Session.setActiveSession(null);
        System.clearProperty("facebook.id");
        System.clearProperty("facebook.name");
    }

    /** Runs the steps with the server down, as without a network: every request gets no reply. */
    protected static void offline(Runnable steps) throws Exception {
        int port = new java.net.URI(server.url()).getPort();
        server.stop();
        try {
            steps.run();
        } finally {
            server = ApiServer.start(port);
        }
    }

    /** Runs everything that waits on the main looper, replies included. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static JSONObject call(String action, String... keysAndValues) throws Exception {
        JSONObject jo = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) jo.put(keysAndValues[i], keysAndValues[i + 1]);
        return new JSONObject(server.answer(action, jo.toString()));
    }

    /** Registers a new user on the server: a woman born on the given day, password "secret". */
    protected static String newUser(String birthday) throws Exception {
        String email = "user" + (++users) + "@example.ee";
        call("register", "email", email, "hash", hash(email), "name", "Mari Maasikas",
                "country", "1", "gender", "2", "birthday", birthday);
        return email;
    }

    protected static String hash(String email) {
        return LoginActivity.md5(email + "YOUR_PASSWORD_SALT" + "secret");
    }

    /** Logs the user in through LoginActivity and returns the screen that it opens. */
    protected static Intent logIn(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, "secret");
        click(login, R.id.btn_login);
        return shadowOf(login).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Picks an item of the list dialog on screen (the app's pickers). */
    protected static void pickItem(int position) {
        settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        settle();
    }

    /** Sets the date picker on screen to the day and confirms it; month 1 is January. */
    protected static void pickDate(int year, int month, int day) {
        settle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
