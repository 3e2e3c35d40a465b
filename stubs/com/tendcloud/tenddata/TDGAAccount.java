/*
 * Stand-in for the TalkingData account API: keeps the account that analytics counts under.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private static String accountId;

    public static void setAccount(String id) {
        accountId = id;
        Log.i(TalkingDataGA.TAG, "account " + accountId);
    }
}
