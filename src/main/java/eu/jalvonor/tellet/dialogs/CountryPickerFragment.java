/*
 * Shows a list dialog of the names in the country_array resource and writes the tapped name into
 * the TextView given to the constructor; nothing is sent to the server.
 */
package eu.jalvonor.tellet.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import eu.jalvonor.tellet.R;

public class CountryPickerFragment extends DialogFragment {
	
    public TextView activity_textview;
	
	public CountryPickerFragment(TextView text_view){
		this.activity_textview = text_view;
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// Loaded from the same resource that setItems shows, so the tapped position indexes the
    	// same entry that was displayed.
    	final String[] location_array = getResources().getStringArray(R.array.country_array);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Riigid");
        builder.setItems(getResources().getStringArray(R.array.country_array), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int pos) {
	           		activity_textview.setText(location_array[pos]);
               }
        });
        AlertDialog dialog = builder.create();

        return dialog;
    }
    
}
