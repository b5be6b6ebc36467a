// Stand-in for the app's analytics wrapper: no analytics service is rebuilt here, events only go to the log.
package com.evtanor.mdsonlineandroid.data.analytics;

import com.orhanobut.logger.Logger;

public class AnalyticsManager {

    private static final AnalyticsManager instance = new AnalyticsManager();

    private AnalyticsManager() {
    }

    public static AnalyticsManager get() {
        return instance;
    }

    public void trackEventAction(String category, String action) {
        Logger.d("Analytics event: " + category + " / " + action);
    }
}
