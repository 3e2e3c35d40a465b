/*
 * Stand-in for the TalkingData game analytics SDK, which no registry serves: a small working
 * replacement that keeps a device id per install and logs each activity's session instead of
 * sending it anywhere.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";

    private static Context context;
    private static final Map<Activity, Long> sessionStarts = new HashMap<>();

    public static void init(Context ctx, String appId, String channelId) {
        context = ctx.getApplicationContext();
        Log.i(TAG, "init appId=" + appId + " channel=" + channelId + " deviceId=" + getDeviceId());
    }

    /** Made on first use after install and kept in the app's preferences. */
    public static String getDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences("tdga", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public static void onResume(Activity activity) {
        sessionStarts.put(activity, SystemClock.elapsedRealtime());
        Log.i(TAG, "session start " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Long start = sessionStarts.remove(activity);
        if (start != null) {
            Log.i(TAG, "session end " + activity.getLocalClassName() + " after "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
