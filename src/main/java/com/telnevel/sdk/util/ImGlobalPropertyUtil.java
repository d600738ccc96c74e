/*
 * Returns the user, message, relation, upload and upgrade server addresses, each looked up by key
 * in im_global.prop through the inherited getRandomHost and get helpers. A single shared instance
 * is created on the first getInstance call under a class lock and is bound to the application
 * context. The upgrade URL joins a fixed scheme with a host and a path that are read separately.
 */
package com.telnevel.sdk.util;

import android.content.Context;

public class ImGlobalPropertyUtil extends PropertyUtil {
	private static final String TAG = "ImSdkProp";

	@Override
	public String getLogTag() {
		return "TelneVelSdk-ImGlobalPropertyUtil";
	}

	@Override
	public String getPropertyFile() {
		return "im_global.prop";
	}

	private static final String USER_SYSTEM_URL = "user_host";
	private static final String MESSAGE_SYSTEM_URL = "message_host";
	private static final String RELATION_SYSTEM_URL = "relation_host";
	private static final String UPLOAD_SYSTEM_URL = "upload_host";
	private static final String UPGRADE_URL_HOST = "upgrade.url.host";
	private static final String UPGRADE_URL_PATH = "upgrade.url.path";

	/**
	 * Volatile, so threads that skip the lock in getInstance see a fully constructed instance.
	 */
	private static volatile ImGlobalPropertyUtil mGlobalProp;

	public static ImGlobalPropertyUtil getInstance(Context ct) {
		if (null == mGlobalProp) {
			synchronized (ImGlobalPropertyUtil.class) {
				if (null == mGlobalProp) {
					mGlobalProp = new ImGlobalPropertyUtil(ct.getApplicationContext());
				}
			}
		}
		return mGlobalProp;
	}

	/**
	 * Stays public, so callers can build instances apart from the shared one.
	 */
	public ImGlobalPropertyUtil(Context ct) {
		super(ct);
	}

	public String getUserServerHost() {
		return getRandomHost(USER_SYSTEM_URL, 2);
	}

	public String getMessageServerHost() {
		return getRandomHost(MESSAGE_SYSTEM_URL, 2);
	}

	public String getRelationServerHost() {
		return getRandomHost(RELATION_SYSTEM_URL, 2);
	}

	public String getUploadServerHost() {
		return getRandomHost(UPLOAD_SYSTEM_URL, 2);
	}

	public String getUpgradeUrl() {
		return new StringBuilder().append(getUpgradeScheme()).append("://").append(getUpgradeUrlHost()).append(getUpgradeUrlPath()).toString();
	}

	/**
	 * Package-private and constant, so every upgrade URL uses https.
	 */
	String getUpgradeScheme() {
		return "https";
	}

	public String getUpgradeUrlHost() {
		return getRandomHost(UPGRADE_URL_HOST, 2);
	}

	public String getUpgradeUrlPath() {
		return get(UPGRADE_URL_PATH);
	}
}
