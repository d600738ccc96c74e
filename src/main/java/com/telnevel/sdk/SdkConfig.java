package com.telnevel.sdk;

/**
 * The Interface SdkConfig.
 */
public interface SdkConfig
{
	/**
	 * Sets the client id.
	 * 
	 * @param clientId
	 *            the new client id
	 */
	public abstract void setClientId(String clientId);

	/**
	 * Gets the client id.
	 * 
	 * @return the client id
	 */
	public abstract String getClientId();

	/**
	 * Gets the device id.
	 * 
	 * @return the device id
	 */
	public abstract String getDeviceId();

	/**
	 * Gets the android id.
	 * 
	 * @return the android id
	 */
	public abstract String getAndroidId();

	/**
	 * Gets the app id.
	 * 
	 * @return the app id
	 */
	public abstract String getAppId();

	/**
	 * Gets the apus im id.
	 * 
	 * @return the apus im id
	 */
	public abstract String getApusImId();

	/**
	 * Gets the mcc.
	 * 
	 * @return the mcc
	 */
	public abstract String getMcc();

	/**
	 * Gets the mcc country code.
	 * 
	 * @return the mcc country code
	 */
	public abstract String getMccCountryCode();

	/**
	 * Gets the version code.
	 * 
	 * @return the version code
	 */
	public abstract int getVersionCode();

	/**
	 * Gets the client type.
	 * 
	 * @return the client type
	 */
	public abstract int getClientType();

	/**
	 * Gets the build.
	 * 
	 * @return the build
	 */
	public abstract String getBuild();

	/**
	 * Gets the pay type.
	 * 
	 * @return the pay type
	 */
	public abstract String getPayType();

	/**
	 * Checks if is google iab.
	 * 
	 * @return true, if is google iab
	 */
	public abstract boolean isGoogleIab();

	/**
	 * Gets the app key.
	 * 
	 * @return the app key
	 */
	public abstract String getAppKey();

	/**
	 * Gets the public key.
	 * 
	 * @return the public key
	 */
	public abstract String getPublicKey();

	/**
	 * Checks if top-up is supported. InitConfig declares the same name, as well as getAppKey,
	 * getPublicKey, getAppId and getApusImId. SdkConfig adds the device, client, locale, build and
	 * payment values. It is also the only interface here with a setter, setClientId.
	 */
	public abstract boolean isSupportTopup();

	/**
	 * Checks if is auto consume.
	 * 
	 * @return true, if is auto consume
	 */
	public abstract boolean isAutoConsume();

	/**
	 * Gets the app name.
	 * 
	 * @return the app name
	 */
	public abstract String getAppName();
}
