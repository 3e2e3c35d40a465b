package com.evreren.egret;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.evreren.ZData;
import com.evreren.ZGameDelegate;

/**
 * The launcher activity: starts the platform bridge and hands the platform's results on to the
 * game. No game engine is part of this code, so each result is logged.
 */
public class MainActivity extends Activity implements ZGameDelegate {
	private static final String TAG = "evreren";

	Z3rdPlatformImpl platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZData.getInstance().load(this);
		platform = new Z3rdPlatformImpl(this, this);
		platform.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return platform.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onPause() {
		platform.onPause();
		super.onPause();
	}

	@Override
	public void onLoginResult(int code, String msg, String uid, String token) {
		Log.i(TAG, "onLoginResult code=" + code + " msg=" + msg + " uid=" + uid + " token=" + token);
	}

	@Override
	public void onAdResult(int code) {
		Log.i(TAG, "onAdResult code=" + code);
	}
}
