/*
 * Covers the rankings screen, the settings screen, the navigation drawer, the banners, the
 * analytics hits and the table of date and time formats. Helpers open rankings through the game
 * menu's toolbar action and settings through the drawer, then follow the started intent with
 * AppDriver.next. choose taps a label or a value and then picks a dialog item. Several checks
 * compare the in-memory Global fields with the settings row stored in the database.
 */
package com.miberio.irregularverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RankingsSettingsDrawerTest {

    private static RankingsActivity openRankings(MainActivity main) {
        AppDriver.drawer(main, R.id.nav_option_2);
        // Rankings are reached from the game menu's toolbar action, so the drawer must switch to
        // the game menu first.
        shadowOf(main).clickMenuItem(R.id.fragment_game_menu_menu_action_rankings);
        return AppDriver.next(main, RankingsActivity.class);
    }

    private static SettingsActivity openSettings(MainActivity main) {
        AppDriver.drawer(main, R.id.nav_settings);
        return AppDriver.next(main, SettingsActivity.class);
    }

    private static void choose(SettingsActivity settings, int label, int position) {
        settings.findViewById(label).performClick();
        AppDriver.idle();
        AppDriver.chooseItem(position);
    }

    /**
     * A ranking row counts as highlighted when the typeface style of its name view is bold.
     */
    private static boolean bold(View row) {
        return ((TextView) row.findViewById(R.id.row_ranking_tv_name)).getTypefaceStyle() == Typeface.BOLD;
    }

    @Test
    public void rankingsListTheTopScoresAndTheFabStepsThroughTheTypes() {
        RankingsActivity rankings = openRankings(AppDriver.startMain());
        ListView list = rankings.findViewById(R.id.activity_rankings_lv_list);

        assertEquals("Top 10: All", AppDriver.text(rankings, R.id.activity_rankings_tv_top));
        assertEquals(3, list.getAdapter().getCount());
        // Passing null builds a new row; row 0 is the seeded top entry, drawn in bold with its
        // score grouped as "2,500".
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("The Master", ((TextView) first.findViewById(R.id.row_ranking_tv_name)).getText().toString());
        assertEquals("2,500", ((TextView) first.findViewById(R.id.row_ranking_tv_score)).getText().toString());
        assertTrue(bold(first));
        // Handing the first row back as the convert view recycles it, so the adapter must clear
        // the bold it set before, or the third row would keep it.
        View third = list.getAdapter().getView(2, first, list);
        assertEquals("Ivo", ((TextView) third.findViewById(R.id.row_ranking_tv_name)).getText().toString());
        assertFalse("a recycled row loses the bold", bold(third));

        String[] expected = {"Present", "Simple past", "Past participle", "Listening", "All"};
        // Each fab press moves on to the next question type; five presses go through Present,
        // Simple past, Past participle and Listening, then back to All, which is type 0.
        for (String type : expected) {
            rankings.findViewById(R.id.fab_rankings).performClick();
            assertEquals("Top 10: " + type, AppDriver.text(rankings, R.id.activity_rankings_tv_top));
        }
        assertEquals(0, rankings.iQuestionType);
    }

    @Test
    public void savedSettingsApplyAtOnceShowInTheRankingsAndAreReadOnTheNextStart() {
        MainActivity main = AppDriver.startMain();
        SettingsActivity settings = openSettings(main);
        // The displayed format uses lower-case letters, unlike the pattern behind it; item 2 of
        // the date list is yyyy/mm/dd, and item 1 of the time list is the format with seconds, as
        // the restart check below confirms.
        assertEquals("dd/mm/yyyy", AppDriver.text(settings, R.id.activity_settings_tv_date_format));
        choose(settings, R.id.activity_settings_tv_label_date_format, 2);
        choose(settings, R.id.activity_settings_tv_time_format, 1);
        assertEquals("yyyy/mm/dd", AppDriver.text(settings, R.id.activity_settings_tv_date_format));

        // Saving applies the choices and closes the screen.
        shadowOf(settings).clickMenuItem(R.id.activity_settings_action_save);
        assertTrue(settings.isFinishing());

        RankingsActivity rankings = openRankings(main);
        ListView list = rankings.findViewById(R.id.activity_rankings_lv_list);
        // Tapping a ranking shows a snackbar with its date; unix_date is stored in seconds, hence
        // the times 1000, and the text follows the newly saved yyyy/MM/dd and HH:mm:ss patterns.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppDriver.idle();
        Cursor top = new DatabaseAdapter(main).openDatabaseReadable().getRankings(0);
        Date achieved = new Date(top.getLong(top.getColumnIndex("unix_date")) * 1000);
        assertEquals("Achieved on " + new SimpleDateFormat("yyyy/MM/dd").format(achieved)
                        + " at " + new SimpleDateFormat("HH:mm:ss").format(achieved),
                AppDriver.text(rankings, android.support.design.R.id.snackbar_text));

        // These resets change only the in-memory fields, so the 2 and HH:mm:ss seen after a fresh
        // MainActivity is built can only come from the saved settings row that is read on start.
        Global.setDateFormat(main, 0);
        Global.setTimeFormat(main, 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, Global.CURRENT_DATE_FORMAT_ID);
        assertEquals("HH:mm:ss", Global.CURRENT_TIME_FORMAT);
    }

    @Test
    public void backLeavesTheSettingsUnsaved() {
        MainActivity main = AppDriver.startMain();
        SettingsActivity settings = openSettings(main);
        // Position 5 of the date list is picked but never saved.
        choose(settings, R.id.activity_settings_tv_date_format, 5);

        // Back throws the choice away: both the in-memory id and the stored date_format stay 0.
        settings.onBackPressed();

        assertTrue(settings.isFinishing());
        assertEquals(0, Global.CURRENT_DATE_FORMAT_ID);
        Cursor stored = new DatabaseAdapter(main).openDatabaseReadable().getSettings();
        assertEquals(0, stored.getInt(stored.getColumnIndex("date_format")));
    }

    @Test
    public void drawerSwapsScreensAndOpensTheStoreShareAndLinkPages() {
        MainActivity main = AppDriver.startMain();
        Menu menu = main.navigationView.getMenu();
        // The drawer hides the email and website items.
        assertFalse(menu.findItem(R.id.nav_email).isVisible());
        assertFalse(menu.findItem(R.id.nav_website).isVisible());

        // Going to the game menu and back shows that the verb list brings back its title and its
        // fragment and hides the main fab, which the game menu shows.
        AppDriver.drawer(main, R.id.nav_option_2);
        AppDriver.drawer(main, R.id.nav_option_1);
        assertEquals("Verb list", main.getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof VerbListFragment);
        assertEquals(View.GONE, main.findViewById(R.id.fab_main).getVisibility());

        // Each of these items starts an outside intent that AppDriver.drawer hands back: store
        // pages for the pro package and for this app's own package, the more-apps URL, and a share
        // chooser that wraps the text intent.
        assertEquals("market://details?id=" + GlobalApp.PACKAGE_NAME_PRO_VERSION, AppDriver.drawer(main, R.id.nav_ads).getDataString());
        assertEquals("market://details?id=com.miberio.irregularverbs", AppDriver.drawer(main, R.id.nav_rate).getDataString());
        assertEquals(Global.URL_MORE_APPS, AppDriver.drawer(main, R.id.nav_more_apps).getDataString());
        Intent share = AppDriver.drawer(main, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Irregular Verbs: Learn the English irregular verbs. " + GlobalApp.LINK_APP_FREE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyScreenShowsItsBannerAndReportsToAnalytics() {
        MainActivity main = AppDriver.startMain();
        // The share tap produces the "Share this app" event that is checked at the end.
        AppDriver.drawer(main, R.id.nav_share);
        Activity[] screens = {main, openSettings(main), openRankings(main)};
        // Each screen has its own banner holder, matched to the screens by index, and its first
        // child must be the AdView.
        int[] holders = {R.id.rladViewMainMenu, R.id.rladViewSettings, R.id.rladViewRankings};
        for (int i = 0; i < screens.length; i++) {
            View holder = screens[i].findViewById(holders[i]);
            assertEquals(View.VISIBLE, holder.getVisibility());
            assertTrue(((android.view.ViewGroup) holder).getChildAt(0) instanceof AdView);
        }

        StringBuilder hits = new StringBuilder();
        // Analytics hits are read back from the log under the Tracker tag, one message per hit,
        // and joined so that a failed check prints all of them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            hits.append(item.msg).append('\n');
        }
        assertTrue(hits.toString(), hits.indexOf("screen=Irregular Verbs: VerbListFragment") >= 0);
        assertTrue(hits.toString(), hits.indexOf("screen=Irregular Verbs: SettingsActivity") >= 0);
        assertTrue(hits.toString(), hits.indexOf("screen=Irregular Verbs: RankingsActivity") >= 0);
        assertTrue(hits.toString(), hits.indexOf("action=Irregular Verbs: Share this app") >= 0);
    }

    @Test
    public void everyDateAndTimeFormatIdMatchesItsChoiceAndUnknownIdsFallBack() {
        MainActivity main = AppDriver.startMain();
        String[] dates = main.getResources().getStringArray(R.array.date_formats);
        // Ids index both the date_formats display array and this pattern table in order; the
        // displayed text writes months as lower-case mm, while the pattern needs MM.
        String[] patterns = {"dd/MM/yyyy", "MM/dd/yyyy", "yyyy/MM/dd", "dd/MM/yy", "MM/dd/yy", "yy/MM/dd", "dd/MM", "MM/dd"};
        for (int id = 0; id < dates.length; id++) {
            Global.setDateFormat(main, id);
            assertEquals(dates[id], Global.CURRENT_DATE_FORMAT_DISPLAY);
            assertEquals(patterns[id], Global.CURRENT_DATE_FORMAT);
        }
        String[] times = main.getResources().getStringArray(R.array.time_formats);
        Global.setTimeFormat(main, 1);
        assertEquals(times[1], Global.CURRENT_TIME_FORMAT_DISPLAY);

        // Ids out of range fall back: date id 9 is kept as the id but uses the dd/MM/yyyy pattern,
        // and time id 5 uses HH:mm with the first display string.
        Global.setDateFormat(main, 9);
        Global.setTimeFormat(main, 5);
        assertEquals(9, Global.CURRENT_DATE_FORMAT_ID);
        assertEquals("dd/MM/yyyy", Global.CURRENT_DATE_FORMAT);
        assertEquals("HH:mm", Global.CURRENT_TIME_FORMAT);
        assertEquals(times[0], Global.CURRENT_TIME_FORMAT_DISPLAY);
    }
}
