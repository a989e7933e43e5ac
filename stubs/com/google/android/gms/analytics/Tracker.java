// Stand-in for the Google Analytics tracker, which is not served here: each hit it is sent is
// written to the log (under the tag "Tracker") with the current screen name, and sent nowhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String sScreenName;

    public void setScreenName(String sScreenName) {
        this.sScreenName = sScreenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", "screen=" + sScreenName + " " + hit);
    }
}
