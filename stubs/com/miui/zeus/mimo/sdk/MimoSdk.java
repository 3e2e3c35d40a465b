/*
 * Ad stand-in for the Mimo ad SDK: no ad service is reached; init makes the SDK ready.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    private static final String TAG = "MimoSdk";

    private static boolean ready;

    /** Nothing is downloaded here, so there is nothing to update. */
    public static void setEnableUpdate(boolean enable) {
    }

    public static void setDebugOn() {
    }

    public static void init(Context context, String appId, String appKey, String appToken) {
        ready = true;
        Log.i(TAG, "init appId=" + appId + ": ready");
    }

    public static boolean isSdkReady() {
        return ready;
    }
}
