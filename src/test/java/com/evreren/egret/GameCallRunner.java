package com.evreren.egret;

import android.view.KeyEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app in Robolectric, its host here, then plays the game's part from a
 * file of game calls, one a line: "login {json}", "pay {json}", "showAd" or "back".
 * Run from the project root: mvn -q test-compile exec:java [-Dexec.args=CALL_FILE]
 * Surefire leaves it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallRunner {
	private static final String DEFAULT_CALLS = "src/test/resources/game_calls.txt";

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("robolectric.logging", "stdout");
		System.setProperty("gameCalls", args.length > 0 ? args[0] : DEFAULT_CALLS);
		Result result = JUnitCore.runClasses(GameCallRunner.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		System.out.println("device id: " + activity.platform.getDeviceId());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("gameCalls")))) {
			String[] call = line.trim().split(" ", 2);
			if (call[0].isEmpty()) {
				continue;
			}
			System.out.println("game call: " + line.trim());
			if (call[0].equals("back")) {
				boolean consumed = activity.onKeyDown(KeyEvent.KEYCODE_BACK,
						new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				System.out.println("returned: " + consumed + ", toast: " + ShadowToast.getTextOfLatestToast());
			} else {
				JSONObject params = new JSONObject(call.length > 1 ? call[1] : "{}");
				System.out.println("returned: " + activity.platform.request(call[0], params));
			}
		}
	}
}
