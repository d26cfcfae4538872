/*
 * Shows a two-item list dialog of the labels "Mees" and "Naine" and writes the tapped one into the
 * TextView given to the constructor; nothing is sent to the server.
 */
package eu.jalvonor.tellet.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import java.util.ArrayList;

public class GenderPickerFragment extends DialogFragment {
	
    public TextView activity_textview;
	
	public GenderPickerFragment(TextView text_view){
		this.activity_textview = text_view;
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	final ArrayList<String> genders = new ArrayList<String>();
        genders.add("Mees");
        genders.add("Naine");
        // The array shown by setItems is built from the same list that onClick reads, so position
        // 0 maps to "Mees" and position 1 to "Naine".
        final String[] gender_list = genders.toArray(new String[genders.size()]);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Sugu");
        builder.setItems(gender_list, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int pos) {
	           		activity_textview.setText(genders.get(pos));
               }
        });
        AlertDialog dialog = builder.create();

        return dialog;
    }
    
}
