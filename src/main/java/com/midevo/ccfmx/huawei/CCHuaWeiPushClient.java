/*
 * Connects an Activity to HMS push. The constructor registers MyReceiver for the token and message
 * broadcasts, and events that reach it are passed to the single Listener. Tokens come by two
 * routes, CCHmsMessageService.onNewToken and getToken here, and both arrive as the same broadcast,
 * so the Listener handles them through one onNewToken call. The remaining methods forward to
 * HmsMessaging.
 */
package com.midevo.ccfmx.huawei;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

public class CCHuaWeiPushClient {
    private static final String TAG = "CCHuaWeiPushClient";
    private HmsMessaging instance;
    private Activity activity;
    private Listener listener;

    public CCHuaWeiPushClient(Activity activity) {
        this.activity = activity;
        this.instance = HmsMessaging.getInstance(this.activity);
        // The receiver is registered on the Activity, and because no Handler is passed, its
        // onReceive runs on the main thread.
        MyReceiver receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.codelabpush.ON_NEW_TOKEN");
        intentFilter.addAction("com.huawei.codelabpush.ACTION_ON_MESSAGE_RECEIVED");
        // API 33 added the export flag for runtime receivers; RECEIVER_NOT_EXPORTED limits this
        // receiver to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.activity.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Events that arrive while listener is null are dropped rather than queued, so set it before
     * calling getToken or expecting messages.
     */
    public void setListener(Listener listener){
        this.listener=listener;
    }

    public boolean isAutoInitEnabled(){
        return HmsMessaging.getInstance(this.activity).isAutoInitEnabled();
    }

    public void setAutoInitEnabled(boolean enable){
        HmsMessaging.getInstance(this.activity).setAutoInitEnabled(enable);
    }

    public void turnOnPush(){
        instance.turnOnPush();
    }

    public void turnOffPush(){
        instance.turnOffPush();
    }

    public void getToken(){
        // The token request runs on a new thread instead of the caller's, and its result comes
        // back as a broadcast that MyReceiver handles on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = "YOUR_APP_ID";
                    String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                    // An empty token is dropped here, as in the service, and an ApiException is
                    // only logged, so the listener gets no call when the request fails.
                    if(!TextUtils.isEmpty(token)) {
                        Intent intent = new Intent("com.huawei.codelabpush.ON_NEW_TOKEN");
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("token", token);
                        activity.sendBroadcast(intent);
                    }
                } catch (ApiException e) {
                    Log.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }

    public interface Listener{
        void onNewToken(String token);
        void onPushMsg(String msg);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.huawei.codelabpush.ON_NEW_TOKEN".equals(intent.getAction())) {
                String token = intent.getStringExtra("token");
                if(listener!=null){
                    listener.onNewToken(token);
                }
            } else if ("com.huawei.codelabpush.ACTION_ON_MESSAGE_RECEIVED".equals(intent.getAction())) {
                String msg = intent.getStringExtra("msg");
                // The message toast is shown even when no listener is set.
                Toast.makeText(activity, "msg=" + msg, Toast.LENGTH_LONG).show();
                if(listener!=null){
                    listener.onPushMsg(msg);
                }
            }
        }
    }
}
