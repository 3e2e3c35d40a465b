/*
 * Stand-in for the UU ad SDK: the init callbacks.
 */
package com.wnrar.qiuhl.bual;

public interface IStdListener {
    void notifyPreInitDone();

    void notifyFirstInit();

    void notifyInitDone();

    void notifyInitFail();
}
