/*
 * Gathers, once at construction, the values the SDK sends about the app and device. These are the
 * identifiers from InitConfig, the Android ID, the network operator codes, the package version and
 * label, and the pay settings read from application meta-data. All of them sit in final fields and
 * are answered as stored. Only the client id changes, and TelneVelSdk sets it after init finds or
 * registers one. The pay type decides isGoogleIab, so the meta-data value must match
 * SdkConstants.PAY_TYPE_GOOGLE_IAB, in any casing, for that check to be true.
 */
package com.telnevel.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The SDK's config: the host's InitConfig, what the device tells, and the pay type and auto
 * consume that the host declares as application meta-data under SdkConstants.PAY_TYPE and
 * SdkConstants.AUTO_CONSUME.
 */
final class DefaultSdkConfig implements SdkConfig {
	/** Client type of an Android app. */
	private static final int CLIENT_TYPE_ANDROID = 1;

	private final InitConfig initConfig;
	private final String androidId;
	private final String mcc;
	private final String mccCountryCode;
	private final int versionCode;
	private final String build;
	private final String appName;
	private final String payType;
	private final boolean autoConsume;
	/**
	 * Not final: null until TelneVelSdk.init sets it, either from the store or from the engine's
	 * registration.
	 */
	private String clientId;

	DefaultSdkConfig(Context context, InitConfig initConfig) {
		this.initConfig = initConfig;
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a telephony service the operator is null, and both the MCC and the country code
		// fall back to empty strings.
		String operator = telephony == null ? null : telephony.getNetworkOperator();
		// The network operator string begins with the three-digit MCC, so a five-character
		// operator gives its first three characters. A shorter or missing value gives an empty
		// string.
		mcc = operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
		mccCountryCode = telephony == null ? "" : telephony.getNetworkCountryIso();
		int code = 0;
		String name = "";
		// Any lookup failure leaves version code 0 and an empty build name, so construction never
		// fails here.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			code = info.versionCode;
			name = info.versionName;
		} catch (Exception e) {
			// an unknown package keeps version 0
		}
		versionCode = code;
		build = name;
		ApplicationInfo app = context.getApplicationInfo();
		appName = String.valueOf(app.loadLabel(context.getPackageManager()));
		Bundle meta = app.metaData;
		// Without meta-data, or without the key, the default pay type is used.
		payType = meta == null ? SdkConstants.PAY_TYPE_DEFAULT : meta.getString(SdkConstants.PAY_TYPE, SdkConstants.PAY_TYPE_DEFAULT);
		// Auto consume stays off unless the meta-data sets the flag to true.
		autoConsume = meta != null && meta.getBoolean(SdkConstants.AUTO_CONSUME, false);
	}

	@Override
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	@Override
	public String getClientId() {
		return clientId;
	}

	@Override
	public String getDeviceId() {
		// Same value as getAndroidId: the device id is the Android ID.
		return androidId;
	}

	@Override
	public String getAndroidId() {
		return androidId;
	}

	@Override
	public String getAppId() {
		return initConfig.getAppId();
	}

	@Override
	public String getApusImId() {
		return initConfig.getApusImId();
	}

	@Override
	public String getMcc() {
		return mcc;
	}

	@Override
	public String getMccCountryCode() {
		return mccCountryCode;
	}

	@Override
	public int getVersionCode() {
		return versionCode;
	}

	@Override
	public int getClientType() {
		return CLIENT_TYPE_ANDROID;
	}

	@Override
	public String getBuild() {
		return build;
	}

	@Override
	public String getPayType() {
		return payType;
	}

	@Override
	public boolean isGoogleIab() {
		// The comparison ignores case, so any casing of the constant in the meta-data selects
		// Google IAB; a null pay type gives false.
		return SdkConstants.PAY_TYPE_GOOGLE_IAB.equalsIgnoreCase(payType);
	}

	@Override
	public String getAppKey() {
		return initConfig.getAppKey();
	}

	@Override
	public String getPublicKey() {
		return initConfig.getPublicKey();
	}

	@Override
	public boolean isSupportTopup() {
		return initConfig.isSupportTopup();
	}

	@Override
	public boolean isAutoConsume() {
		return autoConsume;
	}

	@Override
	public String getAppName() {
		return appName;
	}
}
