/*
 * Ad stand-in for the UU ad SDK's spot ads: a load succeeds at once and keeps the ad for its
 * placement until it is shown.
 */
package com.wnrar.qiuhl.bual.std;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SP {
    /** The code a show gets when its placement has no loaded ad. */
    private static final int NO_AD = 1;

    private static final Map<String, ISpotListener> loaded = new HashMap<>();

    public static void l(Context context, String placement, ISpotListener listener) {
        loaded.put(placement, listener);
        listener.onLoadSucc();
    }

    public static boolean iR(Context context, String placement) {
        return loaded.containsKey(placement);
    }

    public static void sL(Context context, String placement) {
        ISpotListener listener = loaded.remove(placement);
        if (listener != null) {
            listener.onShow();
        }
    }

    public static void s(Context context, String placement, ISpotListener listener) {
        if (loaded.remove(placement) != null) {
            listener.onShow();
        } else {
            listener.onShowFail(NO_AD);
        }
    }
}
