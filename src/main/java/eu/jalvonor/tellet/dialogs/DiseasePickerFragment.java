/*
 * Shows the given disease names in a list dialog. Tapping one posts a DISEASEADD request carrying
 * the stored email, hash and user id plus the id matching that name. The server's reply is passed
 * to the supplied LiveData.
 */
package eu.jalvonor.tellet.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;

import java.util.ArrayList;

import org.json.JSONObject;

public class DiseasePickerFragment extends DialogFragment {
	
    public LiveData liveData;
	public Context context;
	public ArrayList<String> diseases;
	public ArrayList<Integer> diseaseId;
	
	/**
	 * diseases and diseaseId are parallel lists: the name at position n is sent as the id at
	 * position n, so both need the same length and order.
	 */
	public DiseasePickerFragment(ArrayList<String> diseases, ArrayList<Integer> diseaseId, LiveData liveData, Context context){
		this.diseases = diseases;
		this.context = context;
		this.liveData = liveData;
		this.diseaseId = diseaseId;
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] disease_array = diseases.toArray(new String[diseases.size()]);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Haigused");
        builder.setItems(disease_array, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int pos) {
	           		SharedPreferences user = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
	            	JSONObject jo = new JSONObject();
	        		try{
	                	jo.put("email", user.getString("email", ""));
	                	jo.put("hash", user.getString("hash", ""));
	                	// Missing preferences fall back to "" for email and hash and 0 for userid;
	                	// if a put fails, the trace is printed and the request still goes out with
	                	// the keys already set.
	                	jo.put("userid", user.getInt("userid", 0));
	                	jo.put("id", diseaseId.get(pos));
	                } catch (Exception ex){ ex.printStackTrace(); }
	        		String json = jo.toString();
		            ApiRequest request = new ApiRequest(ApiCall.DISEASEADD, liveData, context, "request", json);
		            request.execute();
               }
        });
        AlertDialog dialog = builder.create();

        return dialog;
    }
    
}
