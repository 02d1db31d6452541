/*
 * Stand-in for the Mimo ad SDK: no ad network. Init succeeds on the main thread after it returns,
 * as a networked SDK's would; with debug on, every ad event is logged under one tag.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {

    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void init(Context context, String appId, String appKey, String appToken,
                            IMimoSdkListener listener) {
        // The ids and key are ignored, so any values reach onSdkInitSuccess.
        new Handler(Looper.getMainLooper()).post(listener::onSdkInitSuccess);
    }

    /** Logs one ad event when debug is on. */
    public static void log(String event) {
        if (debug) Log.d("MimoSdk", event);
    }
}
