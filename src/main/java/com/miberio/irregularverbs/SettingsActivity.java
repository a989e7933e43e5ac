/*
 * Lets the user pick a date format and a time format from list dialogs and save them. onCreate
 * links the four text views to one click listener, opens the database adapter and seeds the
 * pending choices from Global's current ids through showCurrentSettings. Each pick in a dialog
 * only updates iDateFormat or iTimeFormat and the text shown. Nothing is stored until the save
 * action runs save(), which writes both indexes with the GlobalApp game settings, applies them
 * through Global and leaves the screen. The Up button calls onBackPressed without saving, so
 * pending picks are not stored.
 */
package com.miberio.irregularverbs;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

/*****************************************************************
 * SettingsActivity Class
 *****************************************************************
 * Description:
 * 
 * This is the Activity for the Settings Screen
 *****************************************************************/

public class SettingsActivity extends AppCompatActivity {

	// Private Fields
	TextView		tvLabelDateFormat, tvDateFormat, 
					tvLabelTimeFormat, tvTimeFormat;
	/**
	 * Pending choices, held as positions in R.array.date_formats and R.array.time_formats;
	 * showCurrentSettings replaces these zeros with the current ids before any dialog can open.
	 */
	int				iDateFormat = 0, iTimeFormat = 0;
	
	/**
	 * Opened writable in onCreate and used only by save() to store the chosen formats.
	 */
	DatabaseAdapter databaseAdapter;

	/**
	 * Fetched from the Analytics application object at the end of onCreate and read in onStart,
	 * which runs after onCreate.
	 */
	Tracker tracker;	// For Analytics
	
	
	/*************************************************************
	 * Activity Events
	 *************************************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);
		
		// Set Portrait orientation
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
    	// Control volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC);								
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on the toolbar installed on the line above being the action bar; the Up arrow it
        // enables reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Get fields
		tvLabelDateFormat	= (TextView)findViewById(R.id.activity_settings_tv_label_date_format);
		tvDateFormat		= (TextView)findViewById(R.id.activity_settings_tv_date_format);
		tvLabelTimeFormat	= (TextView)findViewById(R.id.activity_settings_tv_label_time_format);
		tvTimeFormat		= (TextView)findViewById(R.id.activity_settings_tv_time_format);
		
		// Attach click events
		tvLabelDateFormat	.setOnClickListener(myClick);
		// The label and value of each setting share myClick, which routes by view id, so tapping
		// either one opens the same dialog.
		tvDateFormat		.setOnClickListener(myClick);
		tvLabelTimeFormat	.setOnClickListener(myClick);
		tvTimeFormat		.setOnClickListener(myClick);	
		
		// Open DataBase
		databaseAdapter = new DatabaseAdapter(this);
		databaseAdapter.openDatabaseWritable();
		
		// Must come after the findViewById calls above, because it writes into tvDateFormat and
		// tvTimeFormat.
		showCurrentSettings();
		
		// SET ADMOB
		{
			NestedScrollView scrollView = (NestedScrollView)findViewById(R.id.nsv_settings);
			// Keeps the left, top and right padding and sets the bottom padding to the ad height,
			// so the end of the content can scroll clear of a banner that tall.
			scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
								  scrollView.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.ad_height));
		}
		
		// SHOW ADMOB VIEW
		RelativeLayout	rlAdView = (RelativeLayout) findViewById(R.id.rladViewSettings);
		rlAdView.setVisibility(View.VISIBLE);
		
		// LOAD AD
		AdView adView = (AdView) this.findViewById(R.id.adViewSettings);
		Global.loadAd(this, adView);
		
		// ANALYTICS
		Analytics theApp = (Analytics) getApplication();
		tracker = theApp.getDefaultTracker();
	}
	
	
    @Override
    protected void onStart() {
    	// onStart runs each time the screen becomes visible, not once per creation, so the screen
    	// view is reported on every return as well.
    	super.onStart();
    	
    	// ANALYTICS
    	Global.analyticsSendScreen(tracker, this.getClass().getSimpleName());
    }
    
    
    /*************************************************************
     * OPTIONS MENU
     *************************************************************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activity_settings, menu);
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// true marks the Up and save items as handled; any other id takes the superclass result.
		boolean reaction = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.activity_settings_action_save:
			save();
			break;
		default:
			reaction = super.onOptionsItemSelected(item);
			break;
		}
		return reaction;
	}

	
	/*************************************************************
	 * Functions
	 *************************************************************/
    
