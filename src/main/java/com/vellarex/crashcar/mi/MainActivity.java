/*
 * Hosts the Unity player and drives MimoSdk ads around it. onCreate registers the activity with
 * HyDJ and sets the UnityPlayer as the content view. On Android M and later it also asks for
 * phone-state and storage permissions, and then starts MimoSdk. Only a successful MimoSdk init
 * creates the banner and rewarded-video workers, while LoadInter creates interstitials on demand
 * and ShowInter shows them. The three worker fields are the shared state, which the public methods
 * check for null. Completed videos and dismissed interstitials are reported to Unity with
 * UnitySendMessage.
 */
package com.vellarex.crashcar.mi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.hy.dj.HyDJ;

public class MainActivity  extends UnityPlayerActivity{

    private static final String TAG = "XiaoMiMainActivity";
    private static final String APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String APP_KEY = "YOUR_XIAOMI_APP_KEY";
    private static final String APP_TOKEN = "YOUR_XIAOMI_APP_TOKEN";
    private static final String AD_SPLASH = "";
    private static final String AD_VIDEO = "YOUR_VIDEO_AD_ID";
    private static final String AD_INTER = "YOUR_INTERSTITIAL_AD_ID";
    private static final String AD_BANNER = "YOUR_BANNER_AD_ID";

    /**
     * Rewarded-video worker that LoadVideo sets after MimoSdk init succeeds; it stays null if init
     * fails or creation throws, and IsVideoReady then reports not ready.
     */
    IRewardVideoAdWorker mPortraitVideoAdWorker;
    /**
     * Interstitial worker, replaced by every LoadInter call; ShowInter does nothing while it is
     * null.
     */
    IAdWorker interAdWorker;
    /**
     * Banner worker bound to the top container that loadBanner builds; ShowBanner and HideBanner
     * skip it while it is null.
     */
    IAdWorker mBannerAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity with HyDJ, paired with onMainActivityDestory in onDestroy.
        HyDJ.getInstance().onMainActivityCreate(this);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Runtime permission prompts exist only from Android M onward; below that, the whole block
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        0);
            }

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Read and write storage are requested together in one prompt whenever read access
                // is missing.
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                1001);
            }
        }

        // Runs after setContentView, so the container that loadBanner later adds with
        // addContentView is layered over the Unity view.
        initAdSDK();
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // Releases the ad workers together with the activity. Each stays null if it was never
            // created.
            if (mBannerAd != null)
                mBannerAd.recycle();
            if (interAdWorker != null)
                interAdWorker.recycle();
            if (mPortraitVideoAdWorker != null)
                mPortraitVideoAdWorker.recycle();
            // Unregisters from HyDJ after the workers are released; any exception from these calls
            // is caught and ignored.
            HyDJ.getInstance().onMainActivityDestory(this);
        }catch (Exception e){

        }
    }

    void initGameSDK(){

    }

    void initAdSDK(){
        MimoSdk.setDebug(true);
        // Init reports back through the listener, and the banner and video workers are created
        // only from the success callback, so a failed init leaves both of them null.
        MimoSdk.init(this, APP_ID,APP_KEY,APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                loadBanner();
                LoadVideo();
            }

            @Override
            public void onSdkInitFailed() {

            }
        });
    }

    void loadBanner(){
        // Posts to the UI thread, because the view creation and attachment below must run there
        // whatever thread called loadBanner.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Banner container anchored to the top center of the screen
                    FrameLayout bannerContainer = new FrameLayout(MainActivity.this);
                    FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    bannerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // addContentView adds the container on top of the existing Unity content
                    // instead of replacing it.
                    MainActivity.this.addContentView(bannerContainer, bannerParams);

                    // Only the worker is created here; the banner is requested and shown when
                    // ShowBanner calls loadAndShow.
                    mBannerAd = AdWorkerFactory.getAdWorker(MainActivity.this, bannerContainer, new MimoAdListener() {
                        @Override
                        public void onAdDismissed() {

                        }

                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "onAdClick");
                        }

                        @Override
                        public void onAdFailed(String message) {

                        }

                        @Override
                        public void onAdLoaded(int i) {

                        }

                        @Override
                        public void onStimulateSuccess() {

                        }
                    }, AdType.AD_BANNER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void ShowBanner(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null != mBannerAd) {
                    try {
                        // Loads the AD_BANNER slot into the top container; any exception is
                        // ignored, so a failed banner leaves the game running.
                        mBannerAd.loadAndShow(AD_BANNER);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public void HideBanner(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null != mBannerAd) {
                    try {
                        // Hiding recycles the worker, but the field keeps the reference, so a
                        // later ShowBanner calls loadAndShow on that same worker.
                        mBannerAd.recycle();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public void LoadInter(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The decor view is the window's root view, so the interstitial is attached
                    // above all of the activity's content, including the Unity view.
                    interAdWorker = AdWorkerFactory.getAdWorker(MainActivity.this, (ViewGroup) getWindow().getDecorView(),
                            new MimoAdListener() {
                                @Override
                                public void onAdPresent() {
                                    Log.e(TAG, "onAdPresent");
                                }

                                @Override
                                public void onAdClick() {
                                    Log.e(TAG, "onAdClick");
                                }

                                @Override
                                public void onAdDismissed() {
                                    // Calls InvokeInterAdDismissed with an empty argument on the
                                    // Unity object named Main Camera.
                                    UnityPlayer.UnitySendMessage("Main Camera","InvokeInterAdDismissed","");
                                    Log.e(TAG, "onAdDismissed");
                                }

                                @Override
                                public void onAdFailed(String message) {
                                    Log.e(TAG, "onAdFailed");
                                }

                                @Override
                                public void onAdLoaded(int i) {
                                    Log.e(TAG, "ad loaded");
                                }

                                @Override
                                public void onStimulateSuccess() {

                                }
                            }, AdType.AD_INTERSTITIAL);
                    // This only loads the ad; ShowInter has to be called afterwards to display it.
                    interAdWorker.load(AD_INTER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void ShowInter(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If LoadInter was never called, or threw before assigning the field, the
                    // worker is null and nothing is shown.
                    if(interAdWorker != null)
                        interAdWorker.show();
                } catch (Exception e) {
                }
            }
        });
    }

    public void LoadVideo(){
        try {
            // Built from the application context and run directly on the caller's thread, unlike
            // the banner and interstitial methods, which go through runOnUiThread.
            mPortraitVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(getApplicationContext(), AD_VIDEO, AdType.AD_REWARDED_VIDEO);
            // The listener reports to Unity only on completion; the other callbacks are left
            // empty.
            mPortraitVideoAdWorker.setListener(new MimoRewardVideoListener() {
                @Override
                public void onAdLoaded(int i) {
                }

                @Override
                public void onAdPresent() {
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdFailed(String message) {

                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onVideoStart() {


                }

                @Override
                public void onVideoPause() {


                }

                @Override
                public void onVideoComplete() {

                    // Sends InvokeVideoPlayCompleted to Main Camera only when the video plays to
                    // the end; a dismissed or failed video sends nothing.
                    UnityPlayer.UnitySendMessage("Main Camera","InvokeVideoPlayCompleted","");


                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Video Ad Worker e : ", e);
        }
    }

    public void ShowVideo(){
        try {
            // When the worker was never assigned, the NullPointerException is caught below, so the
            // call does nothing.
            mPortraitVideoAdWorker.show();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false until LoadVideo has created a worker, and after that returns the worker's own
     * isReady answer.
     */
    public boolean IsVideoReady(){
        if(null != mPortraitVideoAdWorker)
            return mPortraitVideoAdWorker.isReady();
        return false;
    }
}
