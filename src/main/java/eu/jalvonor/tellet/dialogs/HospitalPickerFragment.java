/*
 * Shows hospital names in a list dialog. A tap writes the chosen name into the given TextView,
 * then posts a USERSTUDYUPDATE request with the stored email and hash, the user study id and the
 * hospital name. The server's reply is passed to the supplied LiveData.
 */
package eu.jalvonor.tellet.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;

import java.util.ArrayList;

import org.json.JSONObject;

public class HospitalPickerFragment extends DialogFragment {
	
    public TextView text_view;
	
	public LiveData liveData;
	public Context context;
	public ArrayList<String> hospitals;
	public int userStudyId;
	
	public HospitalPickerFragment(ArrayList<String> hospitals, int userStudyId, TextView text_view, LiveData liveData, Context context){
		this.hospitals = hospitals;
		this.context = context;
		this.liveData = liveData;
		this.text_view = text_view;
		this.userStudyId = userStudyId;
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
       
        // The array is taken when the dialog is built, but onClick reads hospitals.get(pos), so
        // the list must not change while the dialog is open.
        final String[] hospital_array = hospitals.toArray(new String[hospitals.size()]);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Haiglad");
        builder.setItems(hospital_array, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int pos) {
	           		// The text is set before the request is sent, so the view shows the new choice
	           		// whether or not the update succeeds.
	           		text_view.setText(hospitals.get(pos));
	           		// send the userstudyupdate api call
	           		SharedPreferences user = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
	            	String email = user.getString("email", "");
	                String hash = user.getString("hash", "");
	                JSONObject jo = new JSONObject();
	        		try{
	                	jo.put("email", email);
	                	jo.put("hash", hash);
	                	jo.put("id", userStudyId); // get userstudy id
	                	jo.put("hospital", hospitals.get(pos) );
	                } catch (Exception ex){}
	        		String json = jo.toString();
		            // A new ApiRequest is built on every tap, because an AsyncTask instance can
		            // run only once.
		            ApiRequest request = new ApiRequest(ApiCall.USERSTUDYUPDATE, liveData, context, "request", json);
		            request.execute();
               }
        });
        AlertDialog dialog = builder.create();

        return dialog;
    }
    
}
