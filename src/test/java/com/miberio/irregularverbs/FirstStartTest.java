/*
 * Checks a fresh install from start to list: AppDriver.startMain waits for the seeding task, then
 * the test reads the database directly and compares it with what the verb list shows.
 */
package com.miberio.irregularverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    public void freshInstallSeedsTheDatabaseBehindTheLoadingDialogThenListsVerbs() {
        MainActivity activity = AppDriver.startMain();

        // The latest dialog is the loading dialog, and it must already be closed here, because
        // startMain keeps waiting until the verb list exists.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());

        DatabaseAdapter db = new DatabaseAdapter(activity).openDatabaseReadable();
        assertEquals(159, db.getVerbs(0, "", false).getCount());
        // Question types 0 to 4 each start with three seeded ranking rows, which the ranking tests
        // build on.
        for (int type = 0; type <= 4; type++) {
            assertEquals(3, db.getRankings(type).getCount());
        }
        Cursor settings = db.getSettings();
        assertEquals(1, settings.getCount());

        ListView list = AppDriver.verbList(activity);
        // The adapter holds all 159 seeded verbs, and the first one is To arise.
        assertEquals(159, list.getAdapter().getCount());
        assertEquals("To arise", ((Verb) list.getAdapter().getItem(0)).getVerbInfinitive());
        assertEquals(activity.getString(R.string.nav_option_1), activity.getTitle());
    }
}
