/*
 * Runs the app's launcher activity in Robolectric against an API server on a free loopback port,
 * then prints each visible text view of the screen. The server address goes into the system
 * property before the activity is built. The launcher class is not named here but found from the
 * package manager's launch intent.
 */
package eu.jalvonor.tellet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The start: Robolectric is the Android host. It starts the API server stand-in, points the
 * tellet.api setting at it, starts the manifest's launcher activity and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 takes a free port, so the real port is known only through server.url().
        ApiServer server = ApiServer.start(0);
        // Set before the activity is built below, so anything that reads this property during
        // setup sees this server.
        System.setProperty("tellet.api", server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("eu.jalvonor.tellet");
        // The launch intent names the launcher component; asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume until it is visible, so its
        // layout is in place before printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("API server stand-in at " + server.url());
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the view tree depth first, in child order; a view that is not VISIBLE is skipped with
     * its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text prints the hint in brackets, so an empty field with hint "Email" prints
            // "[Email]", and one with no hint prints "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
