/*
 * Ad stand-in for the UU ad SDK: keeps the config and ids it is given; no ad service is reached,
 * so init is done at once.
 */
package com.wnrar.qiuhl.bual;

import android.content.Context;
import android.util.Log;

public class M {
    private static final String TAG = "UU";

    private static Cfg cfg;
    private static String intelligenceAppId;
    private static String intelligenceToken;
    private static String standAppId;
    private static String standToken;

    public static void c(Context context, Cfg config) {
        cfg = config;
    }

    public static void ism(Context context, String appId, String token) {
        intelligenceAppId = appId;
        intelligenceToken = token;
    }

    public static void itd(Context context, String appId, String token, IStdListener listener) {
        standAppId = appId;
        standToken = token;
        Log.i(TAG, "init appId=" + standAppId + " channel=" + cfg.mChannelID);
        listener.notifyPreInitDone();
        listener.notifyInitDone();
    }
}
