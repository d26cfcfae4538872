/*
 * Drives the login and registration screens against the test server, and registers a new user in
 * each test that needs one. Clicks go through the base helpers, which run the waiting replies on
 * the main looper, so each assertion after a click sees the toast or the started activity that the
 * reply produced. offline stops the server for one step, so that request gets no reply. The
 * Facebook identity comes from system properties, which the base class clears before each test.
 */
package eu.jalvonor.tellet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.facebook.Session;

import eu.jalvonor.tellet.activities.LoginActivity;
import eu.jalvonor.tellet.activities.MyTestsActivity;
import eu.jalvonor.tellet.activities.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in by e-mail and by Facebook, password recovery and registration. */
public class LoginTest extends AppTestCase {

    /**
     * Returns the text of the most recent toast, the message the last step left on screen.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks up an app string so that assertions compare against the current translations.
     */
    private static String string(int id) {
        return context().getString(id);
    }

    @Test
    public void emailLoginStoresTheUserAndOpensMyStudies() throws Exception {
        // The server stores the user first, so the login has a real account to match.
        String email = newUser("1980-5-17");
        Intent next = logIn(email);
        assertEquals(MyTestsActivity.class.getName(), next.getComponent().getClassName());
        // The name comes from the server's reply, since the login form holds only the email and
        // the password.
        assertEquals("Mari Maasikas", context().getSharedPreferences("user_prefs", 0).getString("name", ""));
        assertEquals(hash(email), context().getSharedPreferences("user_prefs", 0).getString("hash", ""));
    }

