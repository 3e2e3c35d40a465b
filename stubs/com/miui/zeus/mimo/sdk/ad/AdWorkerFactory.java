/*
 * Ad stand-in for the Mimo ad SDK: each worker is bound to its container, listener and type; an
 * ad "loads" at once and is reported to the listener as loaded and shown.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener,
            AdType type) {
        return new AdWorker(container, listener, type);
    }

    private static class AdWorker implements IAdWorker {
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final AdType type;
        private boolean loaded;

        AdWorker(ViewGroup container, MimoAdListener listener, AdType type) {
            this.container = container;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void loadAndShow(String positionId) {
            loaded = true;
            Log.i("MimoSdk", type + " " + positionId + " loaded in " + container.getClass().getSimpleName());
            listener.onAdLoaded(1);
            listener.onAdPresent();
        }

        @Override
        public boolean isReady() {
            return loaded;
        }

        @Override
        public void show() {
            Log.i("MimoSdk", type + " shown");
            listener.onAdPresent();
        }
    }
}
