/*
 * Supplies upgrade endpoint settings read from gc.prop through the inherited lookup helpers. One
 * shared instance is created lazily on the first getInstance call, and the upgrade URL is built
 * from a separately read host and path.
 */
package com.telnevel.sdk.util;

import android.content.Context;

public class GcPropertyUtil extends PropertyUtil {
	private static final String TAG = "ImSdkProp";

	@Override
	public String getLogTag() {
		return "TelneVelSdk-GcPropertyUtil";
	}

	@Override
	public String getPropertyFile() {
		return "gc.prop";
	}

	private static final String UPGRADE_URL_HOST = "upgrade.url.host";
	private static final String UPGRADE_URL_PATH = "upgrade.url.path";

	private static GcPropertyUtil gcProp;

	/**
	 * Checks once without the lock and again inside it, so only the first callers contend.
	 */
	public static GcPropertyUtil getInstance(Context ct) {
		if (null == gcProp) {
			synchronized (GcPropertyUtil.class) {
				if (null == gcProp) {
					// Keeps the application context, so the long-lived instance does not hold onto
					// the caller's own context.
					gcProp = new GcPropertyUtil(ct.getApplicationContext());
				}
			}
		}

		return gcProp;
	}

	public GcPropertyUtil(Context ct) {
		super(ct);
	}

	public String getUpgradeUrl() {
		// Joins host and path with nothing between them and no scheme, so host "h" and path "/p"
		// give "h/p".
		return new StringBuilder().append(getUpgradeUrlHost()).append(getUpgradeUrlPath()).toString();
	}

	public String getUpgradeUrlHost() {
		return getRandomHost(UPGRADE_URL_HOST, 2);
	}

	public String getUpgradeUrlPath() {
		return get(UPGRADE_URL_PATH);
	}
}
