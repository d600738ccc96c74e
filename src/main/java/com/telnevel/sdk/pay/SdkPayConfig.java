/*
 * PayConfig filled from an SdkConfig. All values are copied once in the constructor, so later
 * changes to the SdkConfig are not seen here.
 */
package com.telnevel.sdk.pay;

import com.telnevel.sdk.SdkConfig;

public final class SdkPayConfig implements PayConfig {

	/**
	 * A fixed id keeps serialized instances readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -4891573405448531592L;
	
	private String payType;
	private String appId;
	private String appSecret;
	private String appName;
	private String publicKey;
	private boolean supportTopup;
	private boolean autoConsume;
	
	public SdkPayConfig(SdkConfig sdkConfig) {
		payType = sdkConfig.getPayType();
		appId = sdkConfig.getAppId();
		// The secret returned by getSecretValue is the SDK's app key.
		appSecret = sdkConfig.getAppKey();
		appName = sdkConfig.getAppName();
		publicKey = sdkConfig.getPublicKey();
		
		supportTopup = sdkConfig.isSupportTopup();
		autoConsume = sdkConfig.isAutoConsume();
	}

	public final String getPayType() {
		return payType;
	}

	public final String getAppId() {
		return appId;
	}

	public final String getSecretValue() {
		return appSecret;
	}

	public final String getAppName() {
		return appName;
	}

	public final String getPublicKey() {
		return publicKey;
	}
	
	public final boolean isSupportTopup() {
		return supportTopup;
	}

	public final boolean isAutoConsume() {
		return autoConsume;
	}

}
