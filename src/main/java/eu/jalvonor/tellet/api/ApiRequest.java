/*
 * Sends a JSON body as an HTTP POST to an ApiCall's URL on a background thread and hands the
 * response text back to a LiveData listener on the UI thread. The constructor stores the call, the
 * listener, the context, an action flag and the body, and takes the call's URL as the default
 * target. execute() passes that URL into AsyncTask's execute, so doInBackground receives it as
 * params[0]. Only the action "request" sends anything; any other action, or any exception, leaves
 * the buffer null, so the listener gets null.
 */
package eu.jalvonor.tellet.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApiRequest extends AsyncTask<String, Void, String> {
   // this is async because we shouldn't make network requests on the UI thread
    
    private String action;
    private LiveData livedata;
    private ApiCall apicall;
    private String json;
    private String requestURL;
    private Context context;
    
    public ApiRequest(ApiCall apicall, LiveData livedata, Context context, String action, String json){
        this.apicall = apicall;
        this.action = action;
        this.livedata = livedata;
        this.json = json;
        this.context = context;
        this.requestURL = apicall.URL;
    }
    
    /**
     * Takes effect only if called before execute(), because execute() reads requestURL at the
     * moment it starts the task.
     */
    public void setURL(String URL){
    	this.requestURL = URL;
    }

    
    /**
     * Starts the task with the stored URL as its only parameter; as with any AsyncTask, an
     * instance can be executed just once.
     */
    public void execute(){
    	this.execute(requestURL);
    }
    
    /**
     * True when the system reports an active network, after logging that network's info.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Log.d("TereNET", String.valueOf(connMgr.getActiveNetworkInfo()));
        return (connMgr.getActiveNetworkInfo() != null);
    }


    @Override
    protected String doInBackground(String... params) {
        StringBuffer sb = null;
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            // Matching ignores case, so "Request" also sends; any other action skips straight to
            // the result handling below.
            if (action.equalsIgnoreCase("request")){
            	HttpPost request = new HttpPost();
            	URI uri = new URI(params[0]);
            	request.setURI(uri);
            	request.setHeader("Content-Type", "application/json");
            	request.setHeader("Accept-Encoding", "application/json");
            	request.setHeader("Accept-Language", "en-US");
            	StringEntity se;
            	se = new StringEntity(json, "UTF-8");
            	request.setEntity(se);
            	HttpResponse response = client.execute(request);
            	// The response is read line by line through an 8000-char buffer, and the platform
            	// line separator is added after each line, so a non-empty result ends with a
            	// separator.
            	BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()), 8000);
            	sb = new StringBuffer("");
            	String l = "";
            	String nl = System.getProperty("line.separator");
            	while ((l = in.readLine()) != null) {
            		sb.append(l + nl);
            	}
            	in.close();
            }
        } catch (Exception e) {
            	e.printStackTrace();
        } finally {
            // closes the connection, and with it a response stream that a failed read left open
            client.getConnectionManager().shutdown();
        }
        // sb is still null when nothing was sent or an exception came before the buffer was
        // created, and the caught NullPointerException turns that into a null result.
        String result = null;
        try{ 

            result = sb.toString();
        } catch (NullPointerException ex){
        	Log.w("NullPointerException", "StringBuffer \"sb\" is null");
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
            // Runs on the UI thread, so the listener can touch views; passing the ApiCall lets one
            // listener tell apart replies to different calls.
            super.onPostExecute(result);
            // send the result back to the LiveData system along with the apicall enum with which you originally triggered the request.
            livedata.updateUi(result, apicall);
    }

 }
