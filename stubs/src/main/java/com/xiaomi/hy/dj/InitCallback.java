/* Stand-in for Xiaomi's game SDK (HyDJ): the init callback that GameApplication passes. */
package com.xiaomi.hy.dj;

public interface InitCallback {

    void onInitCompleted();

    void onInitFail(String msg);
}
