/*
 * Stand-in for the UU ad SDK: its configuration.
 */
package com.wnrar.qiuhl.bual;

public class Cfg {
    public String mChannelID;
}
