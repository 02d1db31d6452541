/*
 * Adds only a protected mUnityPlayer field to Activity, left null until a subclass assigns it.
 */
package com.vellarex.crashcar.mi;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Base activity of the exported Unity project. It holds the player, which MainActivity makes and
 * sets as its content view.
 */
public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;
}
