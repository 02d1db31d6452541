/* Stand-in for the Mimo ad SDK: a banner or interstitial shown in a container. */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {

    void load(String adId);

    void show();

    void loadAndShow(String adId);

    void recycle();
}
