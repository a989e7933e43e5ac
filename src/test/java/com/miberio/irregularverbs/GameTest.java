/*
 * Drives GameActivity and its menu the way a player would. Helpers start the app, set the stored
 * choices, open the game and advance the main looper's clock so the question timer runs. They find
 * the right answer button, or a wrong one, by comparing button text with the field for the current
 * question type. Tests then read the activity's public fields, its views and the database to check
 * scoring, lives, rankings, timers and how questions are chosen.
 */
package com.miberio.irregularverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static MainActivity openGameMenu() {
        MainActivity main = AppDriver.startMain();
        AppDriver.drawer(main, R.id.nav_option_2);
        return main;
    }

    /** Opens the game from the game menu's fab with these settings as stored choices. */
    private static GameActivity startGame(int gameMode, int questionType, int showCorrectAnswer) {
        // startMain resets GAME_MODE, QUESTION_TYPE and SHOW_CORRECT_ANSWER to challenge, all and
        // yes, so the test's values must be written after it and before the menu opens.
        MainActivity main = AppDriver.startMain();
        GlobalApp.GAME_MODE = gameMode;
        GlobalApp.QUESTION_TYPE = questionType;
        GlobalApp.SHOW_CORRECT_ANSWER = showCorrectAnswer;
        AppDriver.drawer(main, R.id.nav_option_2);
        main.findViewById(R.id.fab_main).performClick();
        return AppDriver.next(main, GameActivity.class);
    }

    /**
     * Advances the main looper's virtual clock by the given milliseconds and runs the callbacks
     * that fall due in that span, so the game clock ticks without real waiting.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Button[] answers(GameActivity game) {
        return new Button[] {game.btAnswer1, game.btAnswer2, game.btAnswer3, game.btAnswer4};
    }

    private static String rightAnswer(GameActivity game) {
        // Types 1 to 3 compare against the present, simple past and past participle fields; any
        // other type, including 4, compares against the listening field.
        switch (game.iCurrentQuestionType) {
            case 1: return game.sVerbPresentCorrect;
            case 2: return game.sVerbSimplePastCorrect;
            case 3: return game.sVerbPastParticipleCorrect;
            default: return game.sVerbListeningCorrect;
        }
    }

    /**
     * Returns the first of the four buttons whose text equals the correct answer (right true) or
     * differs from it (right false); the AssertionError fires only when no button qualifies.
     */
    private static Button answer(GameActivity game, boolean right) {
        for (Button button : answers(game)) {
            if (button.getText().toString().equals(rightAnswer(game)) == right) {
                return button;
            }
        }
        throw new AssertionError("no such answer");
    }

    private static void tap(View view) {
        view.performClick();
        AppDriver.idle();
    }

    /**
     * Reads the default colour of the button's background tint, which the game sets to mark an
     * answer as correct, wrong or neutral.
     */
    private static int tint(Button button) {
        return Global.getButtonBackgroundTint(button).getDefaultColor();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void gameMenuDialogsChangeTheChoicesAndCancelKeepsThem() {
        MainActivity main = openGameMenu();
        assertEquals(main.getString(R.string.fragment_game_menu_title), main.getTitle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab_main).getVisibility());
        GameMenuFragment menu = (GameMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Challenge", text(menu.tvGameMode));

        // Tapping the label or the value opens the same choice dialog; item 1 of the game mode
        // list is Training and item 4 of the question type list is Listening.
        tap(menu.tvLabelGameMode);
        AppDriver.chooseItem(1);
        tap(menu.tvQuestionType);
        AppDriver.chooseItem(4);
        // In the show-correct-answer dialog the negative button is the "No" choice, stored as 0,
        // while the negative button of the question type dialog cancels and leaves Listening in
        // place.
        tap(menu.tvShowCorrectAnswer);
        AppDriver.clickButton(DialogInterface.BUTTON_NEGATIVE);
        tap(menu.tvLabelQuestionType);
        AppDriver.clickButton(DialogInterface.BUTTON_NEGATIVE);

        assertEquals("Training", text(menu.tvGameMode));
        assertEquals("Listening", text(menu.tvQuestionType));
        assertEquals("No", text(menu.tvShowCorrectAnswer));
        assertEquals(1, menu.iGameMode);
        assertEquals(4, menu.iQuestionType);
        assertEquals(0, menu.iShowCorrectAnswer);
    }

    @Test
    public void theFabStoresTheChoicesAndOpensTheGame() {
        MainActivity main = openGameMenu();
        GameMenuFragment menu = (GameMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        tap(menu.tvGameMode);
        AppDriver.chooseItem(1);
        tap(menu.tvQuestionType);
        AppDriver.chooseItem(2);

        // The choices reach the settings row only when the fab is pressed; show_correct_answer is
        // still 1 from the yes that startMain sets.
        main.findViewById(R.id.fab_main).performClick();

        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The settings cursor is read without moving it, so getSettings hands it back already on
        // its single row.
        Cursor settings = new DatabaseAdapter(main).openDatabaseReadable().getSettings();
        assertEquals(1, settings.getInt(settings.getColumnIndex("game_mode")));
        assertEquals(2, settings.getInt(settings.getColumnIndex("question_type")));
        assertEquals(1, settings.getInt(settings.getColumnIndex("show_correct_answer")));
    }

    @Test
    public void challengeScoresTheTimeLeftAndTheFourthMissEndsItWithANewRanking() {
        GameActivity game = startGame(GlobalApp.GAME_MODE_CHALLENGE, GlobalApp.QUESTION_TYPE_VERB_PRESENT, 1);
        assertEquals("3", text(game.tvLives));
        assertEquals("Present of \"" + game.sVerbTranslationCorrect + "\"", text(game.tvQuestion));

        // After 2.5 s the clock shows 7.5, so a challenge question starts with 10 s; a right
        // answer scores from the time left, and the 74 to 75 bound is ten times 7.5 with one point
        // allowed for rounding.
        wait(2500);
        assertEquals("7.5", text(game.tvTime));
        Button right = answer(game, true);
        tap(right);
        int score = Integer.parseInt(text(game.tvScore));
        assertTrue("score from the 7.5 s left: " + score, score >= 74 && score <= 75);
        assertEquals(ContextCompat.getColor(game, R.color.colorCorrectAnswer), tint(right));
        // With corrections on, the tapped button keeps its colour and Next stays visible until it
        // is tapped.
        assertEquals(View.VISIBLE, game.btNext.getVisibility());

        // Lives start at 3; after four wrong answers the display reads "0", but the game is not
        // flagged as over until Next is tapped.
        for (int miss = 1; miss <= 4; miss++) {
            tap(game.btNext);
            Button wrong = answer(game, false);
            tap(wrong);
            assertEquals(ContextCompat.getColor(game, R.color.colorWrongAnswer), tint(wrong));
        }
        assertEquals("0", text(game.tvLives));
        assertFalse(game.bIsGameOver);

        tap(game.btNext);
        assertTrue(game.bIsGameOver);
        // A score of about 75 ranks below all three seeded rows of type 1, so the title names
        // position 4; alertTitle is the support library's dialog title view.
        TextView title = AppDriver.dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("New ranking: position 4", text(title));
        AppDriver.typeInDialog("Ann");
        AppDriver.clickButton(DialogInterface.BUTTON_POSITIVE);

        // Rankings come back best first, so index 3 is the new fourth row; the score is stored as
        // a double and compared within 0.5.
        Cursor rankings = new DatabaseAdapter(game).openDatabaseReadable().getRankings(1);
        rankings.moveToPosition(3);
        assertEquals("Ann", rankings.getString(rankings.getColumnIndex("name")));
        assertEquals(score, rankings.getDouble(rankings.getColumnIndex("score")), 0.5);

        // The positive button of the dialog that follows saving ends the activity.
        AppDriver.clickButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aTimeOutCostsALifeAndAnEmptyNameIsAskedForAgain() {
        GameActivity game = startGame(GlobalApp.GAME_MODE_CHALLENGE, GlobalApp.QUESTION_TYPE_VERB_SIMPLE_PAST, 1);
        // One second in, a right answer and then Next start a fresh 10 s question; letting the
        // whole 10 s pass costs a life (3 to 2) and shows Next as though an answer had been given.
        wait(1000);
        tap(answer(game, true));
        tap(game.btNext);

        wait(10000);
        assertEquals("2", text(game.tvLives));
        assertEquals(View.VISIBLE, game.btNext.getVisibility());

        // Three more misses after the time-out make four lives lost in all, the same end as the
        // previous test.
        for (int miss = 2; miss <= 4; miss++) {
            tap(game.btNext);
            tap(answer(game, false));
        }
        tap(game.btNext);
        // Confirming with nothing typed keeps the name dialog open and writes no ranking, so type
        // 2 still has only its three seeded rows.
        AppDriver.clickButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue("the name is asked again", AppDriver.dialog().isShowing());
        assertEquals(3, new DatabaseAdapter(game).openDatabaseReadable().getRankings(2).getCount());

        AppDriver.typeInDialog("Bo");
        AppDriver.clickButton(DialogInterface.BUTTON_POSITIVE);
        // This time the dialog after saving is closed with its negative button, which starts a
        // share chooser; the shared intent is read from the chooser's EXTRA_INTENT.
        AppDriver.clickButton(DialogInterface.BUTTON_NEGATIVE);

        Intent chooser = shadowOf(game).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I scored " + text(game.tvScore) + " points in #IrregularVerbs " + GlobalApp.LINK_APP_FREE,
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(game.isFinishing());
    }

    @Test
    public void trainingCountsPointsQuestionsAndPercentWithoutTimerOrLives() {
        GameActivity game = startGame(GlobalApp.GAME_MODE_TRAINING, GlobalApp.QUESTION_TYPE_VERB_PAST_PARTICIPLE, 1);
        tap(answer(game, true));
        tap(game.btNext);
        // The second question still takes an answer after 20 s, well past the 10 s a challenge
        // question allows; one right answer out of two questions gives 50.0%.
        wait(20000);
        tap(answer(game, false));

        assertEquals("Points: 1, questions: 2, correct: 50.0%", text(game.tvScore));
        assertEquals(View.VISIBLE, game.btNext.getVisibility());
    }

    @Test
    public void withCorrectionsOffTheNextQuestionFollowsAtOnce() {
        // Show-correct-answer 0 turns corrections off: after a right answer the next question
        // loads at once, Next stays hidden and the button tints are already back to the neutral
        // colour.
        GameActivity game = startGame(GlobalApp.GAME_MODE_TRAINING, GlobalApp.QUESTION_TYPE_VERB_PRESENT, 0);
        String asked = game.sVerbPresentCorrect;

        tap(answer(game, true));

        assertNotEquals(asked, game.sVerbPresentCorrect);
        assertFalse(game.bIsCorrection);
        assertEquals(View.GONE, game.btNext.getVisibility());
        assertEquals(ContextCompat.getColor(game, R.color.colorGameButton), tint(game.btAnswer1));
    }

    @Test
    public void aListeningQuestionPlaysTheFormAndOffersAnswersFromItsColumn() throws Exception {
        // The media info provider must be installed before the game starts, so that the sound
        // played for the first question is recorded as entry 0.
        List<String> played = AppDriver.recordPlayedSounds();
        GameActivity game = startGame(GlobalApp.GAME_MODE_TRAINING, GlobalApp.QUESTION_TYPE_VERB_LISTENING, 1);

        // Sound files are named after the lower-cased correct form, and AppDriver.isSound matches
        // them by the asset offset that was recorded.
        String path = "sounds/" + game.sVerbListeningCorrect.toLowerCase() + ".mp3";
        assertTrue(AppDriver.isSound(played.get(0), path));
        tap(game.tvQuestion);
        assertTrue("tapping the question plays it again", AppDriver.isSound(played.get(1), path));

        // iCurrentSoundType runs from 1 to 5 and picks which form is spoken; every wrong answer
        // must be a value of that same column among the 159 verbs.
        String[] columns = {"present", "simple_past", "past_participle", "third_person", "gerund"};
        String column = columns[game.iCurrentSoundType - 1];
        Set<String> values = new HashSet<>();
        Cursor verbs = new DatabaseAdapter(game).openDatabaseReadable().getVerbs(0, "", false);
        // The do-while reads a row before it moves, so getVerbs must return the cursor already on
        // its first row.
        do {
            values.add(verbs.getString(verbs.getColumnIndex(column)));
        } while (verbs.moveToNext());
        for (Button button : answers(game)) {
            if (!button.getText().toString().equals(game.sVerbListeningCorrect)) {
                assertTrue(text(button), values.contains(text(button)));
            }
        }

        tap(answer(game, true));
        // Once the question is answered, its text changes from the prompt to the verb's
        // translation.
        assertEquals(game.sVerbTranslationCorrect, text(game.tvQuestion));
    }

    @Test
    public void leavingOrHidingStopsTheTimerAndStayingOrComingBackResumesTheTimeLeft() {
        GameActivity game = startGame(GlobalApp.GAME_MODE_CHALLENGE, GlobalApp.QUESTION_TYPE_VERB_PRESENT, 1);
        // After 4 s the clock reads 6.0; pressing back hides the question panel and stops the
        // clock, so 8 s later it still reads 6.0.
        wait(4000);

        game.onBackPressed();
        AppDriver.idle();
        assertEquals(View.GONE, game.rlQuestion.getVisibility());
        wait(8000);
        assertEquals("6.0", text(game.tvTime));
        // The negative button of the leave dialog resumes play: the panel comes back and the clock
        // goes on from 6.0 to 5.0 in one second.
        AppDriver.clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, game.rlQuestion.getVisibility());
        wait(1000);
        assertEquals("5.0", text(game.tvTime));

        // Pausing and resuming through the instrumentation also stops the clock: 8 s paused still
        // leave 5.0, and the next second brings it to 4.0 with no life lost.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        wait(8000);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        assertEquals("5.0", text(game.tvTime));
        wait(1000);
        assertEquals("4.0", text(game.tvTime));
        assertEquals("3", text(game.tvLives));

        // The toolbar's home item raises a dialog whose positive button quits the game.
        shadowOf(game).clickMenuItem(android.R.id.home);
        AppDriver.idle();
        AppDriver.clickButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void questionsOfferOneRightAnswerAndRepeatNeitherTheTypeInAllNorTheVerbNorTheSound() {
        GameActivity game = startGame(GlobalApp.GAME_MODE_TRAINING, GlobalApp.QUESTION_TYPE_ALL, 1);
        Set<Integer> types = new HashSet<>();
        // Forty questions in a row in mode all: each offers four different texts with exactly one
        // right, and tapping the first button and then Next must change the question type, the
        // present form and the sound type every time.
        for (int question = 0; question < 40; question++) {
            int type = game.iCurrentQuestionType;
            String verb = game.sVerbPresentCorrect;
            int sound = game.iCurrentSoundType;
            types.add(type);
            Set<String> offered = new HashSet<>();
            int right = 0;
            for (Button button : answers(game)) {
                offered.add(text(button));
                right += text(button).equals(rightAnswer(game)) ? 1 : 0;
            }
            assertEquals(4, offered.size());
            assertEquals(1, right);

            tap(game.btAnswer1);
            tap(game.btNext);
            assertNotEquals(type, game.iCurrentQuestionType);
            assertNotEquals(verb, game.sVerbPresentCorrect);
            assertNotEquals(sound, game.iCurrentSoundType);
        }
        // Over those forty questions, each type from 1 to 4 must appear.
        assertEquals(Set.of(1, 2, 3, 4), types);
    }

    @Test
    public void rulesBehindTheGame() {
        DatabaseAdapter db = new DatabaseAdapter(AppDriver.startMain()).openDatabaseReadable();

        // The limit of 200 is above the 159 verbs, so getCorrectQuestion returns every verb except
        // the one whose present is the given text; an empty text excludes nothing and returns all
        // 159.
        Cursor others = db.getCorrectQuestion("Arise", 200);
        assertEquals(158, others.getCount());
        do {
            assertNotEquals("Arise", others.getString(others.getColumnIndex("present")));
        } while (others.moveToNext());
        assertEquals(159, db.getCorrectQuestion("", 200).getCount());

        // Ranks are measured against the type 0 rankings, and a score equal to a stored one takes
        // that stored place: 2500 ties the top score and gets 1, 2000 gets 2 while 1999.5 drops to
        // 3, and 0 comes after the three seeded rows at 4.
        assertEquals(1, db.getRankAchieved(0, 2500));
        assertEquals(2, db.getRankAchieved(0, 2000));
        assertEquals(3, db.getRankAchieved(0, 1999.5));
        assertEquals(4, db.getRankAchieved(0, 0));

        // Fake answers leave out only the row that holds the correct value "Burnt, burned", so 158
        // of the 159 come back within the limit of 200; column 0 holds the candidate value.
        Cursor fakes = db.getRandomFakeRecords(2, 0, "Burnt, burned", 200);
        assertEquals(158, fakes.getCount());
        do {
            assertNotEquals("Burnt, burned", fakes.getString(0));
        } while (fakes.moveToNext());
    }
}
