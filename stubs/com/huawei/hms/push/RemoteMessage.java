// Stand-in for Huawei HMS push's RemoteMessage (a push service that no registry here serves).
package com.huawei.hms.push;

/**
 * A pushed message; its data is the payload string that the sender sent.
 */
public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
