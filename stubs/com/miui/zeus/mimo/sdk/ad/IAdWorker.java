/*
 * Stand-in for the Mimo ad SDK: one ad placement's worker.
 */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void loadAndShow(String positionId);

    boolean isReady();

    void show();
}
