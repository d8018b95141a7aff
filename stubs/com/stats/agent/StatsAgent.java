/*
 * Stand-in for the StatsAgent analytics service, which can't be had here:
 * it takes the app's pause and resume reports and sends them nowhere.
 */
package com.stats.agent;

import android.content.Context;

public class StatsAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
