package com.brarirel.config;

/**
 * The app's setting that chooses how AccountActivity.updateAccount submits the local coins and
 * book sets to the account: mode 0 when enabled, else mode 1.
 */
public final class AppConfig {
	private static boolean enabled;

	public static void init() {
		enabled = Boolean.parseBoolean(System.getProperty("reader.config.enabled", "true"));
	}

	public static boolean isEnabled() {
		return enabled;
	}
}
