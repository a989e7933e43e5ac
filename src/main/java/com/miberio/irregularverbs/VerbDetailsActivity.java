/*
 * Shows every form of one verb, looked up by the id passed in the launching intent, and plays its
 * pronunciations. onCreate binds the views, opens the database adapter and calls showVerbDetails.
 * That call fills the string fields that the click listener and the menu read later, so they are
 * set before any tap can arrive. Tapping a form's label or value sends that form to
 * checkIfVerbTenseHasMoreThanASound: a single form plays at once, while a form holding several
 * variants opens a picker that reopens after each play. A further link opens a web search for the
 * infinitive.
 */
package com.miberio.irregularverbs;

import android.content.DialogInterface;
import android.database.Cursor;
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
 * VerbDetailsActivity Class
 *****************************************************************
 * Description:
 * 
 * This is the Activity for the Verbs Details Screen
 *****************************************************************/

public class VerbDetailsActivity extends AppCompatActivity {

	// Private Fields
	TextView	tvLabelInfinitive, tvInfinitive,
				tvTranslation, tvLabelPresent, tvLabelSimplePast,
				tvLabelPastParticiple, tvLabelThirdPerson,
				tvLabelGerund, tvPresent, tvSimplePast, tvPastParticiple,
				tvThirdPerson, tvGerund, tvSearchMoreInformation;
	
	/**
	 * Raw column values of the verb on screen; a form may hold several variants joined by
	 * GlobalApp.SEPARATOR_CHAR, which the sound lookup splits on.
	 */
	String		sInfinitive, sTranslation, sPresent, sSimplePast, 
				sPastParticiple, sThirdPerson, sGerund;
	
	DatabaseAdapter	databaseAdapter;
	
