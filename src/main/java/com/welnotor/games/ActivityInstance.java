/*
 * Holds one static Activity so that code without a Context can reach it; it is null until
 * setActivityClass runs, and each later call replaces it.
 */
package com.welnotor.games;

import android.app.Activity;

public class ActivityInstance {

    private static Activity activityClass;

    public static Activity getActivityClass() {
        return activityClass;
    }

    public static void setActivityClass(Activity activity) {
        activityClass = activity;
    }
}
