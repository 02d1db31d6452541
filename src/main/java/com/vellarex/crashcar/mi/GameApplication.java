/*
 * Application subclass that installs MultiDex before anything else runs, then starts the HyDJ SDK
 * once per process in onCreate with the app id and key. It logs whether init completed or failed,
 * and tells the SDK when the process terminates.
 */
package com.vellarex.crashcar.mi;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class GameApplication extends Application {

    private static final String TAG = "XiaoMiGameSDK";

    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs, so that classes in secondary
        // dex files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        HyDJ.init(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY",
                new InitCallback() {
                    @Override
                    public void onInitCompleted() {
                        Log.i(TAG, " init completed.");
                    }

                    @Override
                    public void onInitFail(String msg) {
                        Log.i(TAG, " init fail. " + msg);
                    }
                });

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }
}
