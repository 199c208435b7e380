/*
 * Receives HMS push callbacks and relays them as broadcasts limited to this app's package, using
 * the two action strings that CCHuaWeiPushClient registers for. A new non-empty token goes out
 * under the token action with the extra "token". A received message's data string goes out under
 * the message action with the extra "msg".
 */
package com.midevo.ccfmx.huawei;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class CCHmsMessageService extends HmsMessageService{
    /**
     * TAG
     */
    private static final String TAG = "CCHmsMessageService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // get token
        Log.i(TAG, "received refresh token:" + token);
        // An empty or null token is logged but not broadcast, so listeners never see an empty
        // token from this path.
        if(!TextUtils.isEmpty(token)) {
            // broadcast the refresh token if the token is not empty.
            Intent intent = new Intent("com.huawei.codelabpush.ON_NEW_TOKEN");
            // Setting the package keeps this implicit broadcast inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("token", token);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.i(TAG, "onMessageReceived is called");
        if (message == null) {
            Log.e(TAG, "Received message entity is null!");
            return;
        }
        // The toast appears before the broadcast, so it shows even if no client receiver is
        // registered.
        Toast.makeText(this, "msg1111111111=" + message.getData(), Toast.LENGTH_LONG).show();
        Intent intent = new Intent("com.huawei.codelabpush.ACTION_ON_MESSAGE_RECEIVED");
        intent.setPackage(getPackageName());
        intent.putExtra("msg", message.getData());
        sendBroadcast(intent);
    }
}
