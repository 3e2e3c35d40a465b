/*
 * Adapts the game's platform bridge to Android. init requests a permission, starts a game-center
 * login, runs SDK setup driven by the switch config, and creates Mimo ad workers; showAd later
 * displays whichever ads are ready and reports a result. The ad workers and the isUUInited flag
 * are fields shared between init-time setup and showAd, and the UU callback sets that flag later,
 * when its init finishes, before showing its own ad. Login and pay answer synchronously, the back
 * key needs a double press to exit, and resume and pause are forwarded to analytics session
 * tracking.
 */
package com.evreren.egret;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Briverix.mi.R;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.FloatAd;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.tendcloud.tenddata.TalkingDataGA;
import com.wnrar.qiuhl.bual.Cfg;
import com.wnrar.qiuhl.bual.IStdListener;
import com.wnrar.qiuhl.bual.M;
import com.wnrar.qiuhl.bual.std.ISpotListener;
import com.wnrar.qiuhl.bual.std.SP;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.evreren.Z3rdPlatform;
import com.evreren.ZData;
import com.evreren.ZGameDelegate;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import org.json.JSONObject;

public class Z3rdPlatformImpl extends Z3rdPlatform {
	/**
	 * Log tag for switch-config and UU messages; the Mimo ad logs use their own tag.
	 */
	private static final String TAG = "evreren";


	/**
	 * Credentials for the standard UU init passed to M.itd; UU_PLACEMENT names the slot that
	 * showUU works with.
	 */
	private final String UU_APPID_STAND = "YOUR_UU_APP_ID_STAND";
	private final String UU_TOKEN_STAND = "YOUR_UU_TOKEN_STAND";
	private final String UU_PLACEMENT = "YOUR_UU_PLACEMENT_ID";

	/**
	 * Credentials passed to M.ism during initUUSdk.
	 */
	private final String UU_APPID_INTELLIGENCE = "YOUR_UU_APP_ID_INTELLIGENCE";
	private final String UU_TOKEN_INTELLIGENCE = "YOUR_UU_TOKEN_INTELLIGENCE";

	/**
	 * Created in initUUSdk and reused by every showUU call, so it stays null unless the UU switch
	 * is on.
	 */
	private ISpotListener uuListener = null;

	/**
	 * Set only from the UU init-done callback; showAd and showUU check it so nothing UU-related
	 * runs before that init finishes.
	 */
	private boolean isUUInited = false;
	private boolean isHEInited = false;

	public Z3rdPlatformImpl(Activity context, ZGameDelegate delegate) {
		super(context, delegate);
	}
	private IAdWorker mAdWorker;//插屏广告
	private IAdWorker mBannerWorker;//横幅广告
	private IAdWorker mFloatWorker;//悬浮广告
	private long lastBackTime = 0;///上一个点击返回按钮的时间

