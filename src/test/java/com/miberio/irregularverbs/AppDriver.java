package com.miberio.irregularverbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: starts the app as Android does and drives it through the main looper.
 */
final class AppDriver {
    private AppDriver() {
    }

    /** Starts MainActivity; a first start runs its data task inline and shows the verb list. */
    static MainActivity startMain() {
        GlobalApp.GAME_MODE = GlobalApp.GAME_MODE_CHALLENGE;
        GlobalApp.QUESTION_TYPE = GlobalApp.QUESTION_TYPE_ALL;
        GlobalApp.SHOW_CORRECT_ANSWER = GlobalApp.SHOW_CORRECT_ANSWER_YES;
        Global.CURRENT_DATE_FORMAT_ID = 0;
        Global.CURRENT_TIME_FORMAT_ID = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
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
}
