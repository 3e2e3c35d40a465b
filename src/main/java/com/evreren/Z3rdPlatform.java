package com.evreren;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Base of a store's platform bridge: the game's requests come in through {@link #request}, the
 * results go back to the game through its {@link ZGameDelegate}.
 */
public abstract class Z3rdPlatform {
	protected Activity activity;
	private final ZGameDelegate delegate;

	public Z3rdPlatform(Activity activity, ZGameDelegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	/**
	 * Runs init once the platform is built, so that init's settings are not undone by the
	 * subclass's field initialisers.
	 */
	public void start() {
		init();
	}

	/**
	 * The game's call: "login", "pay" or "showAd". Returns an error message, or null when the
	 * request is accepted.
	 */
	public String request(String name, JSONObject params) {
		switch (name) {
			case "login":
				return doLogin(params);
			case "pay":
				return doPay(params);
			case "showAd":
				showAd();
				return null;
			default:
				return "unknown request: " + name;
		}
	}

	protected abstract void init();

	protected abstract void showAd();

	public abstract String doLogin(JSONObject obj);

	public abstract String doPay(JSONObject obj);

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * The channel named by the manifest's CHANNEL meta-data, or null.
	 */
	public String getChannelId() {
		try {
			Bundle metaData = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString("CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * A UUID made on first use and kept in the app's preferences.
	 */
	public String getDeviceUUID() {
		SharedPreferences prefs = activity.getSharedPreferences("evreren", Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).apply();
		}
		return uuid;
	}

	protected void onLoginResult(int code, String msg, String uid, String token) {
		delegate.onLoginResult(code, msg, uid, token);
	}

	protected void onAdResult(int code) {
		delegate.onAdResult(code);
	}
}
