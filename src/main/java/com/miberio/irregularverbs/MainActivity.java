/*
 * Main screen with a navigation drawer, a fragment container and a floating button. On creation it
 * opens the database and loads the saved settings into GlobalApp and Global; on first run it fills
 * the tables in a background task and saves default settings. In both cases it then shows the verb
 * list through setInitialFragment. Drawer items swap fragments, open other activities, or send an
 * analytics event before opening an external target. The floating button copies the game menu
 * fragment's choices into GlobalApp, saves them and starts GameActivity.
 */
package com.miberio.irregularverbs;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    CoordinatorLayout coordinatorLayout;
    FloatingActionButton fab_main;
    NavigationView navigationView;

    DatabaseAdapter databaseAdapter;

    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Makes the hardware volume keys change the media stream while this screen is in front,
        // not the ringer volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl_main);

        fab_main = (FloatingActionButton) findViewById(R.id.fab_main);
        fab_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast relies on the button being visible only while the game menu fragment is
                // in the container: nav_option_2 shows it and nav_option_1 hides it.
                GameMenuFragment fragment = (GameMenuFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container);

                // The fields are copied into GlobalApp first because updateSettings below is
                // passed the GlobalApp values.
                GlobalApp.GAME_MODE = fragment.iGameMode;
                GlobalApp.QUESTION_TYPE = fragment.iQuestionType;
                GlobalApp.SHOW_CORRECT_ANSWER = fragment.iShowCorrectAnswer;

                //Save settings to database
                databaseAdapter.updateSettings(
                        Global.CURRENT_DATE_FORMAT_ID,
                        Global.CURRENT_TIME_FORMAT_ID,
                        GlobalApp.GAME_MODE,
                        GlobalApp.QUESTION_TYPE,
                        GlobalApp.SHOW_CORRECT_ANSWER
                );

                // Runs only after the settings are saved, so the game starts with the choices just
                // stored.
                startGame();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        databaseAdapter= new DatabaseAdapter(this);
        // The same adapter is also written to by the floating button when it saves settings.
        databaseAdapter.openDatabaseWritable(); //Updating in getSettings() method

        // Must come after navigationView and databaseAdapter are set, since it reads the database
        // and may select a drawer item.
        getSettings();

        //Hide contact and website menu options
        MenuItem menuItemNavEmail = navigationView.getMenu().getItem(6);
        menuItemNavEmail.setVisible(false);
        MenuItem menuItemNavWebsite = navigationView.getMenu().getItem(7);
        menuItemNavWebsite.setVisible(false);
        if (!GlobalApp.PURCHASED){
            RelativeLayout rladViewMainMenu = (RelativeLayout) findViewById(R.id.rladViewMainMenu);
            rladViewMainMenu.setVisibility(RelativeLayout.VISIBLE);

            AdView adView = (AdView)findViewById(R.id.adViewMainMenu);
            Global.loadAd(this, adView);
        }

        // The cast requires the application class declared for the app to be Analytics.
        Analytics analytics = (Analytics) getApplication();
        tracker = analytics.getDefaultTracker();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no options items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The settings table is treated as either empty or holding one relevant row; only the first
     * row is read. The cursor is closed on both branches.
     */
    public void getSettings(){
        Cursor cursor = databaseAdapter.getSettings();

        if (cursor.getCount() > 0){ //If settings already read from table settings
            cursor.moveToFirst();

            //Set date and time format from database
            Global.setDateFormat(this, cursor.getInt(cursor.getColumnIndex("date_format")));
            Global.setTimeFormat(this, cursor.getInt(cursor.getColumnIndex("time_format")));

            //Set game menu texts with settings
            GlobalApp.GAME_MODE = cursor.getInt(cursor.getColumnIndex("game_mode"));
            GlobalApp.QUESTION_TYPE = cursor.getInt(cursor.getColumnIndex("question_type"));
            GlobalApp.SHOW_CORRECT_ANSWER = cursor.getInt(cursor.getColumnIndex("show_correct_answer"));

            // Data already exists, so the verb list can be shown at once.
            setInitialFragment();
        }else{ //Create database
            // Runs asynchronously: the default settings and formats below are applied right away,
            // while showing the verb list waits for onPostExecute after the tables are filled.
            new CreateData().execute();

            //Update settings table with default settings
            databaseAdapter.updateSettings(
                    Global.CURRENT_DATE_FORMAT_ID,
                    Global.CURRENT_TIME_FORMAT_ID,
                    GlobalApp.GAME_MODE,
                    GlobalApp.QUESTION_TYPE,
                    GlobalApp.SHOW_CORRECT_ANSWER
            );

            //Set default date and time format
            Global.setDateFormat(this, Global.CURRENT_DATE_FORMAT_ID);
            Global.setTimeFormat(this, Global.CURRENT_TIME_FORMAT_ID);
        }
        cursor.close();
    }

    /**
     * Shows a blocking dialog on the UI thread, fills the tables on a worker thread, then
     * dismisses the dialog and loads the verb list back on the UI thread.
     */
    private class CreateData extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Show loading dialog
            progressDialog.setMessage(getString(R.string.global_progress_dialog_loading));
            // Not cancelable, so back or outside taps cannot remove the dialog while the tables
            // are being filled.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            databaseAdapter.populateTables();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            //Load initial fragment
            setInitialFragment();
        }
    }

    /**
     * Each case either replaces the fragment and sets the title and floating button, starts an
     * activity, or sends an analytics event before leaving the app. The drawer closes after any
     * item. Returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_option_1: {
                Fragment fragment = new VerbListFragment();
                changeFragment(fragment);
                setTitle(getString(R.string.nav_option_1));
                // Hidden here because the button's click handler casts the container's fragment to
                // GameMenuFragment.
                fab_main.hide();
                break;
            }

            case R.id.nav_option_2: {
                Fragment fragment = new GameMenuFragment();
                changeFragment(fragment);
                setTitle(getString(R.string.fragment_game_menu_title));
                fab_main.show();
                break;
            }

            case R.id.nav_settings: {
                Intent iSettings = new Intent(this, SettingsActivity.class);
                startActivity(iSettings);
                break;
            }

            case R.id.nav_ads: {
                Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_REMOVE_ADS);

                Global.loadAppInPlayStore(this, GlobalApp.PACKAGE_NAME_PRO_VERSION);
                break;
            }

            case R.id.nav_share: {
                Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_SHARE_THIS_APP);

                // Placeholders in the string resource are filled in this order: app name, tagline,
                // free version link.
                String sShareMessage = String.format(getString(R.string.activity_main_share_this_app), getString(R.string.app_name), getString(R.string.app_tagline), GlobalApp.LINK_APP_FREE);
                Global.share(this, getString(R.string.nav_share), sShareMessage);
                break;
            }

            case R.id.nav_rate: {
                Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_RATE_US);

                // Uses this app's own package name, so each build opens its own store listing.
                Global.loadAppInPlayStore(this, getPackageName());
                break;
            }

            case R.id.nav_email: {
                Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_CONTACT_US);
                //Send email
                Global.sendEmail(this, "", "", "");
                break;
            }

            case R.id.nav_website: {
                Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_WEBSITE);
                Global.loadURL(this, "http://www." + getString(R.string.nav_website));
                break;
            }

            case R.id.nav_more_apps:{
                Global.analyticsSendEvent(tracker, GlobalApp.ANALYTICS_EVENT_MORE_APPS);
                Global.loadURL(this, Global.URL_MORE_APPS);
                break;
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * A null fragment is ignored. replace removes whatever is in the container. The transaction is
     * not added to the back stack, so back leaves the activity instead of restoring the previous
     * fragment.
     */
    public void changeFragment(Fragment fragment){
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

    public void setInitialFragment(){
        // Triggers the drawer item as if tapped, so onNavigationItemSelected sets the title, hides
        // the floating button and closes the drawer, just as for a user tap.
        navigationView.getMenu().performIdentifierAction(R.id.nav_option_1, 0); //Call to verb list fragment
    }

    public void startGame(){
        Intent iGame = new Intent(this, GameActivity.class);
        startActivity(iGame);
    }

    /**
     * Shows a dialog that cannot be cancelled; its only button has an empty handler, so pressing
     * it just closes the dialog.
     */
    public void dialogUninstallFreeVersion(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.global_dialog_uninstall_free_message));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.global_dialog_uninstall_free_action_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }
}