	/**
	 * Consumes only the back key; any other key returns false, so the caller keeps its default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 拦截返回按钮，连按两次退出游戏
		if (KeyEvent.KEYCODE_BACK == keyCode) {

			// A press 1000 ms or more after the last one only warns and restarts the window: a
			// press at t=5000 shows the toast, and one at t=5600 (600 ms later) exits. Since
			// lastBackTime starts at 0, the first press always shows the toast.
			if(System.currentTimeMillis() - lastBackTime >= 1000){
				Toast.makeText(activity, "连按两次退出游戏", Toast.LENGTH_SHORT).show();
				lastBackTime= System.currentTimeMillis();
				return true;
			}
			// Finishes the activity and then terminates the process, so this path never reaches
			// the return below.
			activity.finish();
			System.exit(0);
		}

		return false;
	}

	/**
	 * Order matters: the permission prompt and login start first, a null switch config returns
	 * before any ad setup, and Mimo workers are created only if the Mimo SDK already reports ready
	 * at this point.
	 */
	@Override
	protected void init() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED ) {
				ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
			}
		}
		// The login result is only logged: code 0 is success, and any other code is logged as its
		// number.
		MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				if (code != 0) {
					Log.e("---miLogin", code + "");
				} else {
					Log.e("---miLogin", "MI_XIAOMI_PAYMENT_SUCCESS");
				}
			}
		});
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED ) {
				ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
			}
		}
		// Null means no config; the early return below also skips the Mimo ad setup at the end of
		// this method.
		String switchCfg = ZData.getInstance().getSwitchCfg();

		if (switchCfg == null) {
			return;
		}

		try {
			// switch-cfg : "{
			//	 "10" : 0,
			//   "11" : 1,
			//   "12" : 1
			// }";
			//
			// 10 : "SDK_TYPE_UU" ;
			// 11 : "SDK_TYPE_WU" ;
			// 12 : "SDK_TYPE_HE" ;

			JSONObject jsonObject = new JSONObject(switchCfg);

			// optInt defaults to 0, so a missing key disables that SDK and any non-zero value
			// enables it; only the UU key leads to setup, while the other two just log.
			if (0 != jsonObject.optInt("10", 0)) {
				Log.d(TAG, "init uu sdk====");
				initUUSdk();
			}

			if (0 != jsonObject.optInt("11", 0)) {
				Log.d(TAG, "init wu sdk====");

            }

			if (0 != jsonObject.optInt("12", 0)) {
				Log.d(TAG, "init he sdk====");


            }

		} catch (Exception e) {
			// A malformed config is only printed; execution still falls through to the Mimo ad
			// setup.
			e.printStackTrace();
		}
		//初始化 Mimo 广告
		if (MimoSdk.isSdkReady()) {
			Log.e("mimo-", "init mi Ad");
			// Float, interstitial and banner workers are created in this order, and each loads and
			// shows at once.
			initFloatAD();
			initInAD();
			initBannerAD();
		}
	}

	/**
	 * Builds a 32-character uppercase hex MD5 of the telephony device ID, a digit string derived
	 * from Build fields, and the Android ID. Each source is read in its own try block, so a source
	 * that fails stays null and, once concatenated, appears as the text null in the hashed input.
	 */
	@SuppressLint("MissingPermission")
	public  String getDeviceId() {
		String device_id = null;
    	 try {  
             TelephonyManager  tm=(TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);  
           device_id=tm.getDeviceId();
       } catch (Throwable t) {  
       } 
		String buildInfo=null;
		  try {
        // Yields 35 followed by 13 digits, each the last digit of one Build field's length: a
        // 7-character BOARD adds 7, and a 12-character MODEL adds 2.
        buildInfo="35"+Build.BOARD.length()%10+Build.BRAND.length()%10+Build.CPU_ABI.length()%10+Build.DEVICE.length()%10+Build.DISPLAY.length()%10+Build.HOST.length()%10+Build.ID.length()%10+Build.MANUFACTURER.length()%10+Build.MODEL.length()%10+Build.PRODUCT.length()%10+Build.TAGS.length()%10+Build.TYPE.length()%10+Build.USER.length()%10;
		  } catch (Throwable e) {  
	       } 
		  String androidId = null;   
		  try {
			      androidId=Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID); 
			  } catch (Throwable e) {  
		       } 
		  String combined=null;
		  try {
			      combined= device_id+buildInfo+androidId;
		  } catch (Throwable e) {  
		       } 
		  MessageDigest messageDigest=null;
	try {
		messageDigest=MessageDigest.getInstance("MD5");
	} catch (NoSuchAlgorithmException e) {
		e.printStackTrace();
	}
	messageDigest.update(combined.getBytes(),0,combined.length());
	byte[] result=messageDigest.digest();
	StringBuffer buf=new StringBuffer();
	// Maps each signed byte to 0–255 and left-pads values under 0x10, so byte 0x0A becomes 0a
	// rather than a, keeping every byte at two hex digits.
	for(int i=0;i<result.length;i++){
		int unsignedByte=result[i] & 0xff;
		if(unsignedByte<0x10){
			buf.append("0");
		}
		buf.append(Integer.toHexString(unsignedByte));
	}
