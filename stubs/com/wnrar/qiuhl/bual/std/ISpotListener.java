/*
 * Stand-in for the UU ad SDK: what a spot ad reports.
 */
package com.wnrar.qiuhl.bual.std;

public interface ISpotListener {
    void onLoadSucc();

    void onLoadFail(int code);

    void onShow();

    void onShowFail(int code);

    void onClick();

    void onClose();
}
