/*
 * Signs the user in through an email/password form, a Facebook session, or credentials carried by
 * the launching intent, and sends each login attempt to the API as a JSON body with "email",
 * "hash" and sometimes "fbkey" fields through ApiRequest. The reply comes back through updateUi,
 * this activity's LiveData callback. On success it stores the returned profile in the "user_prefs"
 * preferences and moves on to MyTestsActivity; on Facebook error 18 it opens RegistrationActivity
 * instead. Facebook session changes flow through SessionStatusCallback into updateView, which
 * fires a Graph "me" request whose user id drives the Facebook login.
 */
package eu.jalvonor.tellet.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphUser;

import eu.jalvonor.tellet.R;
import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the click handler for the form buttons and as the LiveData target that ApiRequest
 * reports results to, so a request built with "this, this" ends in updateUi.
 */
public class LoginActivity extends Activity implements View.OnClickListener , LiveData {
    public LiveData livedata;
    public Context context;
    Button btnRecovery;
    EditText etRecovery;
    /**
     * Request body last built by writeInputValues or the recovery branch, then read by onClick
     * when the ApiRequest is created.
     */
    String json;
    /**
     * Created only by the login and recovery clicks; updateUi creates one when it is still null so
     * its cancel calls work for logins started from onCreate or makeMeRequest.
     */
    ProgressDialog progressDialog;
    /**
     * Credentials from the launching intent; a non-null userEmail changes which fields
     * makeMeRequest sends.
     */
    private String userHash;
    private String userPassword;
    private String userEmail;
    private Button buttonLoginLogout;
    /**
     * Shared by session restore, openForRead and openActiveSession, so every Facebook state change
     * reaches updateView.
     */
    private Session.StatusCallback statusCallback =
            new SessionStatusCallback();
    private ProgressBar pb;
    // Facebook
    private String userName;
    private String userFbId;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        buttonLoginLogout = (Button) findViewById(R.id.btn_gofacebook);
        etRecovery = (EditText) findViewById(R.id.recovery);
        pb = (ProgressBar) findViewById(R.id.progressLogin);
        // Action codes read from the intent: 1 starts a Facebook login, 2 logs out, 3 logs in with
        // the intent's email and password, and anything else checks the saved preferences.
        int action = 0;
        Intent startintent = getIntent();
        if (startintent != null) {
            action = startintent.getIntExtra("action", 0);
            userEmail = startintent.getStringExtra("email");
            userPassword = startintent.getStringExtra("password");
            userHash = startintent.getStringExtra("hash");
        }
        if (action == 1) {
            facebookLogin(savedInstanceState);
            // Calling onClickLogin straight after facebookLogin opens the session at once, without
            // waiting for the Facebook button.
            onClickLogin();
        } else if (action == 2) {
            // updateView dereferences the active session, which may be null when the activity is
            // started only to log out; the exception is logged and ignored.
            try {
                onClickLogout();
                updateView();
            } catch (NullPointerException e) {
                Log.d("NullPointer", e.toString());
            }
        } else if (action == 3) {
            // Built exactly as writeInputValues does it, so the server receives the same hash
            // whether the credentials come from the form or the intent.
            String hash = md5(userEmail + "YOUR_PASSWORD_SALT" + userPassword);
            JSONObject jo = new JSONObject();
            try {

                jo.put("email", userEmail);
                jo.put("hash", hash);
            } catch (Exception e) {
            }
            json = jo.toString();
            ApiRequest apiRequest = new ApiRequest(ApiCall.LOGIN,
                    this, this, "request", jo.toString());
            apiRequest.execute();
        }else {
            SharedPreferences pref = getSharedPreferences("user_prefs",
                    MODE_PRIVATE);
            String email = pref.getString("email", "");
            String hash = pref.getString("hash", "");
            if (email == "" && hash == "") {
                facebookLogin(savedInstanceState);
            } else {
                // Stored credentials skip the login screen entirely; finish removes this activity
                // from the back stack.
                Intent intent = new Intent(this, MyTestsActivity.class);
                startActivity(intent);
                finish();
            }
        }
        // Runs in every branch, including after finish, because findViewById works on the content
        // view set above.
        setListeners();
    }

    /**
     * Reuses any active session; otherwise it restores one from the saved bundle or creates a new
     * one. A session found in CREATED_TOKEN_LOADED state already has a cached token and is opened
     * for read without showing login UI. updateView then wires the Facebook button for the
     * resulting state.
     */
    public void facebookLogin(Bundle savedInstanceState) {
        Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
        Session session = Session.getActiveSession();
        if (session == null) {
            if (savedInstanceState != null) {
                session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
            }
            if (session == null) {
                session = new Session(this);
            }
            Session.setActiveSession(session);
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
            }
        }
        updateView();
    }

    private void setListeners() {
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        btnRecovery = (Button) findViewById(R.id.btn_gorecovery);
        btnRecovery.setOnClickListener(this);
        Button btnRegister = (Button) findViewById(R.id.btn_goregister);
        btnRegister.setOnClickListener(this);
    }

    private boolean checkInputValues() {
        boolean valid = false;
        EditText rEmail = (EditText) findViewById(R.id.email);
        if (rEmail.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), getString(R.string.email_field_empty), Toast.LENGTH_LONG).show();
        }
        // The empty-email check above does not stop evaluation, so an empty field shows both the
        // empty and the wrong-format toast.
        if (rEmail.getText().toString().split("@").length != 2) {
            Toast.makeText(getApplicationContext(), getString(R.string.email_wrong), Toast.LENGTH_LONG).show();
        } else if (rEmail.getText().toString().split("@")[1].split("\\.").length < 2) {
            Toast.makeText(getApplicationContext(), getString(R.string.email_wrong), Toast.LENGTH_LONG).show();
        } else {

            EditText rPwOne = (EditText) findViewById(R.id.password);
            if (rPwOne.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), getString(R.string.password_field_empty), Toast.LENGTH_LONG).show();
            } else {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Expects checkInputValues to have passed; it leaves the JSON body in json for onClick to
     * send.
     */
    private void writeInputValues() {
        EditText rEmail = (EditText) findViewById(R.id.email);

        String email = rEmail.getText().toString();
        EditText rPassword = (EditText) findViewById(R.id.password);
        String password = rPassword.getText().toString();
        String hash = md5(email + "YOUR_PASSWORD_SALT" + password);
        JSONObject jo = new JSONObject();

        try {
            jo.put("email", email);
            jo.put("hash", hash);
        } catch (Exception e) {

        }
        json = jo.toString();
    }

    /**
     * Returns the MD5 digest of s as lowercase hex, two characters per byte, so 32 characters in
     * all.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255: byte -1 becomes "ff", and
                // byte 10 becomes "a", which the loop pads to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; callers then send an empty hash.
        return "";
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            // The dialog is shown before validation and cancelled right away if the input is
            // rejected; on a valid login updateUi cancels it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.logging_in));
            progressDialog.setCancelable(false);
            progressDialog.show();

            boolean correctInput = checkInputValues();
            if (correctInput) {
                writeInputValues();
                ApiRequest apiRequest = new ApiRequest(ApiCall.LOGIN,
                        this, this, "request", json);
                apiRequest.execute();
            } else {
                progressDialog.cancel();
            }
        } else if (id == R.id.btn_goregister) {
            // finish before startActivity still launches the registration screen; this activity
            // just does not stay in the back stack.
            Intent intent = new Intent(this, RegistrationActivity.class);
            finish();
            startActivity(intent);
        } else if (id == R.id.btn_gorecovery) {
            // The button label holds the recovery state: the first press reveals the email field
            // and relabels the button as "send", and a press with that label validates the field
            // and sends it.
            if (btnRecovery.getText().equals(getString(R.string.send))) {
                // Same email rule as checkInputValues: exactly one "@" and at least two
                // dot-separated domain parts.
                if (etRecovery.getText().toString().split("@").length == 2 && etRecovery.getText().toString().split("@")[1].split("\\.").length >= 2) {

                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.reminder));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("email", etRecovery.getText().toString());
                    } catch (Exception e) {

                    }
                    json = jo.toString();
                    ApiRequest apiRequest = new ApiRequest(ApiCall.RECOVERY,
                            this, this, "request", json);
                    apiRequest.execute();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.email_wrong), Toast.LENGTH_LONG).show();
                }
            } else {
                etRecovery.setVisibility(View.VISIBLE);
                btnRecovery.setText(getString(R.string.send));
            }
        }
    }

    /**
     * Handles both LOGIN and RECOVERY replies on the UI side; any JSONException, including one
     * from a missing field, ends in a generic error toast.
     */
    public void updateUi(String result, ApiCall type) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        switch (type) {
            case LOGIN:
                JSONObject jo;
                try {
                    // a failed request (null) becomes "null", which the parse rejects
                    jo = new JSONObject(String.valueOf(result));
                    JSONArray joDiseaseArrayId = null;
                    JSONArray joDiseaseArrayName = null;
                    // DiseaseUserName is read only when DiseaseUserId is present, and both are
                    // stored only then.
                    if (jo.has("DiseaseUserId")) {
                        joDiseaseArrayId = jo.getJSONArray("DiseaseUserId");
                        joDiseaseArrayName = jo.getJSONArray("DiseaseUserName");
                    }
                    if (jo.getString("result").equalsIgnoreCase("error")) {
                        Toast.makeText(getApplicationContext(), jo.getString("message"), Toast.LENGTH_LONG).show();
                        if(jo.has("error_id")){
                            // For error_id 18 the Facebook name and id gathered by makeMeRequest
                            // are handed to RegistrationActivity together with the extra "id" = 1.
                            if(jo.getInt("error_id")==18){
                                Intent intent = new Intent(getApplicationContext(), RegistrationActivity.class);
                                intent.putExtra("id",1);
                                intent.putExtra("name", userName);
                                intent.putExtra("facebook_id",userFbId);
                                finish();
                                startActivity(intent);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.logging_succesful), Toast.LENGTH_SHORT).show();
                        SharedPreferences prefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
                        Locale current = getResources().getConfiguration().locale;
                        SharedPreferences.Editor e = prefs.edit();
                        // Every profile field is required; a missing one throws before commit, so
                        // nothing is saved and no navigation happens.
                        e.putString("email", jo.getString("email"));
                        e.putString("hash", jo.getString("hash"));
                        e.putInt("userid", jo.getInt("userid"));
                        e.putString("name", jo.getString("name"));
                        e.putInt("gender", jo.getInt("gender"));
                        e.putString("birthday", jo.getString("birthday"));
                        e.putInt("country", jo.getInt("country"));
                        // Compares the locale's toString case-insensitively: "et_EE" stores
                        // language 1, while any other value, including plain "et", stores 2.
                        if (current.toString().equalsIgnoreCase("et_ee")) {
                            e.putInt("language", 1);
                        } else {
                            e.putInt("language", 2);
                        }
                        e.putString("facebook", jo.getString("facebook"));
                        if (joDiseaseArrayId != null) {
                            e.putString("joDiseaseArrayName", joDiseaseArrayName.toString());
                            e.putString("joDiseaseArrayId", joDiseaseArrayId.toString());
                        }
                        // commit writes synchronously, so MyTestsActivity sees the saved email and
                        // hash when it starts.
                        e.commit();

                        Intent intent = new Intent(this, MyTestsActivity.class);
                        finish();
                        startActivity(intent);
                    }
                } catch (JSONException j) {
                    j.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_LONG).show();
                }
                // Cancelled after both success and error, and also after a parse failure, because
                // the catch does not return.
                progressDialog.cancel();
                break;
            case RECOVERY:
                try {
                    jo = new JSONObject(String.valueOf(result));

                    // Both outcomes show the server's message; a reply without "message" falls
                    // into the catch.
                    if (jo.getString("result").equalsIgnoreCase("error")) {
                        Toast.makeText(this, jo.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, jo.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
                progressDialog.cancel();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Facebook login screen's result to the session so a pending open can complete
        // and trigger statusCallback.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Session session = Session.getActiveSession();
        // Stores the session in the bundle so facebookLogin can rebuild it through restoreSession
        // after recreation.
        Session.saveSession(session, outState);
    }

    /**
     * Reinstalls the Facebook button's listener for the current state on each call. An opened
     * session sends the "me" request and makes the button log out; any other state makes it show
     * the progress bar and log in.
     */
    public void updateView() {
        Session session = Session.getActiveSession();
        if (session.isOpened()) {
            makeMeRequest(session);

            buttonLoginLogout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClickLogout();
                }
            });

        } else {
            buttonLoginLogout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    pb.setVisibility(View.VISIBLE);
                    onClickLogin();
                }
            });
        }

    }

    public void onClickLogin() {
        Session session = Session.getActiveSession();
        // A session that is neither opened nor closed, such as a freshly created one, can be
        // opened in place; a closed one cannot be reopened, so openActiveSession builds a new one,
        // with true allowing login UI.
        if (!session.isOpened() && !session.isClosed()) {
            session.openForRead(new Session.OpenRequest(this)
                    .setCallback(statusCallback));
        } else {
            Session.openActiveSession(this, true, statusCallback);
        }
    }

    /**
     * True when the system reports any active network, otherwise false.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void makeMeRequest(final Session session) {
        Request request = Request.newMeRequest(session,
                new Request.GraphUserCallback() {

                    @Override
                    public void onCompleted(GraphUser user, Response response) {
                        // Drops the reply if the active session changed while the request was in
                        // flight.
                        if (session == Session.getActiveSession()) {
                            if (user != null) {
                                userName = user.getName();
                                userFbId = user.getId();
                                JSONObject jo = new JSONObject();
                                try {

                                    // An email from the launching intent is sent with its hash
                                    // next to the Facebook id; otherwise the hash is derived from
                                    // the Facebook id and a salt. fbkey is always sent.
                                    if (userEmail != null) {
                                        jo.put("email", userEmail);
                                        jo.put("hash", userHash);
                                    } else {
                                        jo.put("hash", md5(user.getId().toString() + "YOUR_FACEBOOK_SALT"));
                                    }
                                    jo.put("fbkey", user.getId().toString());
                                } catch (Exception e) {

                                }
                                ApiRequest apiRequest = new ApiRequest(ApiCall.LOGIN,
                                        LoginActivity.this, LoginActivity.this, "request", jo.toString());
                                apiRequest.execute();
                            }

                        }
                        response.getError();
                    }
                });
        request.executeAsync();
    }


    /**
     * Clearing the token information means a later facebookLogin will not find a
     * CREATED_TOKEN_LOADED session to reopen silently; a missing active session surfaces as a
     * caught NullPointerException.
     */
    public void onClickLogout() {
        try {
            Session session = Session.getActiveSession();
            if (!session.isClosed()) {
                session.closeAndClearTokenInformation();
            }
        } catch (NullPointerException e) {
            Log.d("NullPointer", e.toString());
        }
    }

    /**
     * Routes every session state change to updateView, which then starts the Graph request or
     * resets the button.
     */
    private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state, Exception ex) {
            updateView();
        }
    }

}
