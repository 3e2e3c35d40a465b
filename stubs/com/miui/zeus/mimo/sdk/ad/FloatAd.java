/*
 * Stand-in for the Mimo ad SDK: where the float ad sits on the screen.
 */
package com.miui.zeus.mimo.sdk.ad;

public class FloatAd {
    private static int gravity;

    public static void setGravity(int value) {
        gravity = value;
    }
}
