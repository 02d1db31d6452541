/*
 * A JUnit test used as a launcher: it echoes the log, starts MainActivity through resume, runs the
 * queued init and then calls the named methods by reflection.
 */
package com.vellarex.crashcar.mi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric makes GameApplication and launches MainActivity, then the methods named in
 * -Dcalls are called by name in order, as the game's scripts do. The app's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        // Lines from making the application were logged before stream is set, so they are printed
        // here first.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // For example, -Dcalls=LoadInter,ShowInter calls those two in order; an unset property
        // gives one empty name, which is skipped.
        for (String name : System.getProperty("calls", "").split(",")) {
            if (name.isEmpty()) continue;
            System.out.println("Unity calls " + name + "()");
            // Only public no-argument methods are found; any other name throws
            // NoSuchMethodException and ends the run.
            Object result = MainActivity.class.getMethod(name).invoke(activity);
            if (result != null) System.out.println(name + " returned " + result);
        }
    }
}
