// Stand-in for the Google Analytics hit builders, which are not served here: each builds the
// hit's fields as a map for the Tracker stand-in.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder setCategory(String sCategory) {
            hit.put("category", sCategory);
            return this;
        }

        public EventBuilder setAction(String sAction) {
            hit.put("action", sAction);
            return this;
        }

        public Map<String, String> build() {
            hit.put("type", "event");
            return new LinkedHashMap<>(hit);
        }
    }
}
