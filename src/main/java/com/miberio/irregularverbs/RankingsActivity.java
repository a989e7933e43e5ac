/*
 * Shows the top rankings for one question type at a time. The floating button cycles through the
 * question types listed in a string array resource and wraps back to the first. Each change
 * rewrites the title and reloads the rankings from the database into Ranking objects, which
 * RankingsAdapter displays. Tapping a row shows the date and time of that score in a snackbar.
 */
package com.miberio.irregularverbs;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class RankingsActivity extends AppCompatActivity {
    CoordinatorLayout coordinatorLayout;
    TextView tvTop;
    ListView lvList;

    DatabaseAdapter databaseAdapter;

    /**
     * Starts at -1 so the first changeRankings call in onCreate moves it to 0. The same index
     * selects the title text and is passed to getRankings.
     */
    int iQuestionType = -1;
    String[] saQuestionTypes = null;

    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankings);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab_rankings = (FloatingActionButton) findViewById(R.id.fab_rankings);
        fab_rankings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeRankings();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl_rankings);
        tvTop = (TextView) findViewById(R.id.activity_rankings_tv_top);
        lvList = (ListView) findViewById(R.id.activity_rankings_lv_list);

        // Must be loaded before changeRankings, which indexes this array.
        saQuestionTypes = getResources().getStringArray(R.array.question_types);

        databaseAdapter = new DatabaseAdapter(this);
        databaseAdapter.openDatabaseWritable();

        // Placed after the views are found and the database is opened, because it writes the title
        // and queries rankings.
        changeRankings();

        if (!GlobalApp.PURCHASED){
            //Open space at bottom for Ad banner
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_rankings);
            // Bottom padding equal to the ad height keeps the list from being hidden behind the
            // banner.
            relativeLayout.setPadding(
                    relativeLayout.getPaddingLeft(),
                    relativeLayout.getPaddingTop(),
                    relativeLayout.getPaddingRight(),
                    getResources().getDimensionPixelSize(R.dimen.ad_height)
            );

            //Load and show banner
            RelativeLayout rladViewRankings = (RelativeLayout) findViewById(R.id.rladViewRankings);
            rladViewRankings.setVisibility(RelativeLayout.VISIBLE);

            AdView adView = (AdView)findViewById(R.id.adViewRankings);
            Global.loadAd(this, adView);
        }

        Analytics analytics = (Analytics) getApplication();
        tracker = analytics.getDefaultTracker();
    }

    @Override
    protected void onStart () {
        super.onStart();
        //Send Analytics
        Global.analyticsSendScreen(tracker, this.getClass().getSimpleName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bResult = true;
        switch (item.getItemId()) {
            // The toolbar up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();

                break;
            default:
                bResult = super.onOptionsItemSelected(item);

                break;
        }

        return bResult;
    }

    /**
     * Advances the index and wraps at the end of the array; with 5 entries the sequence is 0, 1,
     * 2, 3, 4, 0.
     */
    public void changeRankings(){
        iQuestionType++;

        if (iQuestionType > (saQuestionTypes.length - 1)) iQuestionType = 0;

        // Placeholders in the string resource are filled with the ranking limit, then the question
        // type name.
        String sTitle = String.format(getString(R.string.activity_rankings_tv_top), String.valueOf(GlobalApp.LIMIT_RANKINGS), saQuestionTypes[iQuestionType]);
        tvTop.setText(sTitle);

        showRankings();
    }

    /**
     * The list order and numbering follow the cursor order, so getRankings decides who ranks
     * first. The do-while reads the current row before its first moveToNext, so it expects the
     * cursor to come back already on its first row. A null or empty cursor gives an empty list.
     */
    public void showRankings(){

        Cursor cursor = databaseAdapter.getRankings(iQuestionType);
        final List<Ranking> rankings = new ArrayList<Ranking>();
        int iPosition = 0;
        if (cursor != null && cursor.getCount() > 0){
            //Create a list with available rankings
            do{
                iPosition++;

                String sName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                double dScore = cursor.getDouble(cursor.getColumnIndexOrThrow("score"));
                long lDate = cursor.getLong(cursor.getColumnIndexOrThrow("unix_date"));

                rankings.add(new Ranking(iPosition, sName, dScore, lDate));
            }while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();

        //Load with Adapter
        lvList.setAdapter(new RankingsAdapter(this, rankings));
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                Ranking ranking = rankings.get(position);

                // The same timestamp is formatted twice, once with the date pattern and once with
                // the time pattern.
                String sDate = Global.convertUnixTimestampToDate(ranking.getDate(), Global.CURRENT_DATE_FORMAT);
                String sTime = Global.convertUnixTimestampToDate(ranking.getDate(), Global.CURRENT_TIME_FORMAT);
                String sAchievedOn = String.format(getString(R.string.activity_rankings_achieved_on), sDate, sTime);

                Global.showSnackbar(coordinatorLayout, sAchievedOn, getString(R.string.global_snackbar_action_ok), Snackbar.LENGTH_LONG, true);
            }
        });
    }
}