return buf.toString().toUpperCase();
       }

	/**
	 * Creates the interstitial worker on the window's decor view and loads it at once; the
	 * listener only logs, with the suffix 1 marking this worker's callbacks.
	 */
	private void initInAD() {
		try {
      	  Log.e("mimo-", "ins start");
        	mAdWorker = AdWorkerFactory.getAdWorker(activity, (ViewGroup)activity.getWindow().getDecorView(), new MimoAdListener() {				
				@Override
				public void onStimulateSuccess() {
					Log.e("mimo-", "onStimulateSuccess1");
				}				
				@Override
				public void onAdPresent() {
					Log.e("mimo-", "onAdPresent1");
				}				
				@Override
				public void onAdLoaded(int size) {
					Log.e("mimo-", "onAdLoaded:"+size);
				}				
				@Override
				public void onAdFailed(String reason) {
					Log.e("mimo-", "onAdFailed1:"+reason);
				}				
				@Override
				public void onAdDismissed() {
					Log.e("mimo-", "onAdDismissed1");
				}				
				@Override
				public void onAdClick() {
					Log.e("mimo-", "onAdClick1");
				}
			},AdType.AD_INTERSTITIAL);
        	// loadAndShow both fetches and displays; showAd later calls show again when isReady is
        	// true.
        	mAdWorker.loadAndShow("YOUR_INTERSTITIAL_POSITION_ID");       		        	
		} catch (Exception e) {
			e.printStackTrace();
		}         
	}
	
	/**
	 * Inflates the banner_ad layout only to get its container, lets the banner worker render into
	 * that container, then adds the container over the activity content at full width and
	 * wrap-content height.
	 */
	private void initBannerAD() {       
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = View.inflate(activity, R.layout.banner_ad, null);
		RelativeLayout container = view.findViewById(R.id.container);
		try {
			mBannerWorker = AdWorkerFactory.getAdWorker(activity, container, new MimoAdListener() {
				@Override
				public void onStimulateSuccess() {
					Log.e("mimo-", "onStimulateSuccess2");
				}
				@Override
				public void onAdPresent() {
					Log.e("mimo-", "onAdPresent2");
				}
				@Override
				public void onAdClick() {
					Log.e("mimo-", "onAdClick2");
				}
				@Override
				public void onAdDismissed() {
					Log.e("mimo-", "onAdDismissed2");
				}
				@Override
				public void onAdFailed(String msg) {
					Log.e("mimo-", "error2:"+msg);
				}
				@Override
				public void onAdLoaded(int size) {
					Log.e("mimo-", "onAdLoaded2:"+size);
				}				
			}, AdType.AD_BANNER);
			mBannerWorker.loadAndShow("YOUR_BANNER_POSITION_ID");
			activity.addContentView(container, layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
       
    }
	
	
	/**
	 * Creates the floating ad worker on the decor view; the suffix 3 marks its callbacks in the
	 * log.
	 */
	private void initFloatAD() {    
        try {
            mFloatWorker = AdWorkerFactory.getAdWorker(activity, (ViewGroup)activity.getWindow().getDecorView(), new MimoAdListener() {
				@Override
				public void onStimulateSuccess() {
				}
				@Override
				public void onAdPresent() {
					Log.e("mimo-", "onAdPresent3");
				}
				@Override
				public void onAdClick() {
					Log.e("mimo-", "onAdClick3");
				}
				@Override
				public void onAdDismissed() {
					Log.e("mimo-", "onAdDismissed3");
				}
				@Override
				public void onAdFailed(String s) {
					Log.e("mimo-", "error3:"+s);
				}
				@Override
				public void onAdLoaded(int i) {
					Log.e("mimo-", "onAdLoaded:"+i);
				}
				},AdType.AD_FLOAT_AD);
			// Gravity is set on FloatAd before loadAndShow so the float appears at the left edge,
			// centred vertically.
			FloatAd.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			mFloatWorker.loadAndShow("YOUR_FLOAT_POSITION_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





	/**
	 * Runs only when key 10 of the switch config is non-zero. It builds the shared listener, then
	 * calls M.c with the channel config, M.ism and M.itd in that order, all with the application
	 * context; completion arrives later through notifyInitDone.
	 */
	private void initUUSdk() {
		uuListener = new ISpotListener() {
			@Override
			public void onLoadSucc() {
				Log.d(TAG, "uu onLoadSucc");
			}

			@Override
			public void onLoadFail(int i) {
				Log.d(TAG, "uu onLoadFail:" + i);
			}

			@Override
			public void onShow() {
				Log.d(TAG, "uu onShow");
			}

			@Override
			public void onShowFail(int i) {
				Log.d(TAG, "uu onShowFail:" + i);
			}

			@Override
			public void onClick() {

			}

			@Override
			public void onClose() {
				Log.d(TAG, "uu onClose");
			}
		};


		String channel = getChannelId();

		// A null or empty channel falls back to 0, so Cfg always receives a non-empty channel ID.
		if (channel == null || channel.length() == 0) {
			channel = "0";
		}

		Cfg cfg = new Cfg();
		cfg.mChannelID = channel;

		M.c(activity.getApplicationContext(), cfg);

		M.ism(activity.getApplicationContext(),
				UU_APPID_INTELLIGENCE,
				UU_TOKEN_INTELLIGENCE);

		M.itd(activity.getApplicationContext(),
				UU_APPID_STAND,
				UU_TOKEN_STAND,
				new IStdListener() {
					@Override
					public void notifyPreInitDone() {
						Log.d(TAG, "uu notifyPreInitDone");
					}

					@Override
					public void notifyFirstInit() {
						Log.d(TAG, "uu notifyFirstInit");
					}

					@Override
					public void notifyInitDone() {
						Log.d(TAG, "uu notifyInitDone");
						// The flag is set before showUU because showUU returns at once while it is
						// false.
						isUUInited = true;
						showUU();
					}

					@Override
					public void notifyInitFail() {
						Log.d(TAG, "uu notifyInitFail");
					}
				});
	}
	 
	/**
	 * Shows the UU ad once its init has finished, then the float and interstitial workers if each
	 * reports ready, and always reports result 0 through onAdResult, whether or not anything was
	 * shown.
	 */
	@Override
	protected void showAd() {

		if (isUUInited) {
			showUU();
		}
		try {
			 Log.d("mimo-", "showad:"+mFloatWorker.isReady());
			if (mFloatWorker.isReady()) {
				//显示广告
				 
				mFloatWorker.show();						
			}
			
			if (mAdWorker.isReady()) {
				 //显示广告
			    mAdWorker.show();
			}  
		} catch (Exception e) {
			e.printStackTrace();
		}
            onAdResult(0) ;
	
	}

	/**
	 * Shared by the UU init callback and showAd. For UU_PLACEMENT it calls SP.sL when SP.iR
	 * returns true and SP.s with the listener otherwise, then calls SP.l with the same listener in
	 * both cases.
	 */
	private void showUU() {

		if (!isUUInited) {
			return;
		}

		Log.d(TAG, "show uu");

		if (SP.iR(activity, UU_PLACEMENT)) {
			SP.sL(activity, UU_PLACEMENT);
		} else {
			SP.s(activity, UU_PLACEMENT, uuListener);
		}

		SP.l(activity, UU_PLACEMENT, uuListener);
	}


	/**
	 * Reports success synchronously with code 0 and getDeviceUUID as the user identifier, without
	 * reading obj, and returns null, as doPay does once its checks pass.
	 */
	@Override
	public String doLogin(JSONObject obj) {
		onLoginResult(0, null,getDeviceUUID(),null);
		return null;
	}

	/**
	 * Returns a message on bad input and null otherwise. amount must be positive: 0, a missing
	 * value or a negative one returns the illegal-parameter text before anything else is read.
	 */
	@Override
	public String doPay(JSONObject obj) {

		String orderId = obj.optString("orderId", null);
		int amount = obj.optInt("amount", 0);
		if (amount <= 0) {
			return "非法参数(支付金额应大于0)";
		}
		String productName = obj.optString("productName", "");
		String productDesc = obj.optString("productDesc", "");
		String attach = obj.optString("attach", "");

		String deviceUUID = getDeviceUUID();

		// Without an orderId, one is built as deviceUUID_amount_time_random, with random in
		// 0..999: for a UUID U, amount 600, time 123456 and draw 42 give U_600_123456_42.
		if (orderId == null || orderId.length() == 0) {

			Random r = new Random();
			long time = System.currentTimeMillis();

			orderId = deviceUUID + "_" + amount + "_" + time + "_" + r.nextInt(1000);
		}

		return null;
	}

	/**
	 * Forwards the lifecycle to TalkingDataGA so analytics sessions follow the activity's
	 * foreground time.
	 */
	@Override
	public void onResume() {
		TalkingDataGA.onResume(activity);
	}

	/**
	 * Pairs with onResume so each resumed session is closed.
	 */
	@Override
	public void onPause() {
		TalkingDataGA.onPause(activity);
	}
}