	Tracker tracker;		// For Analytics

	
	/*************************************************************
	 * Activity Events
	 *************************************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_verb_details);

    	// Control volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow arrives in onOptionsItemSelected as android.R.id.home and goes to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
		
		// Get fields
		tvInfinitive			= (TextView)findViewById(R.id.activity_verb_details_tv_infinitive);		
		tvTranslation			= (TextView)findViewById(R.id.activity_verb_details_tv_translation);		

		
		tvLabelPresent			= (TextView)findViewById(R.id.activity_verb_details_tv_label_present);
		tvLabelSimplePast		= (TextView)findViewById(R.id.activity_verb_details_tv_label_simple_past);
		tvLabelPastParticiple	= (TextView)findViewById(R.id.activity_verb_details_tv_label_past_participle);
		tvLabelThirdPerson		= (TextView)findViewById(R.id.activity_verb_details_tv_label_third_person);
		tvLabelGerund			= (TextView)findViewById(R.id.activity_verb_details_tv_label_gerund);
		
		tvPresent				= (TextView)findViewById(R.id.activity_verb_details_tv_present);
		tvSimplePast			= (TextView)findViewById(R.id.activity_verb_details_tv_simple_past);
		tvPastParticiple		= (TextView)findViewById(R.id.activity_verb_details_tv_past_participle);
		tvThirdPerson			= (TextView)findViewById(R.id.activity_verb_details_tv_third_person);
		tvGerund				= (TextView)findViewById(R.id.activity_verb_details_tv_gerund);
		
		tvSearchMoreInformation	= (TextView)findViewById(R.id.activity_verb_details_tv_search_more_information);

		// Attach click events
		tvLabelPresent.setOnClickListener(myClick);
		tvLabelSimplePast.setOnClickListener(myClick);
		tvLabelPastParticiple.setOnClickListener(myClick);
		tvLabelThirdPerson.setOnClickListener(myClick);
		tvLabelGerund.setOnClickListener(myClick);
		tvPresent.setOnClickListener(myClick);
		tvSimplePast.setOnClickListener(myClick);
		tvPastParticiple.setOnClickListener(myClick);
		tvThirdPerson.setOnClickListener(myClick);
		tvGerund.setOnClickListener(myClick);
		
		// Every form label and value, plus the search link, share myClick, which dispatches on
		// view id.
		tvSearchMoreInformation.setOnClickListener(myClick);	
		
		// Open DataBase
		databaseAdapter = new DatabaseAdapter(this);
		databaseAdapter.openDatabaseWritable();
		
		// Get extra arguments from calling activity
		Bundle bundle = getIntent().getExtras();	
		// The verb id from the launching intent; Bundle.getInt returns 0 when the key is absent.
		int iId = bundle.getInt(GlobalApp.EXTRA_VERB_ID);
		
		// SHOW VERB DETAILS
		showVerbDetails(iId);
		
		// SET ADMOB
		{
			// Same ad spacing as the settings screen: the bottom padding is set to the ad height
			// and the other sides keep their values.
			NestedScrollView scrollView = (NestedScrollView)findViewById(R.id.nsv_verb_details);
			scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
								  scrollView.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.ad_height));
		}
		
		// SHOW ADMOB VIEW
		RelativeLayout	rlAdView = (RelativeLayout) findViewById(R.id.rladViewVerbDetails);
		rlAdView.setVisibility(View.VISIBLE);
		
		// LOAD AD
		AdView adView = (AdView) this.findViewById(R.id.adViewVerbDetails);
		Global.loadAd(this, adView);
		
		// ANALYTICS
		Analytics theApp = (Analytics) getApplication();
		tracker = theApp.getDefaultTracker();	
	}

	
    @Override
    protected void onStart() {
    	// Reports the screen on every start; the tracker it uses was fetched at the end of
    	// onCreate.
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
		getMenuInflater().inflate(R.menu.menu_activity_verb_details, menu);
		
		{
			MenuItem menuItemReport = menu.findItem(R.id.activity_verb_details_action_report);
			// Hidden right after inflation, so the report branch in onOptionsItemSelected cannot
			// be reached from this menu while the item stays hidden.
			menuItemReport.setVisible(false);
		}		
		
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean reaction = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.activity_verb_details_action_report:
        	// Analytics --------------------------------------------------
        	Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_REPORT_AN_ERROR);
        	// Analytics --------------------------------------------------
			Global.sendEmail(this, this.getClass().getSimpleName(), sInfinitive, "");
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

    // Show Verb Details
	public void showVerbDetails(int iId) {
		Cursor cursor;
		// The row is read at the cursor's current position without moving it, so getVerbs has to
		// return a cursor that already sits on the verb's row. It is closed before the views are
		// filled, because only the copied strings are needed.
		cursor = databaseAdapter.getVerbs(iId, "", true);
		
		// Get Values
		sInfinitive		= cursor.getString(cursor.getColumnIndex("infinitive"));
		// Only the translation column name comes from GlobalApp; the other column names are
		// written out here.
		sTranslation	= cursor.getString(cursor.getColumnIndex(GlobalApp.DB_VERB_TRANSLATION));
		sPresent		= cursor.getString(cursor.getColumnIndex("present"));
		sSimplePast		= cursor.getString(cursor.getColumnIndex("simple_past"));
		sPastParticiple	= cursor.getString(cursor.getColumnIndex("past_participle"));
		sThirdPerson	= cursor.getString(cursor.getColumnIndex("third_person"));
		sGerund			= cursor.getString(cursor.getColumnIndex("gerund"));
		cursor.close();
		
		// Display Values
		tvInfinitive	.setText		(sInfinitive);
		tvTranslation	.setText		(sTranslation);
		tvPresent		.setText		(sPresent);
		tvSimplePast	.setText		(sSimplePast);
		tvPastParticiple.setText		(sPastParticiple);
		tvThirdPerson	.setText		(sThirdPerson);
		tvGerund		.setText		(sGerund);
		
		// If the locale is English, don't display translation (will be the same than inifitive)
		if (Global.isLocale("en")) {
			// Under an English locale only the translation view is hidden; its text was still set
			// above.
			tvTranslation.setVisibility(View.GONE);
		}
	}

	
	// Check if a verb tense
	// Can have more than a pronunciation
	public void checkIfVerbTenseHasMoreThanASound(String sVerbTense) {
		// split reads the separator as a regular expression. A form with no separator gives one
		// element, and so does an empty string; both take the direct-play branch. Two variants
		// joined by the separator give length 2 and open the picker.
		String[] asVerbs = sVerbTense.split(GlobalApp.SEPARATOR_CHAR);
		
		for (int i=0; i<asVerbs.length; i++) {
			// Sentence case only changes the picker labels; tryToPlayMp3File lowercases the name,
			// so the sound path is the same either way.
			asVerbs[i] = Global.convertToSentenceCase(asVerbs[i]);
		}
		
		if (asVerbs.length > 1) {
			// There is more than one verb pronunciation
			showAvailableSounds(asVerbs);
		}else {
			// There is not another option
			tryToPlayMp3File(sVerbTense);
		}
	}
	

	// Show available sounds for this verb
	public void showAvailableSounds(final String[] asArray) {
		// The items are the variants passed in, so which indexes asArray directly.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.global_dialog_choose_single_title));
		builder.setCancelable(true);
		builder.setItems(asArray, new DialogInterface.OnClickListener() {
			    // The 'which' argument contains the index position of the selected item
			    @Override
                public void onClick(DialogInterface dialog, int which) {
			    	tryToPlayMp3File(asArray[which]);
			    	// Opens a new picker after each play, so the user can hear the variants one
			    	// after another until Cancel or a tap outside ends the loop.
			    	showAvailableSounds(asArray);
			    }
			});
		builder.setNegativeButton(R.string.global_dialog_choose_single_action_negative, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) { }
		});

		builder.show();
	}
	

	// Play the sound file of a verb tense from the assets
	public void tryToPlayMp3File(String sVerbTense) {
    	
    	// Analytics --------------------------------------------------
    	Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_PLAY_VERB);
    	// Analytics --------------------------------------------------

		String sSoundPath = GlobalApp.FOLDER_SOUNDS + sVerbTense.toLowerCase() + GlobalApp.SOUNDS_EXTENSION;
		// The path is FOLDER_SOUNDS + lowercased form + SOUNDS_EXTENSION, e.g. "Read" becomes
		// FOLDER_SOUNDS + "read" + SOUNDS_EXTENSION. The play event above is logged on every
		// attempt, including each pick from the picker.
		Global.playMp3SoundFromAssets(this, sSoundPath);
	}
	

    
	/*************************************************************
	 * Events
	 *************************************************************/
    
    
	View.OnClickListener myClick = new View.OnClickListener() {
        @Override
		public void onClick(final View v)
        {
            switch (v.getId())
            {
            case R.id.activity_verb_details_tv_label_present:
    		case R.id.activity_verb_details_tv_present:
    			// Each form has a label id and a value id that both send the matching field, which
    			// showVerbDetails filled in onCreate.
    			checkIfVerbTenseHasMoreThanASound(sPresent);			
    			break;
            case R.id.activity_verb_details_tv_label_simple_past:
    		case R.id.activity_verb_details_tv_simple_past:
    			checkIfVerbTenseHasMoreThanASound(sSimplePast);			
    			break;
            case R.id.activity_verb_details_tv_label_past_participle:
    		case R.id.activity_verb_details_tv_past_participle:
    			checkIfVerbTenseHasMoreThanASound(sPastParticiple);			
    			break;
            case R.id.activity_verb_details_tv_label_third_person:
    		case R.id.activity_verb_details_tv_third_person:
    			checkIfVerbTenseHasMoreThanASound(sThirdPerson);			
    			break;
            case R.id.activity_verb_details_tv_label_gerund:
    		case R.id.activity_verb_details_tv_gerund:
    			checkIfVerbTenseHasMoreThanASound(sGerund);			
    			break;
            	
            // The search address is plain concatenation: Global.GOOGLE_SEARCH, the infinitive as
            // loaded, then GlobalApp.GOOGLE_SEARCH_EXTRA_LOCALIZED; the event is logged before the
            // address opens.
            case R.id.activity_verb_details_tv_search_more_information:
            	// Analytics --------------------------------------------------
            	Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_SEARCH_MORE_INFORMATION);
            	// Analytics --------------------------------------------------
            	Global.loadURL(VerbDetailsActivity.this, Global.GOOGLE_SEARCH + sInfinitive + GlobalApp.GOOGLE_SEARCH_EXTRA_LOCALIZED);
            	break;
            	
            default:
            	break;
            }
        }
    };

}
