/*
 * Sign-in stand-in for the Xiaomi game center SDK: there is no account service here, so a login
 * answers at once with a non-zero code and no account.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    /** The code a login gets when no account service answers. */
    private static final int LOGIN_NO_SERVICE = -1;

    private static MiCommplatform instance;
    private final MiAppInfo appInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        instance = new MiCommplatform(appInfo);
        Log.i(TAG, "init appId=" + appInfo.getAppId());
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i(TAG, "login for appId=" + appInfo.getAppId() + ": no account service here");
        listener.finishLoginProcess(LOGIN_NO_SERVICE, null);
    }
}
