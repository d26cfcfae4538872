/*
 * Drives StudyActivity under Robolectric and checks both its views and, through call, what the API
 * stored. Each test opens the activity with the extras StudyId, MyStudyId and action. The fields
 * email and mine are set by openMyStudy and read by stored, so stored gives the right user study
 * only after openMyStudy has run in the same test.
 */
package eu.jalvonor.tellet;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import eu.jalvonor.tellet.activities.StudyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A study: its texts, adding and removing it, and the user's dates, place, done mark and notes. */
public class StudyTest extends AppTestCase {

    /**
     * Set by openMyStudy; the first test declares its own local email instead.
     */
    private String email;
    /**
     * The _id that addstudy returns for the user's study, passed on as MyStudyId and as userstudy.
     */
    private int mine;

    /**
     * MyStudyId is 0 when the user has not added the study, as in the first test; settle runs once
     * setup is done and before the activity is returned.
     */
    private StudyActivity open(int studyId, int myStudyId, int action) {
        Intent intent = new Intent(context(), StudyActivity.class).putExtra("StudyId", studyId)
                .putExtra("MyStudyId", myStudyId).putExtra("action", action);
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, intent).setup().get();
        settle();
        return study;
    }

    /** Logs in a new user who has blood pressure among the studies. */
    private StudyActivity openMyStudy(int action) throws Exception {
        email = newUser("1970-2-3");
        // The study is added through call rather than through the screen, and its _id is kept for
        // open and stored.
        mine = call("addstudy", "email", email, "hash", hash(email), "id", "1").getInt("_id");
        logIn(email);
        return open(1, mine, action);
    }

    /**
     * Looks the study up by both the study id 1 and the user's study id.
     */
    private JSONObject stored() throws Exception {
        return call("study", "email", email, "hash", hash(email), "id", "1", "userstudy", "" + mine)
                .getJSONObject("UserStudy");
    }

    @Test
    public void aStudyIsShownAddedAndRemovedAfterTheConfirmation() throws Exception {
        String email = newUser("1970-2-3");
        logIn(email);
        // With MyStudyId 0, study 3 is not yet the user's, so the own-study section is gone and
        // the button offers to add it.
        StudyActivity study = open(3, 0, 0);
        View root = study.getWindow().getDecorView();
        assertEquals("Mammography", text(root, R.id.study_name));
        assertEquals("An X-ray of the breasts finds tumours too small to be felt.", text(root, R.id.study_why));
        assertEquals("A very small dose of radiation.", text(root, R.id.attribute_risks));
        assertEquals(View.GONE, study.findViewById(R.id.layout_mystudy).getVisibility());
        assertEquals(study.getString(R.string.add_to_my_studies), text(root, R.id.btn_studyaction));

        // The first click adds the study; the same button then offers removal, and the user's list
        // holds one entry with _study 3.
        click(study, R.id.btn_studyaction);
        assertEquals(View.VISIBLE, study.findViewById(R.id.layout_mystudy).getVisibility());
        assertEquals(study.getString(R.string.remove_my_studies), text(root, R.id.btn_studyaction));
        JSONObject added = call("userstudy", "email", email, "hash", hash(email)).getJSONArray("UserStudy").getJSONObject(0);
        assertEquals(3, added.getInt("_study"));

        // The second click only opens a confirmation; the activity finishes after the positive
        // button and settle, and the emptied list then answers "error".
        click(study, R.id.btn_studyaction);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(true, study.isFinishing());
        assertEquals("error", call("userstudy", "email", email, "hash", hash(email)).getString("result"));
    }

    @Test
    public void theDatesPlaceAndDescriptionAreStored() throws Exception {
        StudyActivity study = openMyStudy(0);
        click(study, R.id.mystudy_todo);
        // Picking the to-do date stores it at once, as the "Updated" toast shows.
        pickDate(2027, 2, 14);
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        click(study, R.id.mystudy_notification);
        // The asserts pin the stored forms: pickDate(2027, 2, 14) gives "2027-02-14", while
        // pickDate(2027, 2, 7) gives "2027-02-7", with a padded month but an unpadded day.
        pickDate(2027, 2, 7);
        click(study, R.id.attribute_location);
        // Item 1 of the location list must store, and show, "North Estonia Medical Centre".
        pickItem(1);
        type(study, R.id.mystudy_description, "Ask about the pills");
        click(study, R.id.btn_description_save);
        JSONObject stored = stored();
        assertEquals("2027-02-14", stored.getString("todo"));
        assertEquals("2027-02-7", stored.getString("notification"));
        assertEquals("North Estonia Medical Centre", stored.getString("hospital"));
        assertEquals("Ask about the pills", stored.getString("description"));
        assertEquals("North Estonia Medical Centre", text(study.getWindow().getDecorView(), R.id.attribute_location));
    }

    @Test
    public void actionOneTicksTheDoneMarkAndTheBoxUnticksIt() throws Exception {
        // Action 1 stores done as 1 on opening, before any click; clicking the ticked box stores
        // 0.
        StudyActivity study = openMyStudy(1);
        assertEquals(true, ((CheckBox) study.findViewById(R.id.mystudy_done_checkbox)).isChecked());
        assertEquals(1, stored().getInt("done"));
        click(study, R.id.mystudy_done_checkbox);
        assertEquals(0, stored().getInt("done"));
    }
}
