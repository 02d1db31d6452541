/*
 * Stand-in for Xiaomi's game SDK (HyDJ): no account or payment service, only the calls that this
 * app makes. Init always completes; the activity and application hooks are logged.
 */
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class HyDJ {

    private static final String TAG = "HyDJ";
    private static HyDJ instance;

    public static void init(Application application, String appId, String appKey, InitCallback callback) {
        instance = new HyDJ();
        // The app id and key are ignored; any values lead to onInitCompleted.
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public void onMainActivityDestory(Activity activity) {
        Log.i(TAG, "onMainActivityDestory " + activity.getClass().getSimpleName());
    }

    public void onTerminate(Application application) {
        Log.i(TAG, "onTerminate");
    }
}
