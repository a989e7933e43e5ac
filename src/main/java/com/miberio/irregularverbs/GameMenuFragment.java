/*
 * Shows the game settings menu and lets the player change three settings: game mode, question type
 * and whether to show the correct answer. onCreate turns on the options menu and gets the
 * Analytics tracker. onCreateView inflates the layout, binds six TextViews and registers this
 * fragment as their click listener. onActivityCreated then loads the two string arrays and calls
 * showSettings, which needs both the bound views and the arrays. Each tap opens a dialog that
 * writes the choice into iGameMode, iQuestionType or iShowCorrectAnswer and updates the matching
 * text. The menu's rankings item opens RankingsActivity.
 */
package com.miberio.irregularverbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

/**
 * The fragment is its own View.OnClickListener, so a single onClick handles all six label and
 * value views.
 */
public class GameMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled from resources in onActivityCreated and null before that. They are built from the
     * same array resources the dialogs list, so a dialog's 0-based "which" indexes them directly.
     */
    String[] saGameModes = null;
    String[] saQuestionTypes = null;

    /**
     * Current choices for this screen. showSettings seeds them from GlobalApp and the dialog
     * callbacks overwrite them.
     */
    int iGameMode = 0;
    int iQuestionType = 0;
    int iShowCorrectAnswer = 0;

    TextView tvLabelGameMode;
    TextView tvGameMode;
    TextView tvLabelQuestionType;
    TextView tvQuestionType;
    TextView tvLabelShowCorrectAnswer;
    TextView tvShowCorrectAnswer;

    Tracker tracker;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public GameMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Portrait orientation only
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_game_menu, container, false);

        tvLabelGameMode = (TextView) rootView.findViewById(R.id.fragment_game_menu_tv_label_game_mode);
        tvGameMode = (TextView) rootView.findViewById(R.id.fragment_game_menu_tv_game_mode);
        tvLabelQuestionType = (TextView) rootView.findViewById(R.id.fragment_game_menu_tv_label_question_type);
        tvQuestionType = (TextView) rootView.findViewById(R.id.fragment_game_menu_tv_question_type);
        tvLabelShowCorrectAnswer = (TextView) rootView.findViewById(R.id.fragment_game_menu_tv_label_show_correct_answer);
        tvShowCorrectAnswer = (TextView) rootView.findViewById(R.id.fragment_game_menu_tv_show_correct_answer);

        // The label and the value of each setting share this listener, so tapping either one opens
        // the same dialog.
        tvLabelGameMode.setOnClickListener(this);
        tvGameMode.setOnClickListener(this);
        tvLabelQuestionType.setOnClickListener(this);
        tvQuestionType.setOnClickListener(this);
        tvLabelShowCorrectAnswer.setOnClickListener(this);
        tvShowCorrectAnswer.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called and the rankings item does not
        // appear.
        setHasOptionsMenu(true);

        // Gets the tracker to log Analytics
        Analytics application = (Analytics) getActivity().getApplication();
        // The cast above only succeeds if the application class is Analytics. The tracker is kept
        // for the screen hit in onStart.
        tracker = application.getDefaultTracker();
    }

    @Override
    public void onStart() {
        // onStart runs on every return to this screen, such as coming back from RankingsActivity,
        // so a screen view is logged each time.
        super.onStart();
        // With this tracker, it is possible to see user navigation in Analytics
        Global.analyticsSendScreen(tracker, this.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arrays are loaded before showSettings because it indexes them with the GlobalApp
        // values.
        saGameModes = getResources().getStringArray(R.array.game_modes);
        saQuestionTypes = getResources().getStringArray(R.array.question_types);

        showSettings();

        // Leaves room at the bottom for the AdMob banner
        RelativeLayout rlFragment = (RelativeLayout) getActivity().findViewById(R.id.rl_game_menu);
        // Keeps the left, top and right padding and replaces only the bottom with ad_height. The
        // layout is looked up through the activity, not through the fragment's root view.
        rlFragment.setPadding(rlFragment.getPaddingLeft(), rlFragment.getPaddingTop(),
                rlFragment.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.ad_height));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items that other menu owners added, so only this fragment's menu
        // is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_fragment_game_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returning true marks the item as handled. Any other item goes to the superclass.
            case R.id.fragment_game_menu_menu_action_rankings:
                // Global rankings
                Intent iRankings = new Intent(getActivity(), RankingsActivity.class);
                startActivity(iRankings);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Each label case falls through to its value case, so both open the same dialog.
        switch (v.getId()) {
            case R.id.fragment_game_menu_tv_label_game_mode:
            case R.id.fragment_game_menu_tv_game_mode:
                dialogShowGameModes();
                break;
            case R.id.fragment_game_menu_tv_label_question_type:
            case R.id.fragment_game_menu_tv_question_type:
                dialogShowQuestionTypes();
                break;
            case R.id.fragment_game_menu_tv_label_show_correct_answer:
            case R.id.fragment_game_menu_tv_show_correct_answer:
                dialogShowCorrectAnswer();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the GlobalApp values into the fields and labels. It runs from onActivityCreated,
     * after onCreateView has bound the TextViews. SHOW_CORRECT_ANSWER_YES shows the positive
     * text and any other value shows the negative one.
     */
    public void showSettings() {
        // Gets the game mode
        iGameMode = GlobalApp.GAME_MODE;
        // Gets the question type
        iQuestionType = GlobalApp.QUESTION_TYPE;
        // Gets the show correct answer
        iShowCorrectAnswer = GlobalApp.SHOW_CORRECT_ANSWER;
        // Shows the current settings
        tvGameMode.setText(saGameModes[GlobalApp.GAME_MODE]);
        tvQuestionType.setText(saQuestionTypes[GlobalApp.QUESTION_TYPE]);
        // Any value other than SHOW_CORRECT_ANSWER_YES, including an unexpected one, shows the
        // negative text.
        if (GlobalApp.SHOW_CORRECT_ANSWER == GlobalApp.SHOW_CORRECT_ANSWER_YES) {
            tvShowCorrectAnswer.setText(getString(R.string.fragment_game_menu_dialog_show_correct_answer_action_positive));
        } else {
            tvShowCorrectAnswer.setText(getString(R.string.fragment_game_menu_dialog_show_correct_answer_action_negative));
        }
    }

    /**
     * Lists the game_modes items. Tapping one dismisses the dialog and passes its 0-based
     * position, so tapping the third item sets iGameMode to 2 and shows saGameModes[2]. The dialog
     * is cancelable, so back or an outside tap closes it without a change.
     */
    public void dialogShowGameModes() {
        // Builds the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.global_dialog_choose_single_title));
        builder.setCancelable(true);
        builder.setItems(R.array.game_modes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                iGameMode = which;
                tvGameMode.setText(saGameModes[which]);
            }
        });
        // The empty listener lets the negative button close the dialog and keep the earlier
        // choice.
        builder.setNegativeButton(R.string.global_dialog_choose_single_action_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // Shows the dialog
        builder.show();
    }

    /**
     * Works like dialogShowGameModes but uses question_types, iQuestionType and tvQuestionType.
     */
    public void dialogShowQuestionTypes() {
        // Builds the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.global_dialog_choose_single_title));
        builder.setCancelable(true);
        builder.setItems(R.array.question_types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                iQuestionType = which;
                tvQuestionType.setText(saQuestionTypes[which]);
            }
        });
        builder.setNegativeButton(R.string.global_dialog_choose_single_action_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // Shows the dialog
        builder.show();
    }

    /**
     * A yes/no dialog: the positive button stores SHOW_CORRECT_ANSWER_YES and the negative one
     * SHOW_CORRECT_ANSWER_NO, each with its matching text. Cancelling leaves iShowCorrectAnswer as
     * it was.
     */
    public void dialogShowCorrectAnswer() {
        // Builds the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.fragment_game_menu_dialog_show_correct_answer_message));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.fragment_game_menu_dialog_show_correct_answer_action_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                iShowCorrectAnswer = GlobalApp.SHOW_CORRECT_ANSWER_YES;
                tvShowCorrectAnswer.setText(getString(R.string.fragment_game_menu_dialog_show_correct_answer_action_positive));
            }
        });
        builder.setNegativeButton(R.string.fragment_game_menu_dialog_show_correct_answer_action_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                iShowCorrectAnswer = GlobalApp.SHOW_CORRECT_ANSWER_NO;
                tvShowCorrectAnswer.setText(getString(R.string.fragment_game_menu_dialog_show_correct_answer_action_negative));
            }
        });
        // Shows the dialog
        builder.show();
    }

}
