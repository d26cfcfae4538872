/*
 * Shows one study and, when the server links it to the user, lets the user edit that link.
 * onCreate reads the ids from the intent, routes every control to onClick and posts a STUDY
 * request. Each reply arrives in updateUi, which fills the texts, sets mine from the reply's
 * UserStudy object, and handles the ADDSTUDY, REMOVESTUDY and USERSTUDYUPDATE outcomes. The fields
 * mine, myStudyId and hospitals change with each STUDY reply, so the controls always act on the
 * study that loaded last.
 */
package eu.jalvonor.tellet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import eu.jalvonor.tellet.R;
import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;
import eu.jalvonor.tellet.dialogs.DatePickerFragment;
import eu.jalvonor.tellet.dialogs.HospitalPickerFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One study with its texts. For one of the user's studies it also shows the todo and notification
 * dates, the place, the done mark and the description, each stored through USERSTUDYUPDATE.
 */
public class StudyActivity extends FragmentActivity implements LiveData,
		View.OnClickListener {

	/**
	 * studyId selects the study and myStudyId the user's link to it, which is 0 when the intent
	 * carries none. action is a one-time instruction from the caller. STUDY and ADDSTUDY replies
	 * overwrite myStudyId.
	 */
	int studyId, myStudyId, action;
	/**
	 * Stays false until a STUDY reply contains UserStudy. It decides whether the action button
	 * adds or removes the study, and whether the place can be picked.
	 */
	boolean mine = false;
	/**
	 * Place names from the last STUDY reply, handed to the place picker.
	 */
	ArrayList<String> hospitals = new ArrayList<String>();
	/**
	 * The context that toasts use. doneCheckboxClicked replaces it with the caller's context.
	 */
	Context context;
	TextView todo, notification, location;
	CheckBox done;
	EditText description;
	Button studyAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_study);
		context = this;

		Intent intent = getIntent();
		// A missing extra reads as 0, so a study opened without MyStudyId is requested with
		// userstudy 0.
		studyId = intent.getIntExtra("StudyId", 0);
		myStudyId = intent.getIntExtra("MyStudyId", 0);
		action = intent.getIntExtra("action", 0);
		if (intent.getStringExtra("StudyName") != null)
			((TextView) findViewById(R.id.study_name)).setText(intent.getStringExtra("StudyName"));

		todo = (TextView) findViewById(R.id.mystudy_todo);
		notification = (TextView) findViewById(R.id.mystudy_notification);
		location = (TextView) findViewById(R.id.attribute_location);
		done = (CheckBox) findViewById(R.id.mystudy_done_checkbox);
		description = (EditText) findViewById(R.id.mystudy_description);
		studyAction = (Button) findViewById(R.id.btn_studyaction);

		todo.setOnClickListener(this);
		notification.setOnClickListener(this);
		location.setOnClickListener(this);
		done.setOnClickListener(this);
		studyAction.setOnClickListener(this);
		findViewById(R.id.btn_description_save).setOnClickListener(this);

		fillContent();
	}

	private void fillContent() {
		// post adds the stored user to these keys, and the reply comes back to updateUi as STUDY.
		post(ApiCall.STUDY, "id", studyId, "userstudy", myStudyId);
	}

	/**
	 * Posts the done mark of a user study. The list calls it on an instance that is never started,
	 * so it keeps to the given context.
	 */
	public void doneCheckboxClicked(int myStudyId, String email, String hash,
			int userId, boolean checked, int language, int country,
			Context context) {
		this.context = context;
		JSONObject jo = new JSONObject();
		try {
			jo.put("email", email);
			jo.put("hash", hash);
			jo.put("userid", userId);
			jo.put("id", myStudyId);
			// The server receives 1 or 0, not a JSON boolean.
			jo.put("done", checked ? 1 : 0);
			jo.put("language", language);
			jo.put("country", country);
		} catch (Exception e) {
			// A failing put is only printed, and the request is still sent with the keys that were
			// set before the failure.
			e.printStackTrace();
		}
		// This instance is passed as the listener, so the reply reaches this instance's updateUi
		// even when the activity was never started.
		new ApiRequest(ApiCall.USERSTUDYUPDATE, this, context, "request", jo.toString()).execute();
	}

	/** Posts a request with the stored user and the given keys and values. */
	private void post(ApiCall call, Object... keysAndValues) {
		// If nothing is stored, the request carries an empty email, an empty hash and user id 0.
		SharedPreferences user = getSharedPreferences("user_prefs", MODE_PRIVATE);
		JSONObject jo = new JSONObject();
		try {
			jo.put("email", user.getString("email", ""));
			jo.put("hash", user.getString("hash", ""));
			jo.put("userid", user.getInt("userid", 0));
			// The arguments must alternate key and value. For example, post(STUDY, "id", 7,
			// "userstudy", 0) adds the keys id and userstudy.
			for (int i = 0; i < keysAndValues.length; i += 2)
				jo.put((String) keysAndValues[i], keysAndValues[i + 1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new ApiRequest(call, this, this, "request", jo.toString()).execute();
	}

	private void checkDone(boolean checked) {
		SharedPreferences user = getSharedPreferences("user_prefs", MODE_PRIVATE);
		// Language and country fall back to 1 when they are not stored.
		doneCheckboxClicked(myStudyId, user.getString("email", ""),
				user.getString("hash", ""), user.getInt("userid", 0), checked,
				user.getInt("language", 1), user.getInt("country", 1), this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_studyaction) {
			if (!mine) {
				// The server answers with the new link id, which updateUi handles under ADDSTUDY.
				post(ApiCall.ADDSTUDY, "id", studyId);
			} else {
				// Removal asks first, and only Yes posts REMOVESTUDY; that reply then closes the
				// screen.
				new AlertDialog.Builder(this)
						.setMessage(getString(R.string.confirm_remove_my_studies))
						.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								post(ApiCall.REMOVESTUDY, "id", myStudyId);
							}
						})
						.setNegativeButton(getString(R.string.no), null).show();
			}
		} else if (id == R.id.mystudy_todo || id == R.id.mystudy_notification) {
			DialogFragment newFragment = new DatePickerFragment((TextView) v,
					myStudyId, id == R.id.mystudy_todo ? 1 : 2, this, this);
			newFragment.show(getSupportFragmentManager(), "datePicker");
		} else if (id == R.id.attribute_location && mine) {
			// the place can be chosen for one of the user's studies only
			DialogFragment newFragment = new HospitalPickerFragment(hospitals,
					myStudyId, location, this, this);
			newFragment.show(getSupportFragmentManager(), "hospitalPicker");
		} else if (id == R.id.mystudy_done_checkbox) {
			// isChecked already holds the new state here, because a CompoundButton toggles itself
			// before its click listener runs.
			checkDone(done.isChecked());
		} else if (id == R.id.btn_description_save) {
			// The description is sent only when its save button is pressed, not while it is being
			// typed.
			post(ApiCall.USERSTUDYUPDATE, "id", myStudyId, "description", description.getText().toString());
		}
	}

	private void showText(int viewId, String text) {
		((TextView) findViewById(viewId)).setText(text);
	}

	@Override
	public void updateUi(String result, ApiCall type) {
		// no reply (no network): nothing to show, also on the list's never-started instance
		if (result == null)
			return;
		try {
			JSONObject jo = new JSONObject(result.toString());
			// Any reply whose result is error shows the server's message and stops there, whatever
			// the call type.
			if (jo.getString("result").equalsIgnoreCase("error")) {
				Toast.makeText(context, jo.getString("message"), Toast.LENGTH_SHORT).show();
				return;
			}
			switch (type) {
			case STUDY:
				JSONObject study = jo.getJSONObject("Study");
				showText(R.id.study_name, study.getString("name"));
				showText(R.id.study_why, study.getString("why"));
				showText(R.id.attribute_preparation, study.getString("preparation"));
				showText(R.id.attribute_how, study.getString("how"));
				showText(R.id.attribute_fears, study.getString("fears"));
				showText(R.id.attribute_result, study.getString("results"));
				showText(R.id.attribute_risks, study.getString("risks"));
				showText(R.id.attribute_how_to_go, study.getString("how_to_go"));
				showText(R.id.attribute_waiting_period, study.getString("waiting_period"));
				showText(R.id.attribute_location, study.getString("location"));
				// Cleared first so that a reload does not add the same place names a second time.
				hospitals.clear();
				JSONArray joHospitals = jo.getJSONArray("Hospital");
				for (int i = 0; i < joHospitals.length(); i++)
					hospitals.add(joHospitals.getString(i));

				mine = jo.has("UserStudy");
				findViewById(R.id.layout_mystudy).setVisibility(mine ? View.VISIBLE : View.GONE);
				studyAction.setText(getString(mine ? R.string.remove_my_studies : R.string.add_to_my_studies));
				if (mine) {
					JSONObject userStudy = jo.getJSONObject("UserStudy");
					// Taken from the reply, so later edits reach the real link even after ADDSTUDY
					// or when the intent had no MyStudyId.
					myStudyId = userStudy.getInt("_id");
					// A null date shows the choose-date text instead of a date.
					todo.setText(userStudy.isNull("todo") ? getString(R.string.choose_date) : userStudy.getString("todo"));
					notification.setText(userStudy.isNull("notification") ? getString(R.string.choose_date) : userStudy.getString("notification"));
					// An empty hospital leaves in place the study's own location text, which was
					// set above.
					if (!userStudy.getString("hospital").isEmpty())
						location.setText(userStudy.getString("hospital"));
					done.setChecked(userStudy.getInt("done") == 1);
					description.setText(userStudy.getString("description"));
					// action 1: the list's done box was ticked, so the mark is posted as if ticked here
					if (action == 1) {
						// Reset before posting so that a later reload, such as the one after
						// ADDSTUDY, does not post the mark again.
						action = 0;
						done.setChecked(true);
						checkDone(true);
					}
				}
				break;
			case ADDSTUDY:
				myStudyId = jo.getInt("_id");
				// Reloads the study so that the reply now contains UserStudy and the user's own
				// section appears.
				fillContent();
				break;
			case REMOVESTUDY:
				finish();
				break;
			case USERSTUDYUPDATE:
				Toast.makeText(context, context.getString(R.string.updated), Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (JSONException e) {
			// A reply that lacks an expected key stops the filling at that key, and the error is
			// only printed.
			e.printStackTrace();
		}
	}

}
