// Stand-in for Huawei HMS's HmsInstanceId (a push service that no registry here serves).
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Issues one random push token per app id and gives the same one on later calls.
 */
public class HmsInstanceId {
    private static HmsInstanceId instance;
    private final Map<String, String> tokens = new HashMap<String, String>();

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("no app id: cannot issue a token");
        }
        String token = tokens.get(appId);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(appId, token);
        }
        return token;
    }
}
