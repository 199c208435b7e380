// Stand-in for Huawei HMS push's HmsMessageService (a push service that no registry here serves).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service calls onNewToken and onMessageReceived on the app's subclass.
 */
public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
