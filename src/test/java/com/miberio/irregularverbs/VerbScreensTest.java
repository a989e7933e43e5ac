/*
 * Checks the verb list, search and the verb details screen, along with the DatabaseAdapter queries
 * behind them. Orientation and language are set with Robolectric qualifiers or Locale.setDefault,
 * and results are read from adapter items and freshly built rows. Search goes through the toolbar
 * action and its dialog. Details open by tapping a list row and following the started intent, and
 * sound checks compare the asset offsets that AppDriver records.
 */
package com.miberio.irregularverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VerbScreensTest {

    /**
     * Passing null as the convert view builds a fresh row for the position, so nothing carries
     * over from recycled rows.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static TextView cell(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    /**
     * Collects the infinitive of each adapter item in list order.
     */
    private static List<String> infinitives(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Verb) list.getAdapter().getItem(i)).getVerbInfinitive());
        }
        return names;
    }

    /**
     * A search is the toolbar action, then the text typed into the dialog, then the given button.
     */
    private static void search(MainActivity activity, String text, int button) {
        shadowOf(activity).clickMenuItem(R.id.fragment_verb_list_menu_action_search);
        AppDriver.idle();
        AppDriver.typeInDialog(text);
        AppDriver.clickButton(button);
    }

    @Test
    public void portraitInEnglishShowsTheInfinitiveAlone() {
        // In portrait with English, the row shows the "To ..." infinitive and hides the form and
        // translation cells.
        View first = row(AppDriver.verbList(AppDriver.startMain()), 0);

        assertEquals("To arise", cell(first, R.id.row_verb_tv_verb_present).getText().toString());
        assertEquals(View.GONE, cell(first, R.id.row_verb_tv_verb_simple_past).getVisibility());
        assertEquals(View.GONE, cell(first, R.id.row_verb_tv_verb_past_participle).getVisibility());
        assertEquals(View.GONE, cell(first, R.id.row_verb_tv_verb_translation).getVisibility());
    }

    @Test
    @Config(qualifiers = "es-land")
    public void landscapeInSpanishShowsTheFormsAndTheSpanishTranslation() {
        // With es-land the present cell shows the bare form, both past forms appear, and the
        // translation comes from the Spanish column.
        View first = row(AppDriver.verbList(AppDriver.startMain()), 0);

        assertEquals("Arise", cell(first, R.id.row_verb_tv_verb_present).getText().toString());
        assertEquals("Arose", cell(first, R.id.row_verb_tv_verb_simple_past).getText().toString());
        assertEquals("Arisen", cell(first, R.id.row_verb_tv_verb_past_participle).getText().toString());
        TextView translation = cell(first, R.id.row_verb_tv_verb_translation);
        assertEquals("Surgir, levantarse", translation.getText().toString());
        assertEquals(View.VISIBLE, translation.getVisibility());
    }

    @Test
    public void eachLanguageReadsItsOwnTranslationColumnAndSearchSuffix() {
        // Each case gives a language, its expected translation column and its expected search
        // suffix; Italian has no column of its own and falls back the same way as English, to the
        // infinitive column and " conjugation".
        String[][] cases = {
                {"es", "translation_language_1", " conjugaci\u00f3n"},
                {"fr", "translation_language_2", " conjugaison"},
                {"de", "translation_language_3", " Konjugation"},
                {"en", "infinitive", " conjugation"},
                {"it", "infinitive", " conjugation"},
        };
        Locale saved = Locale.getDefault();
        try {
            for (String[] c : cases) {
                // The country "XX" shows that only the language decides; getFieldsForCurrentLocale
                // must run after each setDefault to refresh the static fields, and the finally
                // block restores the default locale for later tests.
                Locale.setDefault(new Locale(c[0], "XX"));
                GlobalApp.getFieldsForCurrentLocale();
                assertEquals(c[0], c[1], GlobalApp.DB_VERB_TRANSLATION);
                assertEquals(c[0], c[2], GlobalApp.GOOGLE_SEARCH_EXTRA_LOCALIZED);
            }
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void searchFiltersTheListAndAnEmptyFilterOrCancelKeepsOrRestoresIt() {
        MainActivity activity = AppDriver.startMain();
        ListView list = AppDriver.verbList(activity);

        // "bur" matches only To burn and To burst; a cancelled search leaves that filter in force,
        // and confirming an empty text clears it back to all 159 verbs.
        search(activity, "bur", DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("To burn", "To burst"), infinitives(AppDriver.verbList(activity)));

        search(activity, "zzz", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("To burn", "To burst"), infinitives(AppDriver.verbList(activity)));

        search(activity, "", DialogInterface.BUTTON_POSITIVE);
        assertEquals(159, AppDriver.verbList(activity).getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSearchAlsoMatchesTheForms() {
        MainActivity activity = AppDriver.startMain();

        // Search matches the forms only in landscape, so the past participle "flown" finds To fly.
        search(activity, "flown", DialogInterface.BUTTON_POSITIVE);

        assertEquals(List.of("To fly"), infinitives(AppDriver.verbList(activity)));
    }

    private static VerbDetailsActivity openDetails(MainActivity activity, String infinitive) {
        ListView list = AppDriver.verbList(activity);
        // Finds the row by its infinitive in the unfiltered list and taps it; the started intent
        // is then followed into VerbDetailsActivity.
        int position = infinitives(list).indexOf(infinitive);
        list.performItemClick(row(list, position), position, 0);
        return AppDriver.next(activity, VerbDetailsActivity.class);
    }

    @Test
    public void tappingARowOpensTheVerbsDetails() {
        VerbDetailsActivity details = openDetails(AppDriver.startMain(), "To burn");

        assertEquals("To burn", AppDriver.text(details, R.id.activity_verb_details_tv_infinitive));
        // English hides the translation line, and "Burnt, burned" shows both variants in one
        // field.
        assertEquals(View.GONE, details.findViewById(R.id.activity_verb_details_tv_translation).getVisibility());
        assertEquals("Burn", AppDriver.text(details, R.id.activity_verb_details_tv_present));
        assertEquals("Burnt, burned", AppDriver.text(details, R.id.activity_verb_details_tv_simple_past));
        assertEquals("Burnt, burned", AppDriver.text(details, R.id.activity_verb_details_tv_past_participle));
        assertEquals("Burns", AppDriver.text(details, R.id.activity_verb_details_tv_third_person));
        assertEquals("Burning", AppDriver.text(details, R.id.activity_verb_details_tv_gerund));
    }

    @Test
    public void tappingAFormPlaysItsSoundAndVariantsOpenAChooser() throws Exception {
        VerbDetailsActivity details = openDetails(AppDriver.startMain(), "To burn");
        // The recorder is installed after the screen opens, so entry 0 is the first tap below.
        List<String> played = AppDriver.recordPlayedSounds();

        details.findViewById(R.id.activity_verb_details_tv_label_present).performClick();
        assertTrue(AppDriver.isSound(played.get(0), "sounds/burn.mp3"));

        // A field with two variants opens a chooser instead of playing; item 1, "Burned", plays
        // sounds/burned.mp3, the chooser shows again afterwards, and no toast appears because the
        // file exists.
        details.findViewById(R.id.activity_verb_details_tv_simple_past).performClick();
        AppDriver.idle();
        assertEquals("Burned", AppDriver.dialog().getListView().getAdapter().getItem(1).toString());
        AppDriver.chooseItem(1);
        assertTrue(AppDriver.isSound(played.get(1), "sounds/burned.mp3"));
        assertTrue("the chooser opens again", AppDriver.dialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFormWithNoSoundFileShowsTheNoAudioMessage() {
        VerbDetailsActivity details = openDetails(AppDriver.startMain(), "To burn");
        AppDriver.recordPlayedSounds();

        // No asset exists for "Burnd", so the call shows the no-audio toast instead of playing.
        details.tryToPlayMp3File("Burnd");

        assertEquals(details.getString(R.string.activity_verb_details_tv_no_audio_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMoreInformationOpensAWebSearchForTheInfinitive() {
        VerbDetailsActivity details = openDetails(AppDriver.startMain(), "To burn");

        // The link opens a web search for the infinitive plus the English suffix " conjugation",
        // and the space stays unencoded in the data string.
        details.findViewById(R.id.activity_verb_details_tv_search_more_information).performClick();

        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.google.com/search?q=To burn conjugation", web.getDataString());
    }

    @Test
    public void getVerbsLetsAnIdWinOverTheFilterAndMatchesFormsOnlyInTheExtendedList() {
        DatabaseAdapter db = new DatabaseAdapter(AppDriver.startMain()).openDatabaseReadable();

        // A nonzero id wins over the filter: id 1 returns only To arise, although "zzz" matches
        // nothing.
        Cursor byId = db.getVerbs(1, "zzz", false);
        assertEquals(1, byId.getCount());
        assertEquals("To arise", byId.getString(byId.getColumnIndex("infinitive")));

        // The basic search ignores the forms, so "FLOWN" finds nothing until the extended flag
        // adds them; "ARIS" still finds rows, so the match covers part of the infinitive and
        // ignores case.
        assertEquals(0, db.getVerbs(0, "FLOWN", false).getCount());
        Cursor extended = db.getVerbs(0, "FLOWN", true);
        assertEquals(1, extended.getCount());
        assertEquals("To fly", extended.getString(extended.getColumnIndex("infinitive")));
        assertNotEquals(0, db.getVerbs(0, "ARIS", false).getCount());
    }

    @Test
    public void theSeededVerbsHoldTheirOwnForms() {
        DatabaseAdapter db = new DatabaseAdapter(AppDriver.startMain()).openDatabaseReadable();
        // Each line gives the infinitive, then the present, simple past, past participle, third
        // person and gerund.
        String[] forms = {
            "To begin: Begin Began Begun Begins Beginning",
            "To breed: Breed Bred Bred Breeds Breeding",
            "To leap: Leap Leapt Leapt Leaps Leaping",
            "To shake: Shake Shook Shaken Shakes Shaking",
            "To swim: Swim Swam Swum Swims Swimming",
            "To teach: Teach Taught Taught Teaches Teaching",
            "To throw: Throw Threw Thrown Throws Throwing",
            "To tread: Tread Trod Trodden Treads Treading",
            "To wind: Wind Wound Wound Winds Winding"};
        for (String expected : forms) {
            // The part before the colon filters the list and the cursor's first row is read;
            // column 1 holds the infinitive and columns 2 to 6 hold the five forms in that order.
            Cursor verb = db.getVerbs(0, expected.substring(0, expected.indexOf(':')), false);
            StringBuilder stored = new StringBuilder(verb.getString(1) + ":");
            for (int column = 2; column <= 6; column++) {
                stored.append(' ').append(verb.getString(column));
            }
            assertEquals(expected, stored.toString());
        }
    }
}
