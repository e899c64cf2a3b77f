/*
 * A preference row that inflates the ad2 layout and, on a tap, sends a view intent for the market
 * page named by Settings.ad2Uri through an app chooser.
 */
package com.solnoza.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnoza.valentine.R;

public class Ad2 extends Preference implements Preference.OnPreferenceClickListener {
	
	public Ad2(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Listening to its own clicks keeps the whole behaviour inside this class.
		setOnPreferenceClickListener(this);
	}

	@Override
    protected View onCreateView(ViewGroup parent) {
        
    	LayoutInflater inflater = (LayoutInflater) getContext()
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	return inflater.inflate(R.layout.ad2, null);
    }

	@Override
	public boolean onPreferenceClick(Preference preference) {
		try {
			
			// The link is built at click time from the static ad2Uri that Settings.onCreate loads
			// from resources, so it appended to com.solnoza. Exceptions are caught and dropped.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solnoza."+Settings.ad2Uri));
	        getContext().startActivity(Intent.createChooser(i, null));
		
		} catch (Exception e) {
		}
				
		// False means the click is not reported as consumed.
		return false;
	}
	
}
