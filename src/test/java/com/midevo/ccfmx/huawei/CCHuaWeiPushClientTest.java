/*
 * Tests that CCHuaWeiPushClient passes tokens and pushed messages to its listener, and passes the
 * auto-init and push on/off settings through to HmsMessaging. Tokens come from the client's own
 * getToken or from CCHmsMessageService.onNewToken. Messages come from the service's
 * onMessageReceived. Both are expected at the listener once the main looper has been idled.
 */
package com.midevo.ccfmx.huawei;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CCHuaWeiPushClientTest {
    private Activity activity;
    private CCHuaWeiPushClient client;
    private CCHmsMessageService service;
    /**
     * JUnit makes a new instance for each test, so each test starts with empty lists.
     */
    private final List<String> tokens = new ArrayList<String>();
    private final List<String> messages = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = new CCHuaWeiPushClient(activity);
        client.setListener(new CCHuaWeiPushClient.Listener() {
            @Override
            public void onNewToken(String token) {
                tokens.add(token);
            }

            @Override
            public void onPushMsg(String msg) {
                messages.add(msg);
            }
        });
        service = Robolectric.buildService(CCHmsMessageService.class).create().get();
    }

    @Test
    public void tokensReachTheListenerButEmptyOnesDoNot() throws Exception {
        client.getToken();
        // The token comes back after getToken returns, so the loop waits up to 5 s in 50 ms steps
        // and idles the main looper on each step.
        for (int i = 0; i < 100 && tokens.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // The empty token is expected to be dropped, and only "refreshed" should reach the
        // listener.
        service.onNewToken("");
        service.onNewToken("refreshed");
        shadowOf(getMainLooper()).idle();

        // HmsInstanceId keeps one token per app id in a single process-wide instance. Asking again
        // returns the token the client was issued, as long as the client used this app id.
        String issued = HmsInstanceId.getInstance(activity).getToken("YOUR_APP_ID", "HCM");
        assertEquals(List.of(issued, "refreshed"), tokens);
    }

    @Test
    public void messagesReachTheListenerAndANullOneIsDropped() {
        // The null message is expected to be dropped. The other message reaches the listener and
        // is shown in a toast with "msg=" before its data.
        service.onMessageReceived(null);
        service.onMessageReceived(new RemoteMessage("{\"title\":\"hi\"}"));
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("{\"title\":\"hi\"}"), messages);
        assertEquals("msg={\"title\":\"hi\"}", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoInitReadsWhatWasSet() {
        client.setAutoInitEnabled(true);
        assertTrue(client.isAutoInitEnabled());
        client.setAutoInitEnabled(false);
        assertFalse(client.isAutoInitEnabled());
    }

    @Test
    public void pushTurnsOffAndOn() {
        client.turnOffPush();
        // HmsMessaging.getInstance returns one instance whatever the context, so it reads what the
        // client set.
        assertFalse(HmsMessaging.getInstance(activity).isPushOn());
        client.turnOnPush();
        assertTrue(HmsMessaging.getInstance(activity).isPushOn());
    }
}
