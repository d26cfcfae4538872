/*
 * Shows the user's tests as cards, built from parallel lists that share one position index; names
 * sets the row count. getView resets each recycled row, fills in the name and date text, shows a
 * done checkbox only when a done list was given, and highlights rows whose study id appears in
 * screeningId. The checkbox listener either opens StudyActivity for that study, or calls
 * doneCheckboxClicked and restarts MyTestsActivity. That second path uses credentials read from
 * the user_prefs preferences.
 */
package eu.jalvonor.tellet.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.jalvonor.tellet.R;
import eu.jalvonor.tellet.activities.MyTestsActivity;
import eu.jalvonor.tellet.activities.StudyActivity;

import java.util.ArrayList;

public class MyTestsListAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<String> names, descs;
	/**
	 * done and screeningId may be null; every other list is read at each row's position and must
	 * be at least as long as names.
	 */
	ArrayList<Integer> done, screeningId, disease, studyId, myId;
	LayoutInflater inflater;
	Context context;

	public MyTestsListAdapter(Activity activity, ArrayList<String> names,
			ArrayList<String> descs, ArrayList<Integer> doneArray,
			ArrayList<Integer> diseaseArray, ArrayList<Integer> screeningIdArray,
			ArrayList<Integer> myIdArray, Context context, ArrayList<Integer> studyId) {
		this.activity = activity;
		this.names = names;
		this.descs = descs;
		this.done = doneArray;
		this.myId = myIdArray;
		this.screeningId = screeningIdArray;
		this.context = context;
		this.disease = diseaseArray;
		this.studyId = studyId;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return names.size();
	}

	/**
	 * Returns the position itself, not the row's data.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// User prefs
		SharedPreferences sPrefs = context.getSharedPreferences("user_prefs",
				Context.MODE_PRIVATE);
		// These are read on every bind; missing keys fall back to an empty string, user 0, and
		// country and language 1.
		final String email = sPrefs.getString("email", "");
		final String hash = sPrefs.getString("hash", "");
		final int userId = sPrefs.getInt("userid", 0);
		final int country = sPrefs.getInt("country", 1);
		final int language = sPrefs.getInt("language", 1);

		if (convertView == null)
			convertView = inflater.inflate(R.layout.mytest_list_item, null);
		RelativeLayout back = (RelativeLayout) convertView
				.findViewById(R.id.mytest_item);
		TextView StudyName = (TextView) convertView
				.findViewById(R.id.mytest_item_name);
		TextView StudyDate = (TextView) convertView
				.findViewById(R.id.mytest_item_desc);
		final CheckBox StudyDone = (CheckBox) convertView
				.findViewById(R.id.mytest_item_checkbox);
		TextView screening = (TextView) convertView
				.findViewById(R.id.mytest_item_screening);

		// A new listener is set on every bind, so a recycled row's checkbox acts on its current
		// position.
		StudyDone.setOnClickListener(new View.OnClickListener() {

			// Checked: open the study to mark it done; unchecked: reset it
			// and reload the list
			@Override
			public void onClick(View v) {

				// The checkbox has already toggled when onClick runs, so isChecked is the new
				// state. Checked opens StudyActivity with action 1 for this study; unchecked
				// passes false to doneCheckboxClicked and reopens MyTestsActivity over a cleared
				// stack, with NEW_TASK allowing the start from a plain Context.
				if (StudyDone.isChecked()) {
					Intent intent = new Intent(context, StudyActivity.class);
					intent.putExtra("StudyId", studyId.get(position));
					intent.putExtra("MyStudyId", myId.get(position));
					intent.putExtra("action", 1);
					context.startActivity(intent);
				} else {
					StudyActivity sa = new StudyActivity();
					sa.doneCheckboxClicked(myId.get(position), email, hash,
							userId, StudyDone.isChecked(), language, country,
							context);
					Intent intent = new Intent(context, MyTestsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

				}
			}
		});

		// Rows are recycled, so the background, checkbox, date text, colour and screening label
		// are reset before this position's values are applied.
		back.setBackgroundResource(R.drawable.card_background);
		StudyDone.setVisibility(View.GONE);
		StudyDone.setChecked(false);
		StudyDate.setText("");
		// Setting default color
		StudyDate.setTextColor(context.getResources().getColor(
				R.color.text_black));
		// Set name as bold
		StudyName.setText(names.get(position));
		StudyName.setTypeface(null, Typeface.BOLD);
		// Set studydate
		StudyDate.setText(descs.get(position));
		back.setBackgroundResource(R.drawable.card_background);
		screening.setVisibility(View.GONE);

		if (done != null) {
			StudyDone.setVisibility(View.VISIBLE);
			// If done add Date_done & mark it as done
			if (done.get(position) == 1) {
				StudyDone.setChecked(true);
				// A description equal to the text "null" is shown blank instead of getting a
				// prefix.
				if (descs.get(position).equalsIgnoreCase("null"))
					StudyDate.setText("");
				else {
					// For example, a desc of "12.03" on a done row becomes the done_date text, a
					// space and "12.03", shown in green.
					StudyDate.setText(context.getString(R.string.done_date)
							+ " " + StudyDate.getText());
					StudyDate.setTextColor(context.getResources().getColor(
							R.color.green));
				}
				// Else add Date_todo & leave it as it is
			} else {
				if (descs.get(position).equalsIgnoreCase("null"))
					StudyDate.setText("");
				else
					StudyDate.setText(context.getString(R.string.todo_date)
							+ " " + StudyDate.getText());
			}
		}

		if (screeningId != null) {
			for (int i = 0; i < screeningId.size(); i++) {
				Integer screeningStudy = screeningId.get(i);
				// The equals test matches equal ids held in different Integer objects, and the ==
				// test also matches when both are null. A match with any entry turns the card
				// yellow and shows the screening label; for example, studyId 7 matches screeningId
				// [3, 7].
				if (screeningStudy == studyId.get(position)
						|| (screeningStudy != null && screeningStudy.equals(studyId.get(position)))) {
					back.setBackgroundResource(R.drawable.card_backgroundyellow);
					screening.setVisibility(View.VISIBLE);
				}
			}
		}

		return convertView;

	}

}