    @Test
    public void emailLoginChecksTheFieldsAndShowsTheServersError() throws Exception {
        String email = newUser("1980-5-17");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty form raises two toasts: email_field_empty is among them, and email_wrong is the
        // last one shown.
        click(login, R.id.btn_login);
        assertEquals(true, ShadowToast.showedToast(string(R.string.email_field_empty)));
        assertEquals(string(R.string.email_wrong), toast());
        // An address of this shape is refused with the same email_wrong message.
        type(login, R.id.email, "mari@example");
        click(login, R.id.btn_login);
        assertEquals(string(R.string.email_wrong), toast());
        type(login, R.id.email, email);
        click(login, R.id.btn_login);
        assertEquals(string(R.string.password_field_empty), toast());
        // A wrong password reaches the server, and the server's own message is shown as it stands.
        type(login, R.id.password, "wrong");
        click(login, R.id.btn_login);
        assertEquals("Wrong email or password", toast());
        // With no reply, the generic error string is shown and no screen is started.
        offline(() -> click(login, R.id.btn_login));
        assertEquals(string(R.string.error), toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aStoredUserGoesStraightToMyStudies() {
        // An email and a hash in the preferences are enough for the screen to move on and close
        // itself.
        context().getSharedPreferences("user_prefs", 0).edit()
                .putString("email", "mari@example.ee").putString("hash", "abc").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MyTestsActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, login.isFinishing());
    }

    @Test
    public void recoveryShowsTheFieldThenPostsTheEmail() throws Exception {
        String email = newUser("1980-5-17");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first click only reveals the field and relabels the button as send; the later clicks
        // post.
        click(login, R.id.btn_gorecovery);
        assertEquals(View.VISIBLE, login.findViewById(R.id.recovery).getVisibility());
        assertEquals(string(R.string.send), text(login.getWindow().getDecorView(), R.id.btn_gorecovery));
        type(login, R.id.recovery, "not-an-email");
        click(login, R.id.btn_gorecovery);
        assertEquals(string(R.string.email_wrong), toast());
        type(login, R.id.recovery, email);
        click(login, R.id.btn_gorecovery);
        assertEquals("A new password was sent to " + email, toast());
        offline(() -> click(login, R.id.btn_gorecovery));
        assertEquals(string(R.string.error), toast());
        // After the no-reply case, the latest dialog is no longer showing.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    /** Fills the registration form through its pickers; the password is "secret". */
    private static RegistrationActivity register(Intent intent, String email, int birthYear) {
        // Picking gender item 1 gives the label "Naine", checked below. Month 3 in pickDate is
        // March, and the date field leaves the day unpadded, as in 2004-03-9.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        type(registration, R.id.register_email, email);
        type(registration, R.id.register_password, "secret");
        type(registration, R.id.register_passwordrepeat, "secret");
        click(registration, R.id.register_gender);
        pickItem(1);
        click(registration, R.id.register_country);
        pickItem(0);
        click(registration, R.id.register_birthdate);
        pickDate(birthYear, 3, 9);
        return registration;
    }

    /**
     * Clicks register, then expects the given message and no started screen.
     */
    private static void assertRefused(RegistrationActivity registration, int message) {
        click(registration, R.id.btn_register);
        assertEquals(string(message), toast());
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void registrationChecksTheFormThenLogsTheNewUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_goregister);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());

        RegistrationActivity registration = register(intent, "kati@example.ee", 2004);
        assertEquals("Naine", text(registration.getWindow().getDecorView(), R.id.register_gender));
        assertEquals("2004-03-9", text(registration.getWindow().getDecorView(), R.id.register_birthdate));
        // A 2004 birth date is refused with birthday_wrong, while the 1975 date picked next
        // passes.
        assertRefused(registration, R.string.birthday_wrong);
        click(registration, R.id.register_birthdate);
        pickDate(1975, 3, 9);
        // Each refusal is cleared before the next one is shown, which fixes the order of the
        // checks: birthday, then matching passwords, then name.
        type(registration, R.id.register_passwordrepeat, "other");
        assertRefused(registration, R.string.password_does_not_match);
        type(registration, R.id.register_passwordrepeat, "secret");
        assertRefused(registration, R.string.name_missing);
        type(registration, R.id.register_name, "Kati Karu");
        // While offline, the form passes its checks but the request gets no reply, which gives the
        // error string. The next click, with the server back, succeeds.
        offline(() -> assertRefused(registration, R.string.error));
        click(registration, R.id.btn_register);

        Intent relogin = shadowOf(registration).getNextStartedActivity();
        // Registration hands over to the login screen with action 3, and that screen logs in by
        // itself once it starts.
        assertEquals(3, relogin.getIntExtra("action", 0));
        LoginActivity auto = Robolectric.buildActivity(LoginActivity.class, relogin).setup().get();
        // settle lets the automatic login's reply arrive before the started screen is read.
        settle();
        assertEquals(MyTestsActivity.class.getName(),
                shadowOf(auto).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Kati Karu", context().getSharedPreferences("user_prefs", 0).getString("name", ""));
        // The stored birthday is the form's string, with the month padded and the day not:
        // 1975-03-9.
        assertEquals("1975-03-9", context().getSharedPreferences("user_prefs", 0).getString("birthday", ""));
    }

    @Test
    public void registrationWantsABirthdayAndAGender() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.register_email, "juku@example.ee");
        type(registration, R.id.register_password, "secret");
        type(registration, R.id.register_passwordrepeat, "secret");
        type(registration, R.id.register_name, "Juku");
        // With no date picked, the birthday check fires before the gender check.
        assertRefused(registration, R.string.birthday_missing);
        click(registration, R.id.register_birthdate);
        pickDate(1990, 1, 2);
        assertRefused(registration, R.string.gender_missing);
        // The back button returns to the login screen with action 2.
        click(registration, R.id.btn_registerBack);
        Intent back = shadowOf(registration).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("action", 0));
    }

    private static Intent facebookLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_gofacebook);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void facebookLoginOfAnUnknownUserRegistersAndLinksTheAccount() throws Exception {
        // These properties supply the Facebook id and name that the login screen sees.
        System.setProperty("facebook.id", "100200300");
        System.setProperty("facebook.name", "Mari Facebook");
        Intent intent = facebookLogin();
        // An id the server does not know leads to registration, with the Facebook name filled in.
        assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());
        RegistrationActivity registration = register(intent, "fb@example.ee", 1985);
        assertEquals("Mari Facebook", text(registration.getWindow().getDecorView(), R.id.register_name));
        click(registration, R.id.btn_register);
        assertEquals(string(R.string.user_created), toast());

        // Clearing the session and the preferences makes the second login start from nothing.
        // Reaching the main screen therefore shows that the server linked this id to the account
        // just created.
        Session.setActiveSession(null);
        context().getSharedPreferences("user_prefs", 0).edit().clear().commit();
        assertEquals(MyTestsActivity.class.getName(), facebookLogin().getComponent().getClassName());
        assertEquals("fb@example.ee", context().getSharedPreferences("user_prefs", 0).getString("email", ""));
        assertEquals("100200300", context().getSharedPreferences("user_prefs", 0).getString("facebook", ""));
    }
}
