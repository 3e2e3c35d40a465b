package com.evreren;

/**
 * The game side that the platform answers.
 */
public interface ZGameDelegate {
	void onLoginResult(int code, String msg, String uid, String token);

	void onAdResult(int code);
}
