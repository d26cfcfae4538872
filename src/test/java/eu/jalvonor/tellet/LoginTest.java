package eu.jalvonor.tellet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import eu.jalvonor.tellet.activities.LoginActivity;
import eu.jalvonor.tellet.activities.MyTestsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    @Test
    public void emailLoginStoresTheUserAndOpensMyStudies() throws Exception {
        String email = newUser("1980-5-17");
        Intent next = logIn(email);
        assertEquals(MyTestsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mari Maasikas", context().getSharedPreferences("user_prefs", 0).getString("name", ""));
    }
}
