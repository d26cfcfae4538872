package eu.jalvonor.tellet.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;

import java.util.Calendar;

import org.json.JSONObject;

public class DatePickerFragment extends DialogFragment
                            implements DatePickerDialog.OnDateSetListener {
	
    public TextView activity_textview;
	public LiveData liveData;
	public Context context;
	public int type;
	public int userStudyId;
	
	public DatePickerFragment(TextView text_view, int userStudyId, int type, LiveData liveData, Context context){
		this.activity_textview = text_view;
		this.context = context;
		this.liveData = liveData;
		this.type = type; // used to choose which JSON key to set and post up the server on date change
		this.userStudyId = userStudyId;
	}
	
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is why onDateSet adds 1.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user
    	String m = String.valueOf(month+1);
    	// Only the month is padded. Month 2 (March) becomes "03", but day 5 stays "5", not "05".
    	if (m.length() == 1) m =  "0"+m;
    	String selectedDate = String.valueOf(year)+"-"+m+"-"+String.valueOf(day);
    	this.activity_textview.setText(selectedDate);
    	
    	// if type 0, then just update the selected date and do nothing else
    	if (type != 0){
    		// if the type is 1 or 2 (todo or notification) then update the setting in the db
    		SharedPreferences user = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        	// If the prefs are missing, empty email and hash are sent as they are.
        	String email = user.getString("email", "");
            String hash = user.getString("hash", "");
            JSONObject jo = new JSONObject();
    		try{
            	jo.put("email", email);
            	jo.put("hash", hash);
            	jo.put("id", this.userStudyId); // get userstudy id
            } catch (Exception ex){}
    		switch(type){
		    	case 1: try{ jo.put("todo", selectedDate); } catch (Exception ex) {} break; // if type == 1 then we're updating todo date
		    	case 2: try{ jo.put("notification", selectedDate); } catch (Exception ex) {} break;
		    	}
    		String json = jo.toString(); 
            // The server reply comes back to liveData tagged USERSTUDYUPDATE.
            ApiRequest request = new ApiRequest(ApiCall.USERSTUDYUPDATE, liveData, context, "request", json);
            request.execute();
    	}
    }
}
