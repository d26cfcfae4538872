/*
 * Loads the list of available studies for the signed-in user and shows it as a scrolling list.
 * fillContent reads the stored profile, works out an age from the birthday and sends a STUDYLIST
 * request that carries this fragment as its LiveData receiver. updateUi parses the JSON reply into
 * parallel lists, hands them to a MyTestsListAdapter and wires scroll padding and item clicks. A
 * tap opens StudyActivity for that row. The request is sent from onCreateView after inflation,
 * because the reply handling looks up its views in allTestsView.
 */
package eu.jalvonor.tellet.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import eu.jalvonor.tellet.R;
import eu.jalvonor.tellet.activities.StudyActivity;
import eu.jalvonor.tellet.adapters.MyTestsListAdapter;
import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTestsFragment extends Fragment implements LiveData {
 
	/**
	 * Set in onCreateView. updateUi uses it to find the list, the info view and the progress bar.
	 */
	private View allTestsView;
    MyTestsListAdapter adapter;
	/**
	 * nameArray, descArray, diseaseArray and idArray are parallel: index i holds the i-th entry of
	 * the reply's "Study" array. screeningIdArray holds only the "Screening" study ids and has its
	 * own length.
	 */
	ArrayList<String> descArray, nameArray;
	ArrayList<Integer> diseaseArray, idArray, screeningIdArray;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
    	
 
        // Inflated with attachToRoot false; the framework attaches the returned view.
        allTestsView = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_alltests, container, false);
        
        setListeners();
        // Runs after inflation so that the reply handler can find views in allTestsView.
        fillContent();
        
        return allTestsView;
    }
    

	private void setListeners() { 

	}
	
	
	private void fillContent() {

        // Missing values fall back to empty strings, 0 for userid and gender, and 1 for country
        // and language.
        SharedPreferences user = this.getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);		
		String email = user.getString("email", "");
		String hash = user.getString("hash", "");
		int userid = user.getInt("userid", 0);
		int gender = user.getInt("gender", 0);
		String birthday = user.getString("birthday", "");
		int  country = user.getInt("country", 1);
		int  language = user.getInt("language", 1);
		
		// compute the user's age from the stored birthday
		ParsePosition pos = new ParsePosition(0);
        // The single-letter M and d accept one- or two-digit months and days. The ParsePosition
        // overload returns null on a failed parse instead of throwing.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-M-d");
        Date stringDate = simpledateformat.parse(birthday, pos);
        Calendar dob = Calendar.getInstance();
        // no birthday, or one that does not parse, leaves today and so an age of 0
        if (stringDate != null)
        	dob.setTime(stringDate);
        Calendar today = Calendar.getInstance();
        // Subtracts years, then takes one off if this year's birthday is still ahead. For example,
        // born month 6 day 15 and today month 6 day 10, 34 years later: the months match and 10 <
        // 15, so the age is 33.
        int age =  today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based on both sides, so the comparison is unaffected.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH))
        	age--;
        else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH))
        	if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
        		age--;
        	}	
		
		// If a put throws, the error is only logged and the request still goes out with the keys
		// already added.
		JSONObject jo = new JSONObject();
		try {
			jo.put("email", email);
			jo.put("hash", hash);
			jo.put("gender", gender);
			jo.put("age", age);
			jo.put("userid", userid);
			jo.put("language", language);
			jo.put("country", country);
			
        } catch(Exception e) {
        	Log.d("Exception","Error " + e);
        }
		
		// The body is the JSON text. The fragment passes itself as the LiveData that handles the
		// STUDYLIST reply.
		new ApiRequest(ApiCall.STUDYLIST,this,getActivity(),"request",jo.toString()).execute();
	}
	
	
	
	@Override
	public void updateUi(String result, ApiCall type) {

		// A null type is ignored, and only STUDYLIST is handled here.
		if (type != null) {
			switch (type) {
				case STUDYLIST:				
					
					try {
						// a failed request (null) becomes "null", which the parse rejects
						JSONObject joStudyObject = new JSONObject(String.valueOf(result));
						String r = joStudyObject.getString("result");
						// Any result other than "error" (case-insensitive) counts as success and
						// requires a "Study" array. A missing required key throws JSONException,
						// which shows the info view as an error result does.
						if (!r.equalsIgnoreCase("error")) {
							JSONArray joStudyArray = joStudyObject.getJSONArray("Study");
		
							// read screening array
							screeningIdArray = new ArrayList<Integer>();	
							JSONObject joDisease = null, joUserStudy = null, joUserScreening = null;
							
							// read disease list
							if (joStudyObject.has("Disease")) 
								joDisease = joStudyObject.getJSONObject("Disease");
							
							// read user screening list
							if (joStudyObject.has("Screening")) {
								JSONArray joScreeningArray = joStudyObject.getJSONArray("Screening");
								for (int i=0;i<joScreeningArray.length();i++) {
									joUserScreening = joScreeningArray.getJSONObject(i);
									screeningIdArray.add(joUserScreening.getInt("study_id"));
								}
							}
							
							// cycle through study list
							nameArray = new ArrayList<String>();
							descArray = new ArrayList<String>();
							diseaseArray = new ArrayList<Integer>();
							idArray = new ArrayList<Integer>();
							
					        for (int i=0;i<joStudyArray.length();i++) {
								joUserStudy = joStudyArray.getJSONObject(i);
								// Names are trimmed. Descriptions keep any surrounding whitespace.
								nameArray.add(joUserStudy.getString("name").trim());
								// show only the first 150 characters of the 'why' field
								if (joUserStudy.getString("why").length() > 150)
									descArray.add(joUserStudy.getString("why").substring(0,150)+"...");
								else descArray.add(joUserStudy.getString("why"));
								
								// "Disease" is an object keyed by the study id as a string,
								// holding an int value; without it each study gets 0.
								diseaseArray.add(joDisease == null ? 0 : joDisease.getInt(joUserStudy.getString("study_id")));
								// The same study_id, read here as an int. The item click listener
								// uses it.
								idArray.add(joUserStudy.getInt("study_id"));
							}
					        
					        // Row data comes from the parallel lists. Null is passed where this
					        // screen has no done flags or user-study ids.
					        adapter = new MyTestsListAdapter(this.getActivity(), nameArray, descArray, null, diseaseArray, screeningIdArray, null, this.getActivity(), idArray);

					        
					        ListView lv = (ListView) allTestsView.findViewById(R.id.alltests_list);
					        
					        
					        lv.setAdapter(adapter);
					        
					        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
							    @Override
							    public void onScrollStateChanged(AbsListView view, int scrollState) {
							    }

							    @Override
							    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
							    	// lastItem equals totalItemCount once the final row is on
							    	// screen.
							    	int lastItem = firstVisibleItem + visibleItemCount;
							    	
							    	// 60 dp and 15 dp are converted to pixels for the screen
							    	// density. At density 2.0 they give 120 and 30.
							    	int value60 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
							    	int value15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
							    	
							    	// With both ends of the list in view, it gets 15 dp of top
							    	// padding and 60 dp of bottom padding.
							    	if(lastItem == totalItemCount && firstVisibleItem == 0) { 
							    	        lv.setPadding(0,value15,0,value60);
							    	}  
							    	else if(lastItem == totalItemCount && firstVisibleItem != 0) {
							    	        // Only the end is visible, so only the bottom padding
							    	        // applies.
							    	        lv.setPadding(0,0,0,value60);
							    	}   

							    	else if(lastItem != totalItemCount && firstVisibleItem == 0) {
							    	        // Only the start is visible, so only the top padding
							    	        // applies.
							    	        lv.setPadding(0,value15,0,0);
							    	}  

							    	else { 
							    	        // Neither end is visible, so the padding is removed.
							    	        lv.setPadding(0,0,0,0);
							    	}
							    }
							});
					        
					        // listener for item click
					        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					        	@Override
					        	public void onItemClick(AdapterView<?> parent,	View view, int position, long id) {
					        		Intent intent = new Intent(getActivity(), StudyActivity.class);
					        		// position indexes nameArray and idArray directly, so they
					        		// must stay in the order used to build the adapter.
					        		intent.putExtra("StudyName", nameArray.get(position));
					        		intent.putExtra("StudyId", idArray.get(position));
					    			startActivity(intent);
					            } 
					        });
					        
						}
						else {
							// An "error" result shows the info view and leaves the list unset.
							RelativeLayout textViewInfo = (RelativeLayout) allTestsView.findViewById(R.id.textview_info);
							textViewInfo.setVisibility(View.VISIBLE);
						}
												
						// Reached on both the success and the error result, so the spinner stops
						// either way.
						ProgressBar progressBar1 = (ProgressBar) allTestsView.findViewById(R.id.progressBar1);
						progressBar1.setVisibility(View.INVISIBLE);

					} catch (JSONException e) {
						e.printStackTrace();
						// A JSONException, including one thrown partway through the loop, also
						// shows the info view and hides the spinner.
						allTestsView.findViewById(R.id.textview_info).setVisibility(View.VISIBLE);
						allTestsView.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
					}		
					
				break;			
			}
		} 
	} 
}
