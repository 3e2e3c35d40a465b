/*
 * Runs once at process start, before any activity, and sets up the TalkingData analytics SDK, the
 * Xiaomi game-center SDK and the Mimo ad SDK so later screens can use them.
 */
package com.evreren.egret;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MyApplication  extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        TalkingDataGA.init(this,"YOUR_TALKINGDATA_APP_ID","mi");
        // Uses the analytics device ID as the account, so events are grouped under one account per
        // device.
        TDGAAccount.setAccount(TalkingDataGA.getDeviceId());
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // Must run here because Z3rdPlatformImpl.init later calls
        // MiCommplatform.getInstance().miLogin.
        MiCommplatform.Init(this, appInfo);
        MimoSdk.setEnableUpdate(true);//启用升级
        MimoSdk.setDebugOn();//允许在调试模式下初始化
        MimoSdk.init(this, "YOUR_MI_APP_ID", "fake_app_key", "fake_app_token");
    }
    
}
