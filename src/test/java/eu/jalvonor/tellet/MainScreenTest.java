/*
 * Exercises the main screen's three pages against the test server. Each test places data on the
 * server directly through call, opens the screen after a real login, and reads the page views
 * through their adapters and the stored preferences. open logs in first because the pages read the
 * stored user. The settle after setup lets the pages' replies arrive before anything is checked.
 */
package eu.jalvonor.tellet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;

import eu.jalvonor.tellet.activities.LoginActivity;
import eu.jalvonor.tellet.activities.MyTestsActivity;
import eu.jalvonor.tellet.activities.StudyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, my studies, all studies and the profile with its diseases. */
public class MainScreenTest extends AppTestCase {

    /**
     * Set by openAsUserWithStudies so that the test can refer to the user and to the two link ids
     * afterwards.
     */
    private String email;
    private int planned, done;

    /** A woman of 56 with two studies: blood pressure planned, colorectal screening done. */
    private MyTestsActivity openAsUserWithStudies() throws Exception {
        email = newUser("1970-2-3");
        planned = call("addstudy", "email", email, "hash", hash(email), "id", "1").getInt("_id");
        call("userstudyupdate", "email", email, "hash", hash(email), "id", "" + planned, "todo", "2027-01-10");
        done = call("addstudy", "email", email, "hash", hash(email), "id", "4").getInt("_id");
        call("userstudyupdate", "email", email, "hash", hash(email), "id", "" + done, "todo", "2026-03-01");
        // The done mark is set after the date, so the row shows the same date under a Done label.
        call("userstudyupdate", "email", email, "hash", hash(email), "id", "" + done, "done", "1");
        return open(email);
    }

    private static MyTestsActivity open(String email) {
        // The login stores the user in the preferences, which the pages read when they load.
        logIn(email);
        MyTestsActivity main = Robolectric.buildActivity(MyTestsActivity.class).setup().get();
        settle();
        return main;
    }

    private static View row(MyTestsActivity main, int list, int position) {
        ListView listView = (ListView) main.findViewById(list);
        // Builds the row from the adapter without a recycled view, so each call gives a fresh row
        // that reflects the current data.
        return listView.getAdapter().getView(position, null, listView);
    }

    /**
     * A row counts as screening only if its screening label is visible and its card was built from
     * the yellow background.
     */
    private static boolean isScreening(View row) {
        return row.findViewById(R.id.mytest_item_screening).getVisibility() == View.VISIBLE
                && shadowOf(row.findViewById(R.id.mytest_item).getBackground()).getCreatedFromResId()
                        == R.drawable.card_backgroundyellow;
    }

    private static JSONObject userStudy(String email, int id) throws Exception {
        // Reads the link back from the server, always asking under study id 4, the study linked as
        // done.
        return call("study", "email", email, "hash", hash(email), "id", "4", "userstudy", "" + id)
                .getJSONObject("UserStudy");
    }

    @Test
    public void theTabsSwitchThePages() throws Exception {
        MyTestsActivity main = open(newUser("1980-5-17"));
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mytests_tabs);
        ViewPager pager = (ViewPager) main.findViewById(R.id.testspager);
        // The third tab carries the me string, and tab 2 moves the pager to the profile page.
        assertEquals(main.getString(R.string.me), ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        // settle runs the profile's reply before the profile's name is read.
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Mari Maasikas", text(main.getWindow().getDecorView(), R.id.user_name));
        tabs.getChildAt(1).performClick();
        // No settle is needed here, because only the pager position is checked.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void myStudiesListsDatesDoneMarksAndScreening() throws Exception {
        MyTestsActivity main = openAsUserWithStudies();
        assertEquals(2, ((ListView) main.findViewById(R.id.mytests_list)).getCount());
        View first = row(main, R.id.mytests_list, 0);
        assertEquals("Blood pressure", text(first, R.id.mytest_item_name));
        assertEquals("Planned: 2027-01-10", text(first, R.id.mytest_item_desc));
        assertEquals(false, ((CheckBox) first.findViewById(R.id.mytest_item_checkbox)).isChecked());
        assertEquals(true, isScreening(first));
        View second = row(main, R.id.mytests_list, 1);
        // The done row has done 1: it shows Done with its date, is ticked, and has no screening
        // mark.
        assertEquals("Done: 2026-03-01", text(second, R.id.mytest_item_desc));
        assertEquals(true, ((CheckBox) second.findViewById(R.id.mytest_item_checkbox)).isChecked());
        assertEquals(false, isScreening(second));
    }

