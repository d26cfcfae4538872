/*
 * Collects and validates a sign-up form, sends it to the server as JSON, and moves the user to the
 * login screen once the server accepts it. onCreate binds the fields, and setListeners wires the
 * clicks; when the launching intent carries id 1, setListeners also pre-fills the name and a
 * Facebook id. Pressing register runs checkInputValues and then writeInputValues, which fills the
 * json field that an ApiRequest posts with this activity as its callback. updateUi reads the reply
 * and closes the progress dialog that onClick opened. Picker dialogs fill the gender, country and
 * birthdate fields, and their texts are read back later.
 */
package eu.jalvonor.tellet.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import eu.jalvonor.tellet.R;
import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;
import eu.jalvonor.tellet.dialogs.CountryPickerFragment;
import eu.jalvonor.tellet.dialogs.DatePickerFragment;
import eu.jalvonor.tellet.dialogs.GenderPickerFragment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends FragmentActivity implements
		View.OnClickListener, LiveData {

	EditText rName, rEmail, rPassword;
	TextView rBirthdate, rcountry;
	/**
	 * json is built by writeInputValues just before the request is sent; facebook stays null
	 * unless the launching intent supplied a Facebook id.
	 */
	String json, facebook = null;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		rcountry = (TextView) findViewById(R.id.register_country);
		rEmail = (EditText) findViewById(R.id.register_email);
		rPassword = (EditText) findViewById(R.id.register_password);
		rName = (EditText) findViewById(R.id.register_name);
		rBirthdate = (TextView) findViewById(R.id.register_birthdate);

		setListeners();

	}

	private void setListeners() {
		Button btn_register = (Button) findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);

		Button btn_registerBack = (Button) findViewById(R.id.btn_registerBack);
		btn_registerBack.setOnClickListener(this);

		TextView txt_gender = (TextView) findViewById(R.id.register_gender);
		txt_gender.setOnClickListener(this);

		TextView txt_country = (TextView) findViewById(R.id.register_country);
		txt_country.setOnClickListener(this);

		TextView txt_birthday = (TextView) findViewById(R.id.register_birthdate);
		txt_birthday.setOnClickListener(this);

		Intent intent = getIntent();
		// A missing id extra reads as 0, so only launches that explicitly pass 1 pre-fill the name
		// and the Facebook id.
		if (intent.getIntExtra("id", 0) == 1) {
			rName.setText(intent.getStringExtra("name"));
			facebook = intent.getStringExtra("facebook_id");
		}

	}

	/**
	 * Checks the fields in a fixed nested order and shows one toast for the failing step; it
	 * returns true only when every branch reaches the innermost else.
	 */
	private boolean checkInputValues() {
		boolean correctInput = false;

		EditText rEmail = (EditText) findViewById(R.id.register_email);
		if (rEmail.getText().toString().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.email_field_empty), Toast.LENGTH_LONG)
					.show();
		}
		// Mail formaat
		if (rEmail.getText().toString().split("@").length != 2) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.email_wrong), Toast.LENGTH_LONG).show();

			// Mail domeen
		} else if (rEmail.getText().toString().split("@")[1].split("\\.").length < 2) {
			// The part after @ must contain a dot: "b.com" splits into two pieces and passes,
			// while a bare "b" is one piece and fails.
			Toast.makeText(getApplicationContext(),
					getString(R.string.email_wrong), Toast.LENGTH_LONG).show();

		} else {

			String bDate = rBirthdate.getText().toString();

			// Kas sünnipäev on olemas

			if (!bDate.contains("-")) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.birthday_missing), Toast.LENGTH_LONG)
						.show();

			} else {
				// Expects the text to start with a numeric year before the first dash; for
				// example, "1990-05-12" gives year 1990, which passes, while any year of 2004 or
				// later is rejected.
				String[] birthdayArray = bDate.split("-");
				String bYear = birthdayArray[0];
				Log.d("Tere", "Tere " + bYear);
				int year = Integer.parseInt(bYear);
				Log.d("Tere", "Tere int " + year);
				// Kas vanus on sobiv
				if (year >= 2004) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.birthday_wrong),
							Toast.LENGTH_LONG).show();

				} else {

					// An empty password is rejected first; otherwise both entries must match
					// exactly, case included.
					EditText rPwOne = (EditText) findViewById(R.id.register_password);
					EditText rPwTwo = (EditText) findViewById(R.id.register_passwordrepeat);

					// Password empty
					if (rPwOne.getText().toString().equalsIgnoreCase("")) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.password_field_empty),
								Toast.LENGTH_LONG).show();

						// Kas password on sama
					} else if (!rPwOne.getText().toString()
							.equals(rPwTwo.getText().toString())) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.password_does_not_match),
								Toast.LENGTH_LONG).show();

					} else {

						// Nimi on olemas
						EditText rName = (EditText) findViewById(R.id.register_name);
						if (rName.length() == 0) {
							Toast.makeText(getApplicationContext(),
									getString(R.string.name_missing),
									Toast.LENGTH_LONG).show();

						} else {

							// If the gender field still shows the choose_gender prompt, no choice
							// was made in the picker.
							TextView rGender = (TextView) findViewById(R.id.register_gender);
							if (rGender
									.getText()
									.toString()
									.equalsIgnoreCase(
											getString(R.string.choose_gender))) {
								Toast.makeText(getApplicationContext(),
										getString(R.string.gender_missing),
										Toast.LENGTH_LONG).show();
							} else {
								correctInput = true;
							}
						}
					}

				}

			}

		}

		return correctInput;

	}

	/**
	 * Reads the form into the json field that onClick passes to ApiRequest. Country becomes 1 only
	 * when its text equals the estonia string (case ignored) and 0 otherwise; gender becomes 1
	 * only for the exact literal compared below and 2 otherwise.
	 */
	private void writeInputValues() {

		String email = rEmail.getText().toString();
		String password = rPassword.getText().toString();
		String name = rName.getText().toString();
		int country;
		if (rcountry.getText().toString()
				.equalsIgnoreCase(getString(R.string.estonia)))
			country = 1;
		else
			country = 0;
		TextView rGender = (TextView) findViewById(R.id.register_gender);
		int gender;
		if (rGender.getText().toString().equalsIgnoreCase("mees"))
			gender = 1;
		else
			gender = 2;

		// The password itself is not put in the JSON; only an MD5 hex digest of email, a fixed
		// salt and the password, joined in that order, is sent, so the same password gives a
		// different hash for each email.
		String birthday = rBirthdate.getText().toString();

		// Hash-password
		String hash = md5(email + "YOUR_PASSWORD_SALT" + password);
		Locale current = getResources().getConfiguration().locale;

		JSONObject jo = new JSONObject();
		try {
			jo.put("email", email);
			jo.put("hash", hash);
			jo.put("name", name);
			jo.put("country", country);
			jo.put("gender", gender);
			jo.put("birthday", birthday);
			// With org.json, putting a null value removes the key, so fbkey is left out when no
			// Facebook id was passed.
			jo.put("fbkey", facebook);
			// A locale string of et_EE (case ignored) sets language to 1; any other locale sets it
			// to 2.
			if (current.toString().equalsIgnoreCase("et_ee"))
				jo.put("language", 1);
			else
				jo.put("language", 2);

		} catch (Exception e) {

		}

		json = jo.toString();
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
	 * charset, or an empty string if MD5 is not available.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns the signed byte into 0–255, so -1 becomes ff; bytes
				// below 16 get a leading zero, so 0x0A becomes 0a and every byte takes two
				// characters.
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		boolean correctInput;
		if (id == R.id.btn_register) {
			// The dialog is shown before validation; a failed check cancels it at once, and
			// otherwise updateUi cancels it when the reply arrives.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loon kasutajat");
			progressDialog.setCancelable(false);
			progressDialog.show();

			// Checking if entered values are correct
			correctInput = checkInputValues();
			// if input values are correct start creating user
			if (correctInput) {
				writeInputValues();
				// The request runs asynchronously; this activity serves as both the context and
				// the LiveData that receives the reply in updateUi.
				new ApiRequest(ApiCall.REGISTER, this, this, "request", json)
						.execute();

			} else
				progressDialog.cancel();

		} else if (id == R.id.btn_registerBack) {
			// Closes this screen and starts LoginActivity with action 2.
			finish();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("action", 2);
			startActivity(intent);
			onBackPressed();

		} else if (id == R.id.register_birthdate) {
			// Each picker receives the TextView it writes its choice into, and checkInputValues
			// and writeInputValues later read that text.
			DialogFragment newFragment = new DatePickerFragment(
					(TextView) findViewById(R.id.register_birthdate), 0, 0,
					null, null);
			newFragment
					.show(getSupportFragmentManager(), "datePicker");

		}else if (id == R.id.register_gender) {
			DialogFragment newFragment = new GenderPickerFragment(
					(TextView) findViewById(R.id.register_gender));
			newFragment
					.show(getSupportFragmentManager(), "genderPicker");

		}else if (id == R.id.register_country) {
			DialogFragment newFragment = new CountryPickerFragment(
					(TextView) findViewById(R.id.register_country));
			newFragment
					.show(getSupportFragmentManager(), "countryPicker");

		}

	}

	/**
	 * Handles the ApiRequest reply, acting only on REGISTER.
	 */
	@Override
	public void updateUi(String result, ApiCall type) {

		switch (type) {
		case REGISTER:

			try {

				// String.valueOf turns a null result into "null", which fails to parse and lands
				// in the JSONException branch.
				JSONObject jo = new JSONObject(String.valueOf(result));
				// A result of "error" shows the server's message and keeps the form open; any
				// other result value counts as success.
				if (jo.getString("result").equalsIgnoreCase("error"))
					Toast.makeText(getApplicationContext(),
							jo.getString("message"), Toast.LENGTH_SHORT).show();
				else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.user_created), Toast.LENGTH_LONG)
							.show();
					// Passes action 3 with the entered email and password to LoginActivity, then
					// closes this screen.
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("action", 3);
					intent.putExtra("email", rEmail.getText().toString());
					intent.putExtra("password", rPassword.getText().toString());
					startActivity(intent);
					finish();

				}

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), getString(R.string.error),
						Toast.LENGTH_SHORT).show();
			}
			// This is reached after success, a server error or a parse failure alike, so the
			// dialog from onClick is dismissed in each of those cases.
			progressDialog.cancel();

			break;

		}

	}

}
