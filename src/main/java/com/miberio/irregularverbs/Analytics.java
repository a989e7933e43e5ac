package com.miberio.irregularverbs;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application class: hands every screen the same Tracker.
 */
public class Analytics extends Application {
    private Tracker tracker;

    synchronized public Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
