package com.miberio.irregularverbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: starts the app as Android does and drives it through the main looper.
 */
final class AppDriver {
    private AppDriver() {
    }

    /** Starts MainActivity and waits until its verb list shows (after the data task on a first start). */
    static MainActivity startMain() {
        GlobalApp.GAME_MODE = GlobalApp.GAME_MODE_CHALLENGE;
        GlobalApp.QUESTION_TYPE = GlobalApp.QUESTION_TYPE_ALL;
        GlobalApp.SHOW_CORRECT_ANSWER = GlobalApp.SHOW_CORRECT_ANSWER_YES;
        Global.CURRENT_DATE_FORMAT_ID = 0;
        Global.CURRENT_TIME_FORMAT_ID = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int wait = 0; wait < 600 && verbList(activity) == null; wait++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        return activity;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that the given one last asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    static ListView verbList(MainActivity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /** Taps a drawer item; returns the intent it started, if any. */
    static Intent drawer(MainActivity main, int id) {
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the latest dialog's text field. */
    static void typeInDialog(String text) {
        find(dialog().getWindow().getDecorView(), EditText.class).setText(text);
    }

    /** The dialog shown last, of the support library's kind. */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps an item of the latest dialog's list. */
    static void chooseItem(int position) {
        ListView items = dialog().getListView();
        items.performItemClick(items.getChildAt(position), position, position);
        idle();
    }

    static void clickButton(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** The first view of the given type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Records the asset offsets that MediaPlayer is given, so a test can tell which file plays. */
    static List<String> recordPlayedSounds() {
        List<String> sounds = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            String played = ReflectionHelpers.getField(dataSource, "dataSource");
            sounds.add(played);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        return sounds;
    }

    /** Whether a recorded sound is the given asset. */
    static boolean isSound(String played, String path) throws Exception {
        return played.endsWith(String.valueOf(
                RuntimeEnvironment.getApplication().getAssets().openFd(path).getStartOffset()));
    }
}
