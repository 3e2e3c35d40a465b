package com.evreren.egret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.Briverix.mi.R;
import com.evreren.ZData;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

	/**
	 * Keeps only the message text of each entry for one tag, in logged order, so tests compare
	 * plain strings.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * setupActivity takes the activity through create, start and resume, so the platform is built
	 * and started before a test touches it.
	 */
	private static MainActivity launch() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * The config goes into the shared ZData before a second platform is built, so that platform's
	 * start sees it. Clearing the log first keeps the launch's own init lines out of the result.
	 */
	private static List<String> startWithSwitchCfg(MainActivity activity, String switchCfg) {
		ZData.getInstance().setSwitchCfg(switchCfg);
		ShadowLog.clear();
		Z3rdPlatformImpl platform = new Z3rdPlatformImpl(activity, activity);
		platform.start();
		// A null params object must still be accepted for showAd.
		assertNull(platform.request("showAd", null));
		List<String> messages = logs("evreren");
		// The "mimo-" lines are appended after the "evreren" ones, so callers check membership,
		// not order.
		messages.addAll(logs("mimo-"));
		return messages;
	}

	@Test
	public void appStartInitsAnalyticsGameCenterAndAds() {
		// The id is read before the application's onCreate runs a second time. The equality below
		// then shows that a repeated init reuses the stored id.
		String deviceId = TalkingDataGA.getDeviceId();
		RuntimeEnvironment.getApplication().onCreate();

		assertEquals(deviceId, TalkingDataGA.getDeviceId());
		assertTrue(logs("TalkingDataGA").contains("init appId=YOUR_TALKINGDATA_APP_ID channel=mi deviceId=" + deviceId));
		assertTrue(logs("TalkingDataGA").contains("account " + deviceId));
		assertTrue(logs("MiCommplatform").contains("init appId=YOUR_MI_APP_ID"));
		assertTrue(logs("MimoSdk").contains("init appId=YOUR_MI_APP_ID: ready"));
	}

	@Test
	public void platformInitLogsInSetsUpUuAndMimoAds() {
		MainActivity activity = launch();

		assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
				.contains(Manifest.permission.READ_PHONE_STATE));
		assertEquals(Arrays.asList("-1"), logs("---miLogin"));
		assertTrue(logs("evreren").containsAll(Arrays.asList("init uu sdk====", "uu notifyInitDone", "uu onLoadSucc")));
		assertTrue(logs("mimo-").containsAll(Arrays.asList("onAdLoaded:1", "onAdPresent1", "onAdPresent2", "onAdPresent3")));
		// The ad container is expected to sit directly under the content view.
		View container = activity.findViewById(R.id.container);
		assertSame(activity.findViewById(android.R.id.content), container.getParent());
	}

	@Test
	public void backKeyToastsOnFirstPressAndOtherKeysPass() {
		MainActivity activity = launch();

		// A non-back key falls through and returns false. The first back press is consumed, shows
		// a toast and leaves the activity running.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("连按两次退出游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void loginGivesTheSameUuidOnEveryLaunch() throws Exception {
		// Both launches share the app's preferences, so the second login should reuse the UUID
		// stored by the first.
		assertNull(launch().platform.request("login", new JSONObject()));
		assertNull(launch().platform.request("login", new JSONObject()));

		List<String> results = new ArrayList<>();
		for (String message : logs("evreren")) {
			if (message.startsWith("onLoginResult")) {
				results.add(message);
			}
		}
		assertEquals(2, results.size());
		// The pattern takes exactly 36 lowercase hex digits or dashes.
		assertTrue(results.get(0), results.get(0).matches("onLoginResult code=0 msg=null uid=[0-9a-f-]{36} token=null"));
		assertEquals(results.get(0), results.get(1));
	}

	@Test
	public void payRefusesAmountZeroAndAcceptsAPositiveOne() throws Exception {
		Z3rdPlatformImpl platform = launch().platform;

		// An amount of 0 gets the refusal message back; 600 with a product name is accepted as
		// null.
		assertEquals("非法参数(支付金额应大于0)", platform.request("pay", new JSONObject("{\"amount\":0}")));
		assertNull(platform.request("pay", new JSONObject("{\"amount\":600,\"productName\":\"gems\"}")));
	}

	@Test
	public void showAdShowsUuAndMimoAndTellsTheGame() {
		Z3rdPlatformImpl platform = launch().platform;
		ShadowLog.clear();

		assertNull(platform.request("showAd", null));
		assertTrue(logs("evreren").containsAll(Arrays.asList("show uu", "uu onShow")));
		// The count, rather than contains, checks that the game hears one ad result per request,
		// not several.
		assertEquals(1, logs("evreren").stream().filter("onAdResult code=0"::equals).count());
		assertTrue(logs("mimo-").containsAll(Arrays.asList("showad:true", "onAdPresent1", "onAdPresent3")));
	}

	@Test
	public void resumeAndPauseReachAnalytics() {
		// setup() resumes the activity and pause() ends that session, so the last two analytics
		// lines are its start and its end.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause();

		List<String> sessions = logs("TalkingDataGA");
		assertEquals("session start com.evreren.egret.MainActivity", sessions.get(sessions.size() - 2));
		assertTrue(sessions.get(sessions.size() - 1).startsWith("session end com.evreren.egret.MainActivity after"));
	}

	@Test
	public void deviceIdIsTheMd5OfImeiBuildDigitsAndAndroidId() {
		MainActivity activity = launch();
		for (String field : new String[] {"BOARD", "BRAND", "CPU_ABI", "DEVICE", "DISPLAY", "HOST", "ID",
				"MANUFACTURER", "MODEL", "PRODUCT", "TAGS", "TYPE", "USER"}) {
			// Each listed Build field is pinned to "abc" so the expected digest does not depend on
			// the emulated device.
			ReflectionHelpers.setStaticField(Build.class, field, "abc");
		}
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");

		// MD5 of "null" (no IMEI without READ_PHONE_STATE), "35" + thirteen 3s, and the ANDROID_ID.
		assertEquals("DAA50DCA6E86953F2009948A37994734", activity.platform.getDeviceId());
	}

	@Test
	public void initFollowsTheSwitchConfig() {
		MainActivity activity = launch();

		// With no config, neither ad init runs, yet showAd still reports a result to the game.
		List<String> none = startWithSwitchCfg(activity, null);
		assertFalse(none.contains("init uu sdk===="));
		assertFalse(none.contains("init mi Ad"));
		assertTrue(none.contains("onAdResult code=0"));

		// Unparseable JSON still brings up "init mi Ad" but not "init uu sdk====".
		List<String> bad = startWithSwitchCfg(activity, "{bad");
		assertFalse(bad.contains("init uu sdk===="));
		assertTrue(bad.contains("init mi Ad"));

		// With key "10" at 0, "init uu sdk====" is skipped and "init wu sdk====" runs instead.
		List<String> uuOff = startWithSwitchCfg(activity, "{\"10\":0,\"11\":1}");
		assertFalse(uuOff.contains("init uu sdk===="));
		assertTrue(uuOff.contains("init wu sdk===="));
	}
}
