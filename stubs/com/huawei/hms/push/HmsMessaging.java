// Stand-in for Huawei HMS push's HmsMessaging (a push service that no registry here serves).
package com.huawei.hms.push;

import android.content.Context;

/**
 * The app's push settings: one instance per app.
 */
public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean autoInitEnabled = false;
    private boolean pushOn = true;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        this.autoInitEnabled = enable;
    }

    /**
     * Unlike HMS, which returns a Task, this returns nothing.
     */
    public void turnOnPush() {
        this.pushOn = true;
    }

    public void turnOffPush() {
        this.pushOn = false;
    }

    /** Whether push is on; read by the example and the tests. */
    public boolean isPushOn() {
        return pushOn;
    }
}
