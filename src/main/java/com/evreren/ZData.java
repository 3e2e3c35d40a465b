package com.evreren;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Settings that ship with the app; the switch config comes from assets/switch_cfg.json.
 */
public class ZData {
	private static final ZData instance = new ZData();

	private String switchCfg;

	public static ZData getInstance() {
		return instance;
	}

	/**
	 * Reads the switch config from the app's assets; no file leaves it null.
	 */
	public void load(Context context) {
		try (InputStream in = context.getAssets().open("switch_cfg.json")) {
			switchCfg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			switchCfg = null;
		}
	}

	public String getSwitchCfg() {
		return switchCfg;
	}

	public void setSwitchCfg(String switchCfg) {
		this.switchCfg = switchCfg;
	}
}
