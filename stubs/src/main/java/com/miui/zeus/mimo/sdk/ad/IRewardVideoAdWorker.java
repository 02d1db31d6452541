/* Stand-in for the Mimo ad SDK: a rewarded video. */
package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

public interface IRewardVideoAdWorker {

    void setListener(MimoRewardVideoListener listener);

    boolean isReady();

    void show();

    void recycle();
}