    @Test
    public void myStudiesShowsTheEmptyViewWhenTheServerHasNone() throws Exception {
        MyTestsActivity main = open(newUser("1980-5-17"));
        // With no studies, the empty view shows and the server's message arrives as a toast.
        assertEquals(View.VISIBLE, main.findViewById(R.id.textview_mytests_empty).getVisibility());
        assertEquals("You have no studies yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myStudiesOpensAStudyAndTicksAndUnticksIt() throws Exception {
        MyTestsActivity main = openAsUserWithStudies();
        ListView list = (ListView) main.findViewById(R.id.mytests_list);
        // Clicking row 1 opens the study with study id 4 and that row's link id.
        list.performItemClick(row(main, R.id.mytests_list, 1), 1, 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("StudyId", 0));
        assertEquals(done, opened.getIntExtra("MyStudyId", 0));

        // Ticking the unticked row opens the study with action 1 and the planned link id.
        // StudyActivity then posts the mark itself once the study has loaded.
        row(main, R.id.mytests_list, 0).findViewById(R.id.mytest_item_checkbox).performClick();
        Intent ticked = shadowOf(main).getNextStartedActivity();
        assertEquals(1, ticked.getIntExtra("action", 0));
        assertEquals(planned, ticked.getIntExtra("MyStudyId", 0));

        // Unticking the done row posts done 0, which is confirmed on the server, and then starts
        // the main screen again.
        row(main, R.id.mytests_list, 1).findViewById(R.id.mytest_item_checkbox).performClick();
        settle();
        assertEquals(0, userStudy(email, done).getInt("done"));
        assertEquals(MyTestsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allStudiesMarksTheScreeningForTheUsersAgeAndOpensAStudy() throws Exception {
        MyTestsActivity main = openAsUserWithStudies();
        ListView list = (ListView) main.findViewById(R.id.alltests_list);
        // The server offers five studies, and the pattern records which of them are screening for
        // a woman born in 1970.
        assertEquals(5, list.getCount());
        boolean[] screening = {true, true, true, false, true};
        for (int i = 0; i < 5; i++) assertEquals(screening[i], isScreening(row(main, R.id.alltests_list, i)));
        // Row 2 is Mammography with study id 3; this list passes the name as well as the id.
        list.performItemClick(row(main, R.id.alltests_list, 2), 2, 2);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("Mammography", opened.getStringExtra("StudyName"));
        assertEquals(3, opened.getIntExtra("StudyId", 0));
    }

    @Test
    public void theListsAndTheProfileShowAnErrorOrNoReply() throws Exception {
        logIn(newUser("1980-5-17"));
        // With a stale hash the pages receive error replies, and the info view shows.
        context().getSharedPreferences("user_prefs", 0).edit().putString("hash", "stale").remove("birthday").commit();
        MyTestsActivity main = Robolectric.buildActivity(MyTestsActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.textview_info).getVisibility());
        // With no replies at all, the info and empty views show on my studies, and opening the
        // profile shows the error string.
        offline(() -> {
            MyTestsActivity offline = Robolectric.buildActivity(MyTestsActivity.class).setup().get();
            settle();
            assertEquals(View.VISIBLE, offline.findViewById(R.id.textview_info).getVisibility());
            assertEquals(View.VISIBLE, offline.findViewById(R.id.textview_mytests_empty).getVisibility());
            ((ViewGroup) offline.findViewById(R.id.mytests_tabs)).getChildAt(2).performClick();
            settle();
            assertEquals(offline.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        });
    }

    private static MyTestsActivity profile(String email) {
        MyTestsActivity main = open(email);
        ((ViewGroup) main.findViewById(R.id.mytests_tabs)).getChildAt(2).performClick();
        // settle lets the profile's reply arrive before its fields are read.
        settle();
        return main;
    }

    @Test
    public void theProfileShowsTheUserRefreshedAndLogsOut() throws Exception {
        MyTestsActivity main = profile(newUser("1980-5-17"));
        View root = main.getWindow().getDecorView();
        // The profile refreshes the user when it loads and confirms this with the Updated toast.
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Woman", text(root, R.id.user_gender));
        assertEquals("1980-5-17", text(root, R.id.user_birthday));
        assertEquals("Estonia", text(root, R.id.user_country));
        // The account has no Facebook link yet, so the field offers connect.
        assertEquals(main.getString(R.string.connect), text(root, R.id.user_facebook));
        main.findViewById(R.id.textview_logout).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("action", 0));
        // Logging out sends the user to the login screen with action 2 and clears every stored
        // key.
        assertEquals(0, context().getSharedPreferences("user_prefs", 0).getAll().size());
    }

    @Test
    public void theProfileLinksFacebook() throws Exception {
        MyTestsActivity main = profile(newUser("1980-5-17"));
        main.findViewById(R.id.user_facebook).performClick();
        Intent connect = shadowOf(main).getNextStartedActivity();
        // Connect opens the login screen with action 1.
        assertEquals(1, connect.getIntExtra("action", 0));
        System.setProperty("facebook.id", "555");
        Session.setActiveSession(null); // as in a later run of the app that started logged in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, connect).setup().get();
        settle();
        assertEquals(MyTestsActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login screen stores the newly linked id.
        assertEquals("555", context().getSharedPreferences("user_prefs", 0).getString("facebook", ""));
    }

    @Test
    public void theProfileListsAddsAndRemovesDiseases() throws Exception {
        String email = newUser("1980-5-17");
        // Disease 5 is added on the server before the profile loads, so the list starts with one
        // row.
        call("diseaseadd", "email", email, "hash", hash(email), "id", "5");
        MyTestsActivity main = profile(email);
        ViewGroup diseases = (ViewGroup) main.findViewById(R.id.layout_diseases);
        assertEquals(1, diseases.getChildCount());
        assertEquals("Diabetes", text(diseases.getChildAt(0), R.id.disease_name));

        main.findViewById(R.id.textview_disease_add).performClick();
        // Item 1 of the picker is Cervical cancer, and its row is added after the existing one.
        pickItem(1);
        assertEquals(2, diseases.getChildCount());
        assertEquals("Cervical cancer", text(diseases.getChildAt(1), R.id.disease_name));

        // Removing the first row leaves one, and the preferences then hold only disease id 2, as a
        // JSON array.
        diseases.getChildAt(0).findViewById(R.id.disease_remove).performClick();
        settle();
        assertEquals(1, diseases.getChildCount());
        assertEquals("Cervical cancer", text(diseases.getChildAt(0), R.id.disease_name));
        SharedPreferences prefs = context().getSharedPreferences("user_prefs", 0);
        assertEquals("[{\"_disease\":2}]", prefs.getString("joDiseaseArrayId", ""));

        // With a stale hash, the disease picker opens with no items.
        prefs.edit().putString("hash", "stale").commit();
        main.findViewById(R.id.textview_disease_add).performClick();
        settle();
        assertEquals(0, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    }
}
