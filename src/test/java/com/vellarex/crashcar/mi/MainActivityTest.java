/*
 * Robolectric tests that build MainActivity and judge it by the view tree it builds and by the
 * lines the Unity, HyDJ and Mimo stubs log. The stubbed MimoSdk.init posts its success to the main
 * looper, so ads work only after that task runs. Tests that use create() alone call idle() to run
 * it, while setup() has already let it run. Log checks match substrings under one tag.
 */
package com.vellarex.crashcar.mi;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * True if any message under tag contains text, since the Unity stub logs the whole call
     * (object, method and argument) as one message.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * Runs every task waiting on the main looper, such as the posted Mimo init.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void appStartsAndInitsGameSdk() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof GameApplication);
        assertTrue(logged("XiaoMiGameSDK", " init completed."));
    }

    @Test
    public void mainScreenShowsFocusedUnityPlayer() {
        ViewGroup content = content(launch());
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(0).isFocused());
    }

    /**
     * Grants add up within one test; returns the launched activity's last permission request, or
     * null if it made none.
     */
    private static PermissionsRequest requestedWith(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return shadowOf(launch()).getLastRequestedPermission();
    }

    @Test
    public void asksOnlyForPermissionsNotGranted() {
        // Nothing granted: both storage permissions are asked for under code 1001, and
        // READ_PHONE_STATE is not.
        PermissionsRequest request = requestedWith();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // READ granted but WRITE not: storage is no longer asked for, and READ_PHONE_STATE is,
        // under code 0.
        request = requestedWith(READ_EXTERNAL_STORAGE);
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{READ_PHONE_STATE}, request.requestedPermissions);
        // READ_EXTERNAL_STORAGE and READ_PHONE_STATE are now both granted, so no request is made
        // at all.
        assertNull(requestedWith(READ_PHONE_STATE));
    }

    private static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannerShowsAfterInitAtTopAndHides() {
        // create() only: the init is still queued, so this first ShowBanner adds nothing beside
        // the player.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.ShowBanner();
        assertEquals(1, content(activity).getChildCount());
        idle();
        activity.ShowBanner();
        // Once the init has run, the banner container is the content view's second child,
        // top-aligned and holding one ad view.
        ViewGroup banner = (ViewGroup) content(activity).getChildAt(1);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity
                & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(1, banner.getChildCount());
        // HideBanner empties the container but keeps it, so ShowBanner can fill it again.
        activity.HideBanner();
        assertEquals(0, banner.getChildCount());
        activity.ShowBanner();
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void interstitialCoversWindowUntilTapped() {
        MainActivity activity = launch();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The interstitial goes into the decor view, so children are counted there.
        int before = decor.getChildCount();
        activity.ShowInter();
        // No ad has been loaded yet, so nothing is added.
        assertEquals(before, decor.getChildCount());
        activity.LoadInter();
        activity.ShowInter();
        View ad = decor.getChildAt(before);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().height);
        // A tap makes the stub remove the view and report dismissal, which must reach the game as
        // Main Camera.InvokeInterAdDismissed.
        ad.performClick();
        assertEquals(before, decor.getChildCount());
        assertTrue(logged("Unity", "Main Camera.InvokeInterAdDismissed"));
    }

    @Test
    public void videoPlaysOnceUntilReloaded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // IsVideoReady stays false until the queued init has run, even though a stub video worker
        // starts with ready set to true.
        assertFalse(activity.IsVideoReady());
        idle();
        assertTrue(activity.IsVideoReady());
        activity.ShowVideo();
        // The stub fires all video callbacks within show, so completion is logged before ShowVideo
        // returns, and another show needs LoadVideo first.
        assertTrue(logged("Unity", "Main Camera.InvokeVideoPlayCompleted"));
        assertFalse(activity.IsVideoReady());
        activity.LoadVideo();
        assertTrue(activity.IsVideoReady());
    }

    @Test
    public void closingReleasesAdsAndTellsHyDJ() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
        int before = decor.getChildCount();
        controller.get().ShowBanner();
        controller.get().LoadInter();
        controller.get().ShowInter();
        ViewGroup banner = (ViewGroup) content(controller.get()).getChildAt(1);
        assertEquals(1, banner.getChildCount());
        // Destroying must recycle both view ads, leave no video ready and pass the destroy on to
        // HyDJ.
        controller.destroy();
        assertEquals(0, banner.getChildCount());
        assertEquals(before, decor.getChildCount());
        assertFalse(controller.get().IsVideoReady());
        assertTrue(logged("HyDJ", "onMainActivityDestory"));
    }
}
