package com.telnevel.sdk;

/**
 * The Interface SdkStatusCode.
 */
public interface SdkStatusCode
{
	/** Field STATUS_SUCCESS. */
	public static final int STATUS_SUCCESS = 0;
	
	/** Field STATUS_PAY_SUCCESS. */
	public static final int STATUS_PAY_SUCCESS = 0;
	
	/** Field STATUS_LOGIN_SUCCESS. */
	public static final int STATUS_LOGIN_SUCCESS = 0;
	
	/** Field STATUS_PAY_FAILURE. */
	public static final int STATUS_PAY_FAILURE = -1;
	
	/** Field STATUS_LOGIN_FAILURE. */
	public static final int STATUS_LOGIN_FAILURE = -2;
	
	/** Field STATUS_LOGOUT_FAILURE. */
	public static final int STATUS_LOGOUT_FAILURE = -3;
	
	/** Field STATUS_USRE_INFO_GET_FAILURE. */
	public static final int STATUS_USRE_INFO_GET_FAILURE = -4;
	
	/** Field STATUS_USRE_INFO_UPDATE_FAILURE. */
	public static final int STATUS_USRE_INFO_UPDATE_FAILURE = -5;
	
	/** Field STATUS_USRE_INFO_GET_EXT_FAILURE. */
	public static final int STATUS_USRE_INFO_GET_EXT_FAILURE = -6;
	
	/** Field STATUS_USRE_INFO_UPDATE_EXT_FAILURE. */
	public static final int STATUS_USRE_INFO_UPDATE_EXT_FAILURE = -7;
	
	/** Field STATUS_USRE_INFO_GET_AVATAR_FAILURE. */
	public static final int STATUS_USRE_INFO_GET_AVATAR_FAILURE = -8;
	
	/** Field STATUS_USRE_INFO_UPDATE_AVATAR_FAILURE. */
	public static final int STATUS_USRE_INFO_UPDATE_AVATAR_FAILURE = -9;
	
	/** Field STATUS_PAY_TYPE_NOT_SUPPORTED. */
	public static final int STATUS_PAY_TYPE_NOT_SUPPORTED = -10;
	
	/** Field STATUS_SDK_INIT_FAILURE. */
	public static final int STATUS_SDK_INIT_FAILURE = -11;
			
	/** Field STATUS_SDK_NOT_INIT_ERROR. */
	public static final int STATUS_SDK_NOT_INIT_ERROR = -12;
	
	/** Field STATUS_USRE_CANCELED. */
	public static final int STATUS_USRE_CANCELED = -15;
	
	
	/** Field STATUS_ACCOUNT_NOT_EXISTS. */
	public static final int STATUS_ACCOUNT_NOT_EXISTS = -18;
	
	/**
	 * Codes are zero or negative. 0 is shared by the three success constants, and -1 equals
	 * CallBackResult.FAILURE. -13, -14, -16 and -17 are unassigned.
	 */
	public static final int STATUS_ACCOUNT_ALREADY_EXISTS = -19;
	
	/** Field SERVER_ERROR. */
	public static final int SERVER_ERROR = -20;

	
/**
 * Codes -20 to -22 follow on from -19.
 */
public static final int TOKEN_REFURBISH_ERROR = -21;
	
	
	/**
	 * The code TelneVelSdk.InitTimeoutTask reports when init times out.
	 */
	public static final int STATUS_SDK_INIT_TIMEOUT = -22;
}
