/*
 * Stand-in for the Unity engine's player, so that the host runs without the engine: a plain view,
 * and UnitySendMessage only logs what the game would receive. A device build uses Unity's own.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    private static final String TAG = "Unity";

    public UnityPlayer(Activity activity) {
        super(activity);
        // Unity's constructor starts the engine; this one only sets focusability.
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(\"" + arg + "\")");
    }
}
