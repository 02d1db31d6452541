/*
 * Stand-in for the Mimo ad SDK: no ad network. A banner or interstitial is a placeholder view, one
 * solid colour for each kind with a word on it; a rewarded video plays at once, unseen.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener,
                                        AdType type) {
        return new ViewAdWorker(context, container, listener, type);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adId, AdType type) {
        // Context and type are ignored; adId is kept only for log lines.
        return new VideoAdWorker(adId);
    }

    private static class ViewAdWorker implements IAdWorker {

        private final Context context;
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final boolean banner;
        private TextView ad;

        ViewAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.banner = type == AdType.AD_BANNER;
        }

        @Override
        public void load(String adId) {
            // Nothing is fetched: the view is built here and onAdLoaded fires before load returns,
            // unlike Mimo's networked load.
            recycle();
            ad = new TextView(context);
            ad.setText(banner ? "Banner ad" : "Interstitial ad");
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(banner ? 0xFF1565C0 : 0xFF6A1B9A);
            ad.setGravity(Gravity.CENTER);
            ad.setPadding(0, 30, 0, 30);
            ad.setOnClickListener(v -> {
                MimoSdk.log("clicked " + adId);
                listener.onAdClick();
                recycle();
                MimoSdk.log("dismissed " + adId);
                listener.onAdDismissed();
            });
            MimoSdk.log("loaded " + adId);
            listener.onAdLoaded(1);
        }

        @Override
        public void show() {
            if (ad == null) {
                MimoSdk.log("failed: no ad loaded");
                listener.onAdFailed("no ad loaded");
                return;
            }
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT,
                    banner ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
            MimoSdk.log("shown " + ad.getText());
            listener.onAdPresent();
        }

        @Override
        public void loadAndShow(String adId) {
            load(adId);
            show();
        }

        @Override
        public void recycle() {
            if (ad != null) container.removeView(ad);
            ad = null;
        }
    }

    private static class VideoAdWorker implements IRewardVideoAdWorker {

        private final String adId;
        private MimoRewardVideoListener listener;
        /**
         * Starts true, so a video can be shown without loading.
         */
        private boolean ready = true;

        VideoAdWorker(String adId) {
            this.adId = adId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            if (!ready) {
                MimoSdk.log("failed: no video ready for " + adId);
                listener.onAdFailed("no video ready");
                return;
            }
            // All callbacks fire in sequence within show, with no playback; afterwards this worker
            // is not ready.
            ready = false;
            MimoSdk.log("video played " + adId);
            listener.onAdPresent();
            listener.onVideoStart();
            listener.onVideoComplete();
            listener.onStimulateSuccess();
            listener.onAdDismissed();
        }

        @Override
        public void recycle() {
            ready = false;
            MimoSdk.log("video released " + adId);
        }
    }
}
