/*
 * Shows the signed-in user's profile, cached in the "user_prefs" SharedPreferences, and keeps it
 * in step with the server through ApiRequest calls whose replies all come back through updateUi.
 * onCreateView binds the views, sends a VISIT request and shows the cached data at once. When a
 * network is connected it also sends a LOGIN request, and a successful reply rewrites the cache
 * and redraws the screen. Clicks log out, start the Facebook connect flow, or fetch the disease
 * list for a picker. Successful add and remove replies call updateUser again, so the disease rows
 * always come from the refreshed cache.
 */
package eu.jalvonor.tellet.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import eu.jalvonor.tellet.R;
import eu.jalvonor.tellet.activities.LoginActivity;
import eu.jalvonor.tellet.adapters.MyTestsListAdapter;
import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;
import eu.jalvonor.tellet.dialogs.DiseasePickerFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LiveData so ApiRequest can hand each reply to updateUi, and OnClickListener for the
 * logout, add, remove and Facebook views.
 */
public class UserFragment extends Fragment implements LiveData, View.OnClickListener {

    //UI elements
    private View userView;
    TextView userName, userGender, userBirthday, userEmail, usercountry, userFacebook, textLogout;
    TextView[] tv_disease;
    MyTestsListAdapter adapter;
    TextView textDiseaseAdd;
    /**
     * Cleared and refilled by populateDisease; each child's view id is its index in the stored
     * disease arrays.
     */
    LinearLayout diseases;

    // Variables
    ViewGroup container;
    /**
     * Created by the add click and cancelled by the DISEASE branch of updateUi, so both rely on
     * this one field.
     */
    ProgressDialog progressDialog;
    Context context;

    /**
     * Holds the body of the last LOGIN or DISEASEREMOVE request built here.
     */
    public String json;
    ArrayList<String> nameArray;
    ArrayList<String> descArray;

