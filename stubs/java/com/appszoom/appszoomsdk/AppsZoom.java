// Stand-in for the AppsZoom SDK: interstitials that show nothing; logs each call (tag "AppsZoom").
package com.appszoom.appszoomsdk;

import android.app.Activity;
import android.util.Log;

public class AppsZoom {
    private static final String TAG = "AppsZoom";
    private static boolean started;

    public static void start(Activity activity) {
        Log.i(TAG, "start");
        started = true;
    }

    public static boolean isAdAvailable() {
        return started;
    }

    public static void showAd(Activity activity) {
        Log.i(TAG, "showAd");
    }
}