    // Display Current Settings
	public void showCurrentSettings() {
		// Seeds the pending indexes from the current global settings, so saving without opening a
		// dialog writes back the same values.
		iDateFormat = Global.CURRENT_DATE_FORMAT_ID;
		iTimeFormat = Global.CURRENT_TIME_FORMAT_ID;
		
		tvDateFormat.setText(Global.CURRENT_DATE_FORMAT_DISPLAY); 
		tvTimeFormat.setText(Global.CURRENT_TIME_FORMAT_DISPLAY);
		
	}
	

    // Save new settings to database
	public void save() {
		// Save changes to DB
		Global.hideSoftKeyboard(this);
		// Stores both format indexes together with the current GlobalApp game mode, question type
		// and show-answer values, which pass through from this screen as they stand.
		databaseAdapter.updateSettings(iDateFormat, iTimeFormat, GlobalApp.GAME_MODE, 
									   GlobalApp.QUESTION_TYPE, GlobalApp.SHOW_CORRECT_ANSWER);
		// The new formats are applied to Global after the database write; the screen then closes
		// through onBackPressed.
		Global.setDateFormat(this, iDateFormat);
		Global.setTimeFormat(this, iTimeFormat);
		
		// Back
		onBackPressed();
	}

	
	// Show Date Formats Dialog
	public void showDateFormats() {
		// Loaded from the same resource that setItems uses, so the listener's which indexes this
		// array directly to show the chosen entry's text.
		final String [] sArray = getResources().getStringArray(R.array.date_formats);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.global_dialog_choose_single_title));
		builder.setCancelable(true);
		builder.setItems(R.array.date_formats, new DialogInterface.OnClickListener() {
			    // The 'which' argument contains the index position of the selected item
			    @Override
				public void onClick(DialogInterface dialog, int which) {
			    	// which is the row position, e.g. tapping the third entry stores 2; this
			    	// index, not the text, is what save() stores.
			    	iDateFormat = which;
			    	tvDateFormat.setText(sArray[which]);
			    }
			});
		// The negative listener does nothing, so Cancel, like a tap outside (setCancelable(true)),
		// only closes the dialog and leaves the pending index unchanged.
		builder.setNegativeButton(R.string.global_dialog_choose_single_action_negative, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) { }
		});

		builder.show();
	}
	

	// Show Time Formats Dialog
	public void showTimeFormats() {
		// Same flow as showDateFormats, using R.array.time_formats and iTimeFormat.
		final String [] sArray = getResources().getStringArray(R.array.time_formats);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.global_dialog_choose_single_title));
		builder.setCancelable(true);
		builder.setItems(R.array.time_formats, new DialogInterface.OnClickListener() {
			    // The 'which' argument contains the index position of the selected item
			    @Override
				public void onClick(DialogInterface dialog, int which) {
			    	iTimeFormat = which;
			    	tvTimeFormat.setText(sArray[which]);
			    }
			});
		builder.setNegativeButton(R.string.global_dialog_choose_single_action_negative, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) { }
		});

		builder.show();
	}
	
	
	/*************************************************************
	 * Events
	 *************************************************************/
    View.OnClickListener myClick = new View.OnClickListener() {
        @Override
		public void onClick(View v) {
			// Each setting has two ids that open one dialog; any other view id is ignored.
			switch (v.getId()) {
				case R.id.activity_settings_tv_label_date_format:
				case R.id.activity_settings_tv_date_format:
					showDateFormats();	// Show Date Formats Dialog Box
					break;
				case R.id.activity_settings_tv_label_time_format:
				case R.id.activity_settings_tv_time_format:
					showTimeFormats();	// Show Time Formats Dialog Box
					break;
				default:
					break;
			}
		}
	};

}
