package com.telnevel.sdk;

/**
 * Values the host app supplies when it initializes the SDK.
 */
public interface InitConfig
{
	public abstract String getAppKey();

	/**
	 * Gets the public key.
	 * 
	 * @return the public key
	 */
	public abstract String getPublicKey();

	/**
	 * Gets the app id.
	 * 
	 * @return the app id
	 */
	public abstract String getAppId();

	/**
	 * Gets the apus source app.
	 * 
	 * @return the apus source app
	 */
	public abstract String getApusAppSource();
	
	/**
	 * Gets the apus im id.
	 * 
	 * @return the apus im id
	 */
	public abstract String getApusImId();
	
	/**
	 * Checks if top-up is supported. SdkConfig declares a method with the same name.
	 */
	public abstract boolean isSupportTopup();
}
