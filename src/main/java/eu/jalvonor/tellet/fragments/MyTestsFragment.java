/*
 * Shows the studies the user has joined and reloads them whenever the screen resumes. fillContent
 * builds a request from the stored account values and sends USERSTUDY, with this fragment as the
 * LiveData receiver. updateUi hides the progress views and then either shows the empty view (for
 * an error result or bad JSON) or rebuilds parallel lists from "UserStudy" and binds them to a
 * MyTestsListAdapter. A tap opens StudyActivity with the study id and the user-study id. Because
 * onCreateView and onResume both call fillContent, the first display sends two requests.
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
import android.widget.TextView;
import android.widget.Toast;

import eu.jalvonor.tellet.R;
import eu.jalvonor.tellet.activities.StudyActivity;
import eu.jalvonor.tellet.adapters.MyTestsListAdapter;
import eu.jalvonor.tellet.api.ApiCall;
import eu.jalvonor.tellet.api.ApiRequest;
import eu.jalvonor.tellet.api.LiveData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTestsFragment extends Fragment implements LiveData {
 
	/**
	 * Set in onCreateView, and updateUi looks up its views inside it.
	 */
	private View myTestsView;
    MyTestsListAdapter adapter;
	ArrayList<String> descArray, nameArray;
	/**
	 * studyIdArray, nameArray, descArray, doneArray and myIdArray are parallel by row index.
	 * screeningIdArray lists the "Screening" study ids separately.
	 */
	ArrayList<Integer> myIdArray, doneArray, screeningIdArray, studyIdArray;

	/**
	 * Looked up once in onCreateView and toggled by updateUi.
	 */
	RelativeLayout textview_mytests_empty;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
    	
 
        // Inflated with attachToRoot false; the framework attaches the returned view.
        myTestsView = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_mytests, container, false);
        
        // will only be used to show/hide when the component is populated or not
        textview_mytests_empty = (RelativeLayout) myTestsView.findViewById(R.id.textview_mytests_empty);
        
        setListeners();
        fillContent();
        
        return myTestsView;
    }
    

	private void setListeners() { 

	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Requests the list again each time the fragment resumes, so changes made in StudyActivity
		// appear on return.
		fillContent();
	}
	
	
	public void fillContent() {

         // Missing values fall back to empty strings, 0 for userid, and 1 for country and
         // language.
         SharedPreferences user = this.getActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);		
		String email = user.getString("email", "");
		String hash = user.getString("hash", "");
		int userid = user.getInt("userid", 0);
		int  country = user.getInt("country", 1);
		int  language = user.getInt("language", 1);
		
		JSONObject jo = new JSONObject();
		// If a put throws, the stack trace is printed and the request is still sent with the keys
		// already added.
		try {
			jo.put("email", email);
			jo.put("hash", hash);
			jo.put("userid", userid);
			jo.put("language", language);
			jo.put("country", country);
        } catch(Exception e) {
        	e.printStackTrace();
        }
		
		// The reply reaches updateUi with type USERSTUDY.
		new ApiRequest(ApiCall.USERSTUDY,this,getActivity(),"request",jo.toString()).execute();
	}
	
	@Override
	public void updateUi(String result, ApiCall type) {

		if (type != null) {
			switch (type) {
				case USERSTUDY:	
					
					
					// Hidden before parsing, so the spinner and its text stop on every USERSTUDY
					// outcome.
					ProgressBar progressBar1 = (ProgressBar) myTestsView.findViewById(R.id.progressBar1);
					progressBar1.setVisibility(View.INVISIBLE);
					
					TextView progressText1 = (TextView) myTestsView.findViewById(R.id.progressText1);
					progressText1.setVisibility(View.INVISIBLE);
					
					try {
						
						// a failed request (null) becomes "null", which the parse rejects
						JSONObject joStudyObject = new JSONObject(String.valueOf(result));
						
						String r = joStudyObject.getString("result");
						
						if (r.equalsIgnoreCase("error")) {
		    				// Shows the reply's "message". If that key is missing, getString
		    				// throws and the catch block shows the empty view instead.
		    				Toast.makeText(getActivity(), joStudyObject.getString("message"), Toast.LENGTH_SHORT).show();
		    				textview_mytests_empty.setVisibility(View.VISIBLE);
		    			}
		    			else {	
		    				// A non-error reply hides the empty view even if "UserStudy" is
		    				// absent.
		    				textview_mytests_empty.setVisibility(View.GONE);
		        
		    				// Without "UserStudy", the lists, the adapter and the list view keep
		    				// whatever the last reply set.
		    				if (joStudyObject.has("UserStudy")) {
		    					
		    					// read screening array
								screeningIdArray = new ArrayList<Integer>();	
								JSONObject joUserScreening = null;
								// read user screening list
								if (joStudyObject.has("Screening")) {
									JSONArray joScreeningArray = joStudyObject.getJSONArray("Screening");
									for (int i=0;i<joScreeningArray.length();i++) {
										joUserScreening = joScreeningArray.getJSONObject(i);
										screeningIdArray.add(joUserScreening.getInt("study_id"));
										Log.d("TERE","TERE" + joUserScreening.getInt("study_id"));
									}
								}
		    					
		    					
					        	// "UserStudy" must be an array, otherwise a JSONException sends
					        	// control to the catch block.
					        	JSONArray joStudyArray = joStudyObject.getJSONArray("UserStudy");
						        
						        JSONObject joUserStudy = null;
						        
						        
						        myIdArray = new ArrayList<Integer>();
						        
						        nameArray = new ArrayList<String>();
						        doneArray = new ArrayList<Integer>();
						        studyIdArray = new ArrayList<Integer>();
						        descArray = new ArrayList<String>();
								
								// populate the user's study list
						        for (int i=0;i<joStudyArray.length();i++) {
									joUserStudy = joStudyArray.getJSONObject(i);
									
									//update these globals to use at the onItemclick
									studyIdArray.add(joUserStudy.getInt("_study"));
									nameArray.add(joUserStudy.getString("name").trim());
									descArray.add(joUserStudy.getString("todo"));
									doneArray.add(joUserStudy.getInt("done"));
									myIdArray.add(joUserStudy.getInt("_id"));
								}
						
						        // No disease values are passed for this list. The done flags and
						        // user-study ids go to the adapter instead.
						        adapter = new MyTestsListAdapter(this.getActivity(), nameArray, descArray, doneArray, null, screeningIdArray, myIdArray, this.getActivity(), studyIdArray);
						        
						        
						        ListView lv = (ListView) myTestsView.findViewById(R.id.mytests_list);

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
								    	
								    	// 15 dp of top padding applies when the first row is
								    	// visible, and 60 dp of bottom padding when the last row
								    	// is visible. The branches below cover the other cases.
								    	if(lastItem == totalItemCount && firstVisibleItem == 0) { 
								    	        lv.setPadding(0,value15,0,value60);
								    	}  
								    	else if(lastItem == totalItemCount && firstVisibleItem != 0) {
								    	        lv.setPadding(0,0,0,value60);
								    	}   

								    	else if(lastItem != totalItemCount && firstVisibleItem == 0) {
								    	        lv.setPadding(0,value15,0,0);
								    	}  

								    	else { 
								    	        lv.setPadding(0,0,0,0);
								    	}
								    }
								});
						        
						        // listener for item click
						        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						        	@Override
						        	public void onItemClick(AdapterView<?> parent,	View view, int position, long id) {
						        		Intent intent = new Intent(getActivity(), StudyActivity.class);
						        		// position indexes studyIdArray and myIdArray, which were
						        		// filled in the same loop as the adapter's lists.
						        		intent.putExtra("StudyId", studyIdArray.get(position));
						        		intent.putExtra("MyStudyId", myIdArray.get(position));
						    			startActivity(intent);
						            } 
						        });
						        
		    				}
		        			        
		    			}

					} catch (JSONException e) {
						e.printStackTrace();
						// Bad or incomplete JSON shows the empty view. Any list already shown
						// stays.
						textview_mytests_empty.setVisibility(View.VISIBLE);
					}
					
				break;			
			}
		}
	}
}
