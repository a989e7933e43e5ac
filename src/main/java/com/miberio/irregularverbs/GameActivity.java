package com.miberio.irregularverbs;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GameActivity extends AppCompatActivity
{
    //Game mode challenge
    final double CHALLENGE_TIME_TO_ANSWER_IN_SECS = 10;
    final int    SHOW_LIVES_IN_RED_IF_LESS_THAN   = 1;
    final int    CHALLENGE_LIVES                  = 3;
    final int    SHOW_TIME_IN_RED_IF_LESS_THAN    = 3;

    /**
     * TOTAL_ANSWERS must equal the four answer buttons that showQuestion and scoreQuestion fill.
     * The fake query asks for WRONG_ANSWERS rows.
     */
    final int CORRECT_ANSWERS = 1, WRONG_ANSWERS = 3, TOTAL_ANSWERS = CORRECT_ANSWERS + WRONG_ANSWERS;

    final int MIN_QUESTION_TYPE = GlobalApp.QUESTION_TYPE_VERB_PRESENT, MAX_QUESTION_TYPE = GlobalApp.QUESTION_TYPE_VERB_LISTENING; //Limits for Global.getRandomNumber()

    final int MIN_CURRENT_SOUND_TYPE = GlobalApp.SOUND_TYPE_PRESENT, MAX_CURRENT_SOUND_TYPE = GlobalApp.SOUND_TYPE_GERUND; //Limits for Global.getRandomNumber()

    ColorStateList colorStateListCorrect, colorStateListWrong, colorStateListNext, colorStateListDefault;

    ArrayList<String> alAnswersVerbPresent         = new ArrayList<>();
    ArrayList<String> alAnswersVerbSimplePast      = new ArrayList<>();
    ArrayList<String> alAnswersVerbPastParticiple  = new ArrayList<>();
    ArrayList<String> alAnswersListening           = new ArrayList<>();
    ArrayList<String> alAnswersTranslation         = new ArrayList<>();

    String sVerbPresentCorrect       = "";
    String sVerbSimplePastCorrect    = "";
    String sVerbPastParticipleCorrect= "";
    String sVerbThirdPersonCorrect   = "";
    String sVerbGerundCorrect        = "";
    String sVerbListeningCorrect     = "";
    String sVerbTranslationCorrect   = "";

    String sLastVerbPresentAsked     = "";
    int    iLastQuestionTypeAsked = 0;
    int    iLastSoundTypeAsked    = 0;

    String[] saQuestionTypes = null;

    int     iLives        = CHALLENGE_LIVES;
    double  dScore        = 0;
    int     iTotalCorrect = 0;
    int     iTotalWrong   = 0;

    int iCurrentQuestionType = 0;
    int iCurrentSoundType    = 0;

    /**
     * 10 s × 1000 = 10,000 ms per question, with a tick every 100 ms.
     */
    long lTimeToAnswerDefault = (long) (CHALLENGE_TIME_TO_ANSWER_IN_SECS * 1000);
    long lInterval            = 100;
    long lTimeLeftToAnswer    = 0;

    boolean bIsCorrection = false; //Check if it is a correction
    boolean bIsGameOver   = false;
    boolean bCountDownPaused = false; //The countdown was stopped because the game was hidden

    DatabaseAdapter databaseAdapter;
    countDownTimeToAnswer countDown;

    Tracker tracker;

    NestedScrollView nestedScrollView;
    RelativeLayout   rlQuestion;
    TextView         tvLives, tvScore, tvTime, tvQuestion;
    Button           btAnswer1, btAnswer2, btAnswer3, btAnswer4, btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Disable landscape mode
        setVolumeControlStream(AudioManager.STREAM_MUSIC); //Volume keys control the media volume

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nestedScrollView = (NestedScrollView) findViewById(R.id.nsv_game);
        rlQuestion       = (RelativeLayout)   findViewById(R.id.activity_game_rl_question);

        tvLives    = (TextView)  findViewById(R.id.activity_game_tv_lives);
        tvScore    = (TextView)  findViewById(R.id.activity_game_tv_score);
        tvTime     = (TextView)  findViewById(R.id.activity_game_tv_time);
        tvQuestion = (TextView)  findViewById(R.id.activity_game_tv_question);
        btAnswer1  = (Button) findViewById(R.id.activity_game_bt_answer_1);
        btAnswer2  = (Button) findViewById(R.id.activity_game_bt_answer_2);
        btAnswer3  = (Button) findViewById(R.id.activity_game_bt_answer_3);
        btAnswer4  = (Button) findViewById(R.id.activity_game_bt_answer_4);
        btNext     = (Button) findViewById(R.id.activity_game_bt_next);

        tvQuestion.setOnClickListener(myClick);
        btAnswer1.setOnClickListener(myClick);
        btAnswer2.setOnClickListener(myClick);
        btAnswer3.setOnClickListener(myClick);
        btAnswer4.setOnClickListener(myClick);
        btNext.setOnClickListener(myClick);

        //Create different colors for the buttons
        colorStateListCorrect = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(this, R.color.colorCorrectAnswer)});    //Correct answer
        colorStateListWrong   = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(this, R.color.colorWrongAnswer)});      //Wrong answer
        colorStateListNext    = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(this, R.color.colorPrimary)});        //Next
        colorStateListDefault = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(this, R.color.colorGameButton)});       //Default color of button when generate a new question

        Global.setButtonBackgroundTint(btNext, colorStateListNext); //Set color to the next button

        saQuestionTypes = getResources().getStringArray(R.array.question_types);

        //Open the database in writable mode
        databaseAdapter = new DatabaseAdapter(this);
        // Writable because a new ranking is written when the game ends.
        databaseAdapter.openDatabaseWritable();

        // Runs after the views, question type names and database are set up, since
        // generateQuestion uses all of them.
        updateScore();
        generateQuestion();

        //Set padding bottom of nestedScrollView with ad height
        nestedScrollView.setPadding(nestedScrollView.getPaddingLeft(), nestedScrollView.getPaddingTop(), nestedScrollView.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.ad_height));

        RelativeLayout rladView = (RelativeLayout) findViewById(R.id.rladViewGame);
        rladView.setVisibility(View.VISIBLE);
        AdView adView = (AdView) findViewById(R.id.adViewGame);
        Global.loadAd(this, adView);
        
        //Obtain the shared Tracker instance
        Analytics analytics = (Analytics) getApplication();
        tracker = analytics.getDefaultTracker();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        //Send the screen view to analytics
        Global.analyticsSendScreen(tracker, getClass().getSimpleName());
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // A running countdown stops while the game is hidden. With the quit dialog open the
        // question is hidden and the countdown is already stopped.
        bCountDownPaused = GlobalApp.GAME_MODE == GlobalApp.GAME_MODE_CHALLENGE && !bIsCorrection && rlQuestion.getVisibility() == View.VISIBLE;
        if (bCountDownPaused)
        {
            stopCountDown();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        //The countdown goes on with the time left when the game was hidden
        if (bCountDownPaused)
        {
            bCountDownPaused = false;
            startCountDown(false);
        }
    }

    @Override
    public void onBackPressed()
    {
        // After game over, back leaves directly. The game-over dialog relies on this when it calls
        // onBackPressed.
        if (bIsGameOver)
        {
            super.onBackPressed();
        }
        else
        {
            // The timer is cancelled while the quit dialog is open. lTimeLeftToAnswer keeps the
            // value from the last tick, so choosing to stay resumes from there.
            if (GlobalApp.GAME_MODE == GlobalApp.GAME_MODE_CHALLENGE) //Challenge
            {
                stopCountDown();
            }

            //Hide the question to the back without destroy it
            rlQuestion.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
            builder.setMessage(getString(R.string.activity_game_dialog_quit_game_message));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.activity_game_dialog_quit_game_action_positive, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    GameActivity.super.onBackPressed(); //Go to the back
                }
            });
            builder.setNegativeButton(R.string.activity_game_dialog_quit_game_action_negative, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    //The countdown only continues if the question is still unanswered
                    if (GlobalApp.GAME_MODE == GlobalApp.GAME_MODE_CHALLENGE && !bIsCorrection) //Challenge
                    {
                        startCountDown(false);
                    }
                    rlQuestion.setVisibility(View.VISIBLE);
                }
            });
            builder.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The countDownTimeToAnswer class.
     */
    public class countDownTimeToAnswer extends CountDownTimer
    {
        //Create a countdown timer to subtract 1 live if the user is out of time
        public countDownTimeToAnswer(long iMillisInFuture, long iCountDownIterval)
        {
            super(iMillisInFuture, iCountDownIterval);
        }

        public void onFinish()
        {
            // Zero time left also means a timeout adds nothing to the score if it reaches the
            // scoring step.
            lTimeLeftToAnswer = 0; //Out of time, Set time left to the answer to 0 seconds

            showTime(lTimeLeftToAnswer); //Shows 0 seconds to the user

            //No answer was given, so the question counts as wrong
            scoreQuestion(null); //null value because the user has not pressed any button of answer
        }

        public void onTick(long millisUntilFinished)
        {
            lTimeLeftToAnswer = millisUntilFinished;
            showTime(lTimeLeftToAnswer);
        }
    }

    /**
     * A method to start the countdown timer.
     */
    public void startCountDown(boolean bNewCountDown)
    {
        //If bNewCountDown is true it create a new countdown for a new question
        if (bNewCountDown)
        {
            countDown = new countDownTimeToAnswer(lTimeToAnswerDefault, lInterval);
        }
        else
        {
            // A CountDownTimer cannot be paused, so resuming builds a new timer from the remaining
            // milliseconds instead of the full time.
            countDown = new countDownTimeToAnswer(lTimeLeftToAnswer, lInterval);
        }
        countDown.start();
    }

    /**
     * A method to stop the countdown timer.
     */
    public void stopCountDown()
    {
        // countDown is only created in challenge mode, so every caller checks for
        // GAME_MODE_CHALLENGE before calling this.
        countDown.cancel();
    }

    /**
     * Update the label of the score
     */
    public void updateScore()
    {
        switch (GlobalApp.GAME_MODE)
        {
            //Challenge
            case GlobalApp.GAME_MODE_CHALLENGE:
                // At -1 lives the label keeps its last value of 0 rather than showing a negative
                // count.
                if (iLives >= 0)
                {
                    tvLives.setText(String.format("%,d", iLives));
                }
                // With a threshold of 1 the lives label turns red only at 0 lives.
                if (iLives < SHOW_LIVES_IN_RED_IF_LESS_THAN)
                {
                    tvLives.setTextColor(Color.RED);
                }
                tvScore.setText(String.format("%,.0f", dScore));
                break;
            //Training
            case GlobalApp.GAME_MODE_TRAINING:
                int iTotalQuestions = iTotalCorrect + iTotalWrong;
                double dPercentageCorrect = 0;

                if (iTotalQuestions != 0)
                {
                    // For example, 7 correct out of 9 gives 77.8 when formatted.
                    dPercentageCorrect = (iTotalCorrect * 100.0) / iTotalQuestions;
                }
                String sScore = String.format(getString(R.string.activity_game_tv_score_training), String.format("%,.0f",dScore), String.format("%,d",iTotalQuestions), String.format("%,.1f",dPercentageCorrect));
                tvScore.setText(sScore);
                break;
        }
    }

    /**
     * Show seconds left to answer a question
     */
    public void showTime(long lMillisUntilFinished)
    {
        // For example, 7,200 ms shows as "7.2".
        double dTimeLeft = lMillisUntilFinished / 1000.0;
        tvTime.setText(String.format("%,.1f", dTimeLeft));
        // This turns red below 3 seconds, i.e. from 2,999 ms left. The colour stays red until
        // showQuestion resets it.
        if (dTimeLeft < SHOW_TIME_IN_RED_IF_LESS_THAN)
        {
            tvTime.setTextColor(Color.RED);
        }
    }

    /**
     * Clear old and generate new questions
     */
    public void generateQuestion()
    {
        // Lives go 3, 2, 1, 0 and the game ends only below zero, so the fourth wrong answer ends
        // it. Training mode never decrements lives, so it never reaches this branch. The check
        // runs when the next question is requested, so the correction of the last answer is shown
        // first.
        if (iLives < 0)
        {
            bIsGameOver = true;

            // Rank lookup and saving both use GlobalApp.QUESTION_TYPE, not the randomly drawn
            // type. An "All" game is ranked under its own setting.
            int iRankAchieved = databaseAdapter.getRankAchieved(GlobalApp.QUESTION_TYPE, dScore);

            // A zero score never enters the rankings, even if a free rank exists.
            if (dScore > 0 && iRankAchieved <= GlobalApp.LIMIT_RANKINGS)
            {
                //New ranking achieved
                dialogEnterYourName(iRankAchieved);
            }
            else
            {
                gameOver();
            }
        }
        else
        {
            iCurrentQuestionType = GlobalApp.QUESTION_TYPE;

            //If user select Questions "All" then select one question of all types using random numbers but
            //avoiding repeat the same question twice in a row
            if (iCurrentQuestionType == GlobalApp.QUESTION_TYPE_ALL)
            {
                // iLastQuestionTypeAsked starts at 0, which is outside 1..4, so the first draw is
                // always accepted. Later draws exclude only the previous type.
                do
                {
                    iCurrentQuestionType = Global.getRandomNumber(MIN_QUESTION_TYPE, MAX_QUESTION_TYPE);
                }
                while (iLastQuestionTypeAsked == iCurrentQuestionType);
            }

            //The title is changed depending on question type selected
            setTitle(saQuestionTypes[iCurrentQuestionType]);

            alAnswersVerbPresent.clear();
            alAnswersVerbSimplePast.clear();
            alAnswersVerbPastParticiple.clear();

            alAnswersListening.clear();
            alAnswersTranslation.clear();

            Cursor cursorCorrect = databaseAdapter.getCorrectQuestion(sLastVerbPresentAsked,CORRECT_ANSWERS);
            if (cursorCorrect != null && cursorCorrect.getCount() > 0)
            {
                sVerbPresentCorrect        = cursorCorrect.getString(cursorCorrect.getColumnIndexOrThrow("present"));
                sVerbSimplePastCorrect     = cursorCorrect.getString(cursorCorrect.getColumnIndexOrThrow("simple_past"));
                sVerbPastParticipleCorrect = cursorCorrect.getString(cursorCorrect.getColumnIndexOrThrow("past_participle"));
                sVerbThirdPersonCorrect    = cursorCorrect.getString(cursorCorrect.getColumnIndexOrThrow("third_person"));
                sVerbGerundCorrect         = cursorCorrect.getString(cursorCorrect.getColumnIndexOrThrow("gerund"));
                sVerbTranslationCorrect    = cursorCorrect.getString(cursorCorrect.getColumnIndexOrThrow(GlobalApp.DB_VERB_TRANSLATION));

                // The sound type is drawn for every question because it is also passed to
                // getRandomFakeRecords. It never repeats twice in a row, starting from 0.
                do
                {
                    iCurrentSoundType = Global.getRandomNumber(MIN_CURRENT_SOUND_TYPE, MAX_CURRENT_SOUND_TYPE);
                }
                while (iLastSoundTypeAsked == iCurrentSoundType);

                switch (iCurrentSoundType)
                {
                    //Present
                    case GlobalApp.SOUND_TYPE_PRESENT: sVerbListeningCorrect = sVerbPresentCorrect;
                        break;
                    //Simple past
                    case GlobalApp.SOUND_TYPE_SIMPLE_PAST: sVerbListeningCorrect = sVerbSimplePastCorrect;
                        break;
                    //Past participle
                    case GlobalApp.SOUND_TYPE_PAST_PARTICIPLE: sVerbListeningCorrect = sVerbPastParticipleCorrect;
                        break;
                    //Third person
                    case GlobalApp.SOUND_TYPE_THIRD_PERSON: sVerbListeningCorrect = sVerbThirdPersonCorrect;
                        break;
                    //Gerund
                    case GlobalApp.SOUND_TYPE_GERUND: sVerbListeningCorrect = sVerbGerundCorrect;
                        break;
                }

                //If exist 2 or more verbs in the question, one verb is selected at random
                String[] asVerbs = sVerbListeningCorrect.split(GlobalApp.SEPARATOR_CHAR); //Split on the separator
                for (int i = 0; i < asVerbs.length; i++)
                {
                    asVerbs[i] = Global.convertToSentenceCase(asVerbs[i]); //Applies a sentence case
                }

                // With a single variant, sVerbListeningCorrect keeps the value as read from the
                // database. Only a multi-variant value is replaced by a sentence-cased entry.
                if (asVerbs.length > 1) //More than one verb, select one of them at random
                {
                    // The bounds are passed as the first and last index of asVerbs. For example,
                    // two variants give the range 0 to 1.
                    sVerbListeningCorrect = asVerbs[Global.getRandomNumber(0, asVerbs.length - 1)];
                }

                alAnswersVerbPresent.add(sVerbPresentCorrect);
                alAnswersVerbSimplePast.add(sVerbSimplePastCorrect);
                alAnswersVerbPastParticiple.add(sVerbPastParticipleCorrect);
                alAnswersListening.add(sVerbListeningCorrect);
                alAnswersTranslation.add(sVerbTranslationCorrect);
            }
            if (cursorCorrect != null) cursorCorrect.close();

            // The listening case uses the present form as its key, like the present case. Any
            // other type leaves cursorFake null, so no fakes are added.
            Cursor cursorFake = null;
            switch (iCurrentQuestionType)
            {
                //Present
                case GlobalApp.QUESTION_TYPE_VERB_PRESENT:
                    cursorFake = databaseAdapter.getRandomFakeRecords(iCurrentQuestionType, iCurrentSoundType, sVerbPresentCorrect, WRONG_ANSWERS);
                    break;
                //Simple past
                case GlobalApp.QUESTION_TYPE_VERB_SIMPLE_PAST:
                    cursorFake = databaseAdapter.getRandomFakeRecords(iCurrentQuestionType, iCurrentSoundType, sVerbSimplePastCorrect, WRONG_ANSWERS);
                    break;
                //Past participle
                case GlobalApp.QUESTION_TYPE_VERB_PAST_PARTICIPLE:
                    cursorFake = databaseAdapter.getRandomFakeRecords(iCurrentQuestionType, iCurrentSoundType, sVerbPastParticipleCorrect, WRONG_ANSWERS);
                    break;
                //Listening
                case GlobalApp.QUESTION_TYPE_VERB_LISTENING:
                    cursorFake = databaseAdapter.getRandomFakeRecords(iCurrentQuestionType, iCurrentSoundType, sVerbPresentCorrect, WRONG_ANSWERS);
                    break;
            }

            if (cursorFake != null && cursorFake.getCount() > 0)
            {
                // The first row is read before moveToNext is called, so the cursor must arrive
                // positioned on its first row. The same holds for cursorCorrect above.
                do
                {
                    switch (iCurrentQuestionType)
                    {
                        //Present
                        case GlobalApp.QUESTION_TYPE_VERB_PRESENT:
                            String sVerbPresent = cursorFake.getString(cursorFake.getColumnIndexOrThrow("present"));
                            alAnswersVerbPresent.add(sVerbPresent);
                            break;
                        //Simple past
                        case GlobalApp.QUESTION_TYPE_VERB_SIMPLE_PAST:
                            String sVerbSimplePast = cursorFake.getString(cursorFake.getColumnIndexOrThrow("simple_past"));
                            alAnswersVerbSimplePast.add(sVerbSimplePast);
                            break;
                        //Past participle
                        case GlobalApp.QUESTION_TYPE_VERB_PAST_PARTICIPLE:
                            String sVerbPastParticiple = cursorFake.getString(cursorFake.getColumnIndexOrThrow("past_participle"));
                            alAnswersVerbPastParticiple.add(sVerbPastParticiple);
                            break;
                        //Listening
                        case GlobalApp.QUESTION_TYPE_VERB_LISTENING:
                            switch (iCurrentSoundType)
                            {
                                //Present
                                case GlobalApp.SOUND_TYPE_PRESENT:
                                    String sVerbPresentSound = cursorFake.getString(cursorFake.getColumnIndexOrThrow("present"));
                                    alAnswersListening.add(sVerbPresentSound);
                                    break;
                                //Simple past
                                case GlobalApp.SOUND_TYPE_SIMPLE_PAST:
                                    String sVerbSimplePastSound = cursorFake.getString(cursorFake.getColumnIndexOrThrow("simple_past"));
                                    alAnswersListening.add(sVerbSimplePastSound);
                                    break;
                                //Past participle
                                case GlobalApp.SOUND_TYPE_PAST_PARTICIPLE:
                                    String sVerbPastParticipleSound = cursorFake.getString(cursorFake.getColumnIndexOrThrow("past_participle"));
                                    alAnswersListening.add(sVerbPastParticipleSound);
                                    break;
                                //Third person
                                case GlobalApp.SOUND_TYPE_THIRD_PERSON:
                                    String sVerbThirdPersonSound = cursorFake.getString(cursorFake.getColumnIndexOrThrow("third_person"));
                                    alAnswersListening.add(sVerbThirdPersonSound);
                                    break;
                                //Gerund
                                case GlobalApp.SOUND_TYPE_GERUND:
                                    String sVerbGerundSound = cursorFake.getString(cursorFake.getColumnIndexOrThrow("gerund"));
                                    alAnswersListening.add(sVerbGerundSound);
                                    break;
                            }
                            break;
                    }
                }
                while (cursorFake.moveToNext());
            }
            if (cursorFake != null) cursorFake.close();

            ///////////////////////////////////////////////////////////////////////////////////////////////
            //Sync the randomization of the ArrayLists for answers so that always the correct answer     //
            //has the same index in each of the ArrayLists                                               //
            ///////////////////////////////////////////////////////////////////////////////////////////////
            long lSeed = System.nanoTime();
            Collections.shuffle(alAnswersVerbPresent,        new Random(lSeed));
            Collections.shuffle(alAnswersVerbSimplePast,     new Random(lSeed));
            Collections.shuffle(alAnswersVerbPastParticiple, new Random(lSeed));

            Collections.shuffle(alAnswersListening, new Random(lSeed));
            Collections.shuffle(alAnswersTranslation, new Random(lSeed));

            showQuestion();
        }
    }

    /**
     * Click event handlers.
     */
    View.OnClickListener myClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.activity_game_tv_question:
                    //Replay the sound of a listening question
                    if (iCurrentQuestionType == GlobalApp.QUESTION_TYPE_VERB_LISTENING && !bIsCorrection)
                    {
                        Global.playMp3SoundFromAssets(GameActivity.this, createSoundPath(sVerbListeningCorrect));
                    }
                    break;
                case R.id.activity_game_bt_answer_1:
                case R.id.activity_game_bt_answer_2:
                case R.id.activity_game_bt_answer_3:
                case R.id.activity_game_bt_answer_4:
                    // Once a question is scored, answer buttons are ignored until showQuestion
                    // clears bIsCorrection. This keeps one question from being scored twice.
                    if (!bIsCorrection)
                    {
                        scoreQuestion((Button) view);
                    }
                    break;
                case R.id.activity_game_bt_next:
                    generateQuestion();
                    break;
            }
        }
    };

    /**
     * Show the question and the answers on screen
     */
    public void showQuestion()
    {
        // Starting each question at the top undoes the scroll to the bottom made during
        // correction.
        autoScroll(false);

        bIsCorrection = false; //Disable correction

        //Remove the drawables of the question
        tvQuestion.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        btNext.setVisibility(View.GONE);

        switch (iCurrentQuestionType)
        {
            //Ask for verb present
            case GlobalApp.QUESTION_TYPE_VERB_PRESENT:
                tvQuestion.setText(String.format(getString(R.string.activity_game_tv_question_verb_present), sVerbTranslationCorrect));
                break;
            //Ask for verb simple past
            case GlobalApp.QUESTION_TYPE_VERB_SIMPLE_PAST:
                tvQuestion.setText(String.format(getString(R.string.activity_game_tv_question_verb_simple_past), sVerbTranslationCorrect));
                break;
            //Ask for verb past participle
            case GlobalApp.QUESTION_TYPE_VERB_PAST_PARTICIPLE:
                tvQuestion.setText(String.format(getString(R.string.activity_game_tv_question_verb_past_participle), sVerbTranslationCorrect));
                break;
            //Ask for verb listening
            case GlobalApp.QUESTION_TYPE_VERB_LISTENING:
                tvQuestion.setText(getString(R.string.activity_game_tv_question_verb_listening));

                //Get the drawables of the question
                Drawable dIcSpeaker = ContextCompat.getDrawable(this, R.drawable.ic_volume_up_black);
                tvQuestion.setCompoundDrawablesWithIntrinsicBounds(null, null, dIcSpeaker, null);

                String sSoundPath = createSoundPath(sVerbListeningCorrect);

                //Check if exist the sound
                if (Global.existFileInAssets(this, sSoundPath))
                {
                    Global.playMp3SoundFromAssets(this, sSoundPath);
                }
                else
                {
                    //If not exist the mp3 file then generate a new question
                    generateQuestion();
                    return;
                }
                break;
        }

        Button bt = null;
        for (int i = 0; i < TOTAL_ANSWERS; i++)
        {
            //We assign each button to the button reference
            switch (i)
            {
                case 0: bt = btAnswer1;
                    break;
                case 1: bt = btAnswer2;
                    break;
                case 2: bt = btAnswer3;
                    break;
                case 3: bt = btAnswer4;
                    break;
            }

            switch (iCurrentQuestionType)
            {
                //Present
                case GlobalApp.QUESTION_TYPE_VERB_PRESENT:
                    bt.setText(alAnswersVerbPresent.get(i));
                    break;
                //Simple past
                case GlobalApp.QUESTION_TYPE_VERB_SIMPLE_PAST:
                    bt.setText(alAnswersVerbSimplePast.get(i));
                    break;
                //Past participle
                case GlobalApp.QUESTION_TYPE_VERB_PAST_PARTICIPLE:
                    bt.setText(alAnswersVerbPastParticiple.get(i));
                    break;
                //Listening
                case GlobalApp.QUESTION_TYPE_VERB_LISTENING:
                    bt.setText(alAnswersListening.get(i));
                    break;
            }

            Global.setButtonBackgroundTint(bt, colorStateListDefault); //Set color to the button
        }

        //If it is a challenge game then we start the countdown
        if (GlobalApp.GAME_MODE == GlobalApp.GAME_MODE_CHALLENGE)
        {
            // showTime only ever switches the colour to red, so each new countdown must restore
            // the normal colour here.
            tvTime.setTextColor(ContextCompat.getColor(this, android.R.color.primary_text_light)); //Reset to the color of TextView when selected color is not applied manually
            startCountDown(true);
        }

        //Memory so as not to repeat the same question in a row NEXT TIME
        iLastQuestionTypeAsked   = iCurrentQuestionType;
        sLastVerbPresentAsked = sVerbPresentCorrect;
        iLastSoundTypeAsked = iCurrentSoundType;
    }

    /**
     * The user answers and the correct answer is shown. Score the question and the answer;
     * in challenge mode a wrong answer or running out of time deducts a live
     */
    public void scoreQuestion(Button btUserAnswer)
    {
        bIsCorrection = true; //Enable correction

        btNext.setVisibility(View.VISIBLE);

        //Challenge mode stop the time counter if user selected an answer
        if (GlobalApp.GAME_MODE == GlobalApp.GAME_MODE_CHALLENGE)
        {
            stopCountDown();
        }

        String sUserAnswer    = "";
        String sCorrectAnswer = "";

        //Get the user answer; it is null when the time to answer ran out
        if (btUserAnswer != null)
        {
            sUserAnswer = btUserAnswer.getText().toString();
        }

        switch (iCurrentQuestionType)
        {
            //Present
            case GlobalApp.QUESTION_TYPE_VERB_PRESENT:
                sCorrectAnswer = sVerbPresentCorrect;
                break;
            //Simple past
            case GlobalApp.QUESTION_TYPE_VERB_SIMPLE_PAST:
                sCorrectAnswer = sVerbSimplePastCorrect;
                break;
            //Past participle
            case GlobalApp.QUESTION_TYPE_VERB_PAST_PARTICIPLE:
                sCorrectAnswer = sVerbPastParticipleCorrect;
                break;
            //Listening
            case GlobalApp.QUESTION_TYPE_VERB_LISTENING:
                sCorrectAnswer = sVerbListeningCorrect;
                tvQuestion.setText(sVerbTranslationCorrect);
                tvQuestion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }

        Button bt = null;
        for (int i = 0; i < TOTAL_ANSWERS; i++)
        {
            //We assign each button to the button reference
            switch (i)
            {
                case 0: bt = btAnswer1;
                    break;
                case 1: bt = btAnswer2;
                    break;
                case 2: bt = btAnswer3;
                    break;
                case 3: bt = btAnswer4;
                    break;
            }

            // Correct buttons are found by comparing text, so any button whose text equals the
            // correct answer turns green.
            if (bt.getText().toString().equals(sCorrectAnswer))
            {
                Global.setButtonBackgroundTint(bt, colorStateListCorrect); //Set color to the button
            }
        }

        // On a timeout the user answer stays empty and no button is tinted red. The question is
        // then scored through wrongAnswer.
        if (sUserAnswer.equals(sCorrectAnswer))
        {
            iTotalCorrect++; //Correct

            //Scores
            if (GlobalApp.GAME_MODE == GlobalApp.GAME_MODE_CHALLENGE)
            {
                // Challenge score is the time left at the last tick in hundredths of a second. For
                // example, 7,350 ms left adds 73.5 points, and the full 10,000 ms adds at most
                // 100. On a timeout onFinish has already set the time to 0.
                dScore += lTimeLeftToAnswer / 100.0;
            }
            else
            {
                ++dScore;
            }
        }
        else
        {
            wrongAnswer(btUserAnswer);
        }

        updateScore();

        // With corrections off, the next question is drawn at once. showQuestion then hides the
        // Next button made visible above.
        if (GlobalApp.SHOW_CORRECT_ANSWER == GlobalApp.SHOW_CORRECT_ANSWER_NO)
        {
            //Disable correction
            generateQuestion();
        }
        else
        {
            //Enable correction
            autoScroll(true);
        }
    }

    /**
     * In case of wrong answer a point/live is deducted
     */
    public void wrongAnswer(Button btUserAnswer)
    {
        iTotalWrong++; //Wrong

        if (btUserAnswer != null)
        {
            Global.setButtonBackgroundTint(btUserAnswer, colorStateListWrong); //Set color to the button
        }

        //Rest a live in challenge mode
        if (GlobalApp.GAME_MODE == GlobalApp.GAME_MODE_CHALLENGE)
        {
            iLives--;
        }
    }

    /**
     * Show a message when the game is over
     */
    public void gameOver()
    {
        String sMessage = String.format(getString(R.string.activity_game_dialog_game_over_message), String.format("%,.0f", dScore));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.activity_game_dialog_game_over_title));
        builder.setMessage(sMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.activity_game_dialog_game_over_action_positive, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                onBackPressed(); //Go back
            }
        });
        builder.setNegativeButton(R.string.activity_game_dialog_game_over_action_negative, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Spaces are removed so the app name forms a single hashtag word.
                String sHashTagApp = getString(R.string.app_name).replaceAll(" ", "");
                String sShareMessage = String.format(getString(R.string.activity_game_tv_share), String.format("%,.0f", dScore), sHashTagApp, GlobalApp.LINK_APP_FREE);
                Global.share(GameActivity.this, getString(R.string.activity_game_dialog_game_over_action_negative), sShareMessage);
                onBackPressed(); //Finish the match
            }
        });
        builder.show();
    }

    /**
     * Ask the user for a name to save the new ranking achieved.
     */
    public void dialogEnterYourName(final int iRankAchieved)
    {
        String sMessage = String.format(getString(R.string.activity_game_dialog_enter_your_name_title), String.format("%,d",iRankAchieved));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(sMessage);
        builder.setMessage(getString(R.string.activity_game_dialog_enter_your_name_message));
        builder.setCancelable(false);

        final EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        //Get the dimension of padding left and right
        editText.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), editText.getPaddingTop(), getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), editText.getPaddingBottom());

        //Set the EditText in the dialog
        builder.setView(editText);

        builder.setPositiveButton(R.string.activity_game_dialog_enter_your_name_action_positive, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                Global.hideSoftKeyboard(GameActivity.this); //Hide soft keyboard

                //Get the name the user
                String sName = editText.getText().toString();

                // An empty name reopens the dialog. A name made only of spaces is accepted as
                // typed.
                if (sName.equals(""))
                {
                    dialogEnterYourName(iRankAchieved);
                }
                else
                {
                    // The ranking is stored before the game-over dialog, so it is saved even if
                    // the player then shares or goes back.
                    databaseAdapter.addToRankings(GlobalApp.QUESTION_TYPE, sName, dScore);
                    dialog.dismiss();
                    gameOver();
                }
            }
        });
        builder.show();

        // The keyboard is requested right after the dialog is shown, so the name field can be
        // typed into without tapping it first.
        Global.showSoftKeyboard(GameActivity.this, editText);
    }

    /**
     * The method to scroll nestedScrollView
     */
    public void autoScroll(final boolean bToBottom)
    {
        // This runs after Global.DELAY rather than at once. It therefore acts after the visibility
        // changes made by the caller in the same step.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (bToBottom)
                {
                    nestedScrollView.scrollTo(0,nestedScrollView.getBottom());
                }
                else
                {
                    nestedScrollView.scrollTo(0,0);
                }
            }
        }, Global.DELAY);
    }

    /**
     * Create full path for the location of each sound file
     */
    public String createSoundPath(String sSoundPath)
    {
        // The answer text was sentence-cased, so lowercasing maps it back to the sound file name.
        // For example, "Went" becomes FOLDER_SOUNDS + "went" + SOUNDS_EXTENSION.
        return (GlobalApp.FOLDER_SOUNDS + sSoundPath.toLowerCase() + GlobalApp.SOUNDS_EXTENSION);
    }
}