    Bundle savedInstanceState;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        userView = this.getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_user, container, false);
        this.container = container;
        userName = (TextView) userView.findViewById(R.id.user_name);
        userGender = (TextView) userView.findViewById(R.id.user_gender);
        userBirthday = (TextView) userView.findViewById(R.id.user_birthday);
        userEmail = (TextView) userView.findViewById(R.id.user_email);
        this.usercountry = (TextView) userView.findViewById(R.id.user_country);
        userFacebook = (TextView) userView.findViewById(R.id.user_facebook);
        this.textLogout = (TextView) userView.findViewById(R.id.textview_logout);
        textLogout.setOnClickListener(this);
        diseases = (LinearLayout) userView.findViewById(R.id.layout_diseases);
        textDiseaseAdd = (TextView) userView.findViewById(R.id.textview_disease_add);
        textDiseaseAdd.setOnClickListener(this);
        // Views must be bound before fillUserData, because it writes into them; VISIT is sent
        // whether or not a network is up.
        visit();
        fillUserData();
        // Offline, only the cached values stay on screen; online, the LOGIN reply replaces them
        // through updateUi.
        if(isNetworkAvailable()){
            updateUser();
        }
        return userView;
    }

    @Override
    public void onClick(View v){
        Log.d("TERE", "NOO");
        int id = v.getId();
        switch (id) {
            case R.id.textview_logout:
                // Clearing removes every key, including email and hash; commit writes
                // synchronously, so the empty state is on disk before LoginActivity starts.
                SharedPreferences preferences = getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = preferences.edit();
                e.clear();
                e.commit();
                getActivity().finish();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes action 2 here, while the Facebook branch passes 1.
                intent.putExtra("action", 2);
                startActivity(intent);
                break;

            case R.id.textview_disease_add:
                // the DISEASE reply opens the picker and cancels this dialog
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.processing_data));
                progressDialog.show();
                SharedPreferences prefA = getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
                // A failed put is ignored, so the body may lack a field rather than abort the
                // click.
                JSONObject jo_a = new JSONObject();
                try {
                    jo_a.put("email", prefA.getString("email", ""));
                    jo_a.put("hash", prefA.getString("hash", ""));
                } catch (Exception e1) {
                }
                new ApiRequest(ApiCall.DISEASE, this, getActivity(), "request", jo_a.toString()).execute();
                break;
            // The clicked remove icon's direct parent is the row whose id populateDisease set to
            // its index. For example, the third row has id 2, which selects element 2 of
            // joDiseaseArrayId, stored by LOGIN in the same order as the names.
            case R.id.disease_remove:
                //remove disease
                SharedPreferences prefD = getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
                JSONObject joDisease = null;
                try {
                    JSONArray joDiseaseArray = new JSONArray(prefD.getString("joDiseaseArrayId", ""));
                    joDisease = joDiseaseArray.getJSONObject(((View) v.getParent()).getId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                JSONObject jo_d = new JSONObject();
                try {
                    jo_d.put("email", prefD.getString("email", ""));
                    jo_d.put("hash", prefD.getString("hash", ""));
                    jo_d.put("userid", prefD.getInt("userid", 0));
                    jo_d.put("id", joDisease.getString("_disease"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                json = jo_d.toString();
                new ApiRequest(ApiCall.DISEASEREMOVE, this, getActivity(), "request", json).execute();
                break;
            // Clickable only when fillUserData found no stored Facebook value; the stored
            // credentials go to LoginActivity with action 1.
            case R.id.user_facebook:
                SharedPreferences prefD2 = getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("email", prefD2.getString("email", ""));
                i.putExtra("hash", prefD2.getString("hash", ""));
                i.putExtra("action", 1);
                getActivity().finish();
                startActivity(i);
                break;
        }
    }
    /**
     * Sends stored credentials as VISIT; updateUi has no VISIT case, so the reply is dropped.
     */
    private void visit(){
        //send visit
        SharedPreferences pref = getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        JSONObject jo = new JSONObject();
        try {
            jo.put("email", pref.getString("email", ""));
            jo.put("hash", pref.getString("hash", ""));
        } catch (Exception e) {
        }
        new ApiRequest(ApiCall.VISIT, this, getActivity(), "request", jo.toString()).execute();
    }
    /**
     * Runs on view creation and after each successful LOGIN reply, reading every field from the
     * cache.
     */
    public void fillUserData(){
        SharedPreferences pref = getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        userName.setText(pref.getString("name", ""));
        // Only a stored 1 shows "man"; any other value, including the missing default 0, shows
        // "woman".
        if(pref.getInt("gender", 0) == 1) {
                userGender.setText(getString(R.string.man));
            }else{
                userGender.setText(getString(R.string.woman));
            }
            userBirthday.setText(pref.getString("birthday", ""));
            userEmail.setText(pref.getString("email", ""));
            if( ! pref.getString("facebook", "").isEmpty() ) {
                userFacebook.setText(getString(R.string.connected));
            }
            else{
                userFacebook.setText(getString(R.string.connect));
                userFacebook.setOnClickListener(this);
            }

            // The stored country is 1-based: a value of 3 selects location_array[2], so it must
            // lie between 1 and the array length.
            int country = pref.getInt("country", 0);
            country--;
            String[] location_array = getResources().getStringArray(R.array.country_array);
            usercountry.setText(location_array[country]);
            // Falls back to "[]", which yields an empty disease list.
            populateDisease(pref.getString("joDiseaseArrayName", "[]"));
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Sends LOGIN with the cached email and hash; it serves as the profile refresh after an add or
     * a remove too.
     */
    public void updateUser(){
        SharedPreferences pref = getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);

        JSONObject jo = new JSONObject();
        try {
            jo.put("email", pref.getString("email", ""));
            jo.put("hash", pref.getString("hash", ""));
        } catch (Exception e) {
        }
        json = jo.toString();
        new ApiRequest(ApiCall.LOGIN, this, getActivity(), "request", json).execute();
    }
    
    // populating 

    public void populateDisease(String disease) {
        try {
            JSONArray joDiseaseArray = new JSONArray(disease);
            JSONObject joDisease = new JSONObject();
            diseases.removeAllViews();
            tv_disease = new TextView[joDiseaseArray.length()];
            for (int i = 0; i < joDiseaseArray.length(); i++) {
                joDisease = joDiseaseArray.getJSONObject(i);
                View child = LayoutInflater.from(getActivity()).inflate(R.layout.disease_item, null);
                // This index is what the remove click maps back to joDiseaseArrayId.
                child.setId(i);
                TextView disName = (TextView) child.findViewById(R.id.disease_name);
                disName.setText(joDisease.getString("name"));
                ImageView disRemove = (ImageView) child.findViewById(R.id.disease_remove);
                // One listener handles every row; the row is told apart by its parent's id in
                // onClick.
                disRemove.setOnClickListener(this);
                diseases.addView(child);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the UI with the result of an API request
     */
    @Override
    public void updateUi(String result, ApiCall type) {
        /* Perform all modifications on the UI here */
        if (type != null) {
            switch (type) {
                //
                //LOGIN data
                //
                case LOGIN:
                    //Parse json; a failed request (null) becomes "null", which the parse rejects
                    try {
                        JSONObject jo = new JSONObject(String.valueOf(result));
                        JSONArray joDiseaseArrayName = null, joDiseaseArrayId = null;
                        // DiseaseUserName is read only alongside DiseaseUserId and must be present
                        // with it; otherwise the exception sends the whole reply to the error
                        // toast.
                        if (jo.has("DiseaseUserId")){
                            joDiseaseArrayId = jo.getJSONArray("DiseaseUserId");
                            joDiseaseArrayName = jo.getJSONArray("DiseaseUserName");
                        }
                        // A reply without "result" also throws and is shown as an error.
                        if( jo.getString("result").equalsIgnoreCase("error")) {
                            Toast.makeText(getActivity(), jo.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(getActivity(), getString(R.string.updated), Toast.LENGTH_SHORT).show();
                            SharedPreferences prefs = getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
                            // The old disease arrays are removed first. If the reply has no
                            // DiseaseUserId they stay removed, so fillUserData passes "[]" and the
                            // list empties.
                            prefs.edit().remove("joDiseaseArrayId").commit();
                            prefs.edit().remove("joDiseaseArrayName").commit();

                            // If any field from "email" to "facebook" is missing, the exception
                            // skips this editor's commit. The removals above are already
                            // committed, though, so the cached disease arrays are gone.
                            SharedPreferences.Editor e = prefs.edit();
                            e.putString("email", jo.getString("email"));
                            e.putString("hash", jo.getString("hash"));
                            e.putString("name", jo.getString("name"));
                            e.putInt("gender", jo.getInt("gender"));
                            e.putString("birthday", jo.getString("birthday"));
                            e.putInt("country", jo.getInt("country"));
                            e.putString("facebook", jo.getString("facebook"));
                            if (joDiseaseArrayId != null) {
                                e.putString("joDiseaseArrayName", joDiseaseArrayName.toString());
                                e.putString("joDiseaseArrayId", joDiseaseArrayId.toString());
                            }
                            e.commit();
                            fillUserData();
                        }
                    } catch (JSONException j){
                        j.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                /**
                 * Disease updating
                 */
                case DISEASE:
                    // Cancelled before parsing, so a failed reply also closes the dialog.
                    progressDialog.cancel();
                    try {
                        ArrayList<String> diseaseName = new ArrayList<String>();
                        ArrayList<Integer> diseaseId = new ArrayList<Integer>();
                        JSONObject joDisease = new JSONObject();
                        JSONArray joDiseaseArray = new JSONArray();
                        JSONObject jo = new JSONObject(String.valueOf(result));
                        // Without a "Disease" key the picker opens with empty lists.
                        if (jo.has("Disease")) joDiseaseArray = jo.getJSONArray("Disease");
                        for (int i = 0; i < joDiseaseArray.length(); i++) {
                            joDisease = joDiseaseArray.getJSONObject(i);
                            //Full array of diseases
                            diseaseName.add(joDisease.getString("name"));
                            // Names and study ids are paired by index.
                            diseaseId.add(joDisease.getInt("study_id"));
                        }
                        DiseasePickerFragment dpf = new DiseasePickerFragment(diseaseName, diseaseId, this, getActivity());
                        dpf.show(getActivity().getSupportFragmentManager(), "diseasePicker");
                        // This break skips the error toast; the catch path reaches the break after
                        // it.
                        break;
                    } catch (JSONException j) {
                        j.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                    //
                    //  Disease ADDING
                    //
                case DISEASEADD:
                    try {
                        JSONObject jo = new JSONObject(String.valueOf(result));
                        if (jo.getString("result").equalsIgnoreCase("error")) {
                            Toast.makeText(getActivity(), jo.getString("message"), Toast.LENGTH_SHORT).show();
                        } else {
                            updateUser();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                    //
                    //  Disease REMOVE
                    //
                case DISEASEREMOVE:
                    try {
                        JSONObject jo = new JSONObject(String.valueOf(result));
                        if (jo.getString("result").equalsIgnoreCase("error")) {
                            Toast.makeText(getActivity(), jo.getString("message"), Toast.LENGTH_SHORT).show();
                        } else {
                            updateUser();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
