package com.telnevel.sdk;

/**
 * Shared key names and values. It extends SdkStatusCode, so every implementer also sees all the
 * status codes. Several names share one value, and a lookup under either name reaches the same
 * entry: TOKEN and RESPONSE_TYPE_TOKEN are both "token", and PAY_TYPE_DEFAULT equals
 * PAY_TYPE_GENERAL_GATEWAY. Changing the text of one name does not change its twin. Most keys use
 * snake case. VERSION_CODE, ANDROID_ID and CLIENT_TYPE use camel case, and that text must be kept
 * exactly as written.
 */
public interface SdkConstants extends SdkStatusCode
{
	
	/**
	 * User origin codes run from 1 to 3 (APUS 1, GOOGLE 2, FACEBOOK 3). No origin uses 0.
	 */
	public static final int USER_ORIGIN_APUS = 1;

	/** Field USER_ORIGIN_GOOGLE. */
	public static final int USER_ORIGIN_GOOGLE = 2;

	/** Field USER_ORIGIN_FACEBOOK. */
	public static final int USER_ORIGIN_FACEBOOK = 3;

	/** Field SIGN_TYPE. */
	public static final String SIGN_TYPE = "sign_type";

	/** Field MD5. */
	public static final String MD5 = "MD5";

	/** Field SHA_1. */
	public static final String SHA_1 = "SHA-1";

	/** Field SIGNATURE_KEY. */
	public static final String SIGNATURE_KEY = "sign";

	/** Field SECERET_KEY. */
	public static final String SECERET_KEY = "secret_key";

	/** Field FUNCTION_CODE. */
	public static final String FUNCTION_CODE = "function_code";

	/** Field CALLBACK_ID. */
	public static final String CALLBACK_ID = "callback_id";

	/** Field CODE. */
	public static final String CODE = "code";

	/** Field MESSAGE. */
	public static final String MESSAGE = "message";

	/** Field OK. */
	public static final String OK = "ok";

	/** Field TRANSACTION. */
	public static final String TRANSACTION = "transaction";

	/** Field TRANSACTION_ID. */
	public static final String TRANSACTION_ID = "transaction_id";

	/** Field TRANSACTION_STATUS. */
	public static final String TRANSACTION_STATUS = "transaction_status";

	/** Field INSDK_VERSION. */
	public static final String INSDK_VERSION = "insdk_version";

	/** Field IS_SCREEN_ORIENTATION_LANDSCAPE. */
	public static final String IS_SCREEN_ORIENTATION_LANDSCAPE = "screen_orientation";

	/** Field IS_LOGIN_BG_TRANSPARENT. */
	public static final String IS_LOGIN_BG_TRANSPARENT = "login_bg_transparent";

	/** Field IS_IN_SDK_CALL. */
	public static final String IS_IN_SDK_CALL = "is_in_sdk_call";

	/** Field CURRENCY_CODE. */
	public static final String CURRENCY_CODE = "currency_code";

	/** Field APP_CHANNEL. */
	public static final String APP_CHANNEL = "app_channel";

	/** Field APP_KEY. */
	public static final String APP_KEY = "app_key";

	/** Field PRIVATE_KEY. */
	public static final String PRIVATE_KEY = "private_key";

	/** Field PRODUCT_ID. */
	public static final String PRODUCT_ID = "product_id";

	/** Field PRODUCT_NAME. */
	public static final String PRODUCT_NAME = "product_name";

	/** Field PRODUCT_DESC. */
	public static final String PRODUCT_DESC = "product_desc";

	/** Field ACCOUNT_ID. */
	public static final String ACCOUNT_ID = "account_id";

	/** Field OPEN_ID. */
	public static final String OPEN_ID = "open_id";

	/** Field SUPA_NO. */
	public static final String SUPA_NO = "supa_no";

	/** Field APP_NAME. */
	public static final String APP_NAME = "app_name";

	/** Field APP_ID. */
	public static final String APP_ID = "app_id";

	/** Field APP_USER_ID. */
	public static final String APP_USER_ID = "app_user_id";

	/** Field APP_USER_NAME. */
	public static final String APP_USER_NAME = "app_user_name";

	/** Field APP_ORDER_ID. */
	public static final String APP_ORDER_ID = "app_order_id";

	/** Field AMOUNT. */
	public static final String AMOUNT = "amount";

	/** Field QUANTITY. */
	public static final String QUANTITY = "quantity";

	/** Field PRICE. */
	public static final String PRICE = "price";

	/** Field AMT. */
	public static final String AMT = "amt";

	/** Field RATE. */
	public static final String RATE = "rate";

	/** Field PRIVATE_DATA. */
	public static final String PRIVATE_DATA = "private_data";

	/** Field EXT. */
	public static final String EXT = "ext";

	/** Field APP_EXT_1. */
	public static final String APP_EXT_1 = "app_ext_1";

	/** Field APP_EXT_2. */
	public static final String APP_EXT_2 = "app_ext_2";

	/** Field BANK_CODE. */
	public static final String BANK_CODE = "bank_code";

	/** Field RETURN_URL. */
	public static final String RETURN_URL = "return_url";

	/** Field CANCEL_URL. */
	public static final String CANCEL_URL = "cancel_url";

	/** Field NOTIFY_URL. */
	public static final String NOTIFY_URL = "notify_url";

	/** Field REQUEST_URL. */
	public static final String REQUEST_URL = "request_url";

	/** Field PAY_TYPE. */
	public static final String PAY_TYPE = "pay_type";

	/** Field PAY_TYPE_GENERAL_GATEWAY. */
	public static final String PAY_TYPE_GENERAL_GATEWAY = "PAY_GENERAL_GATEWAY";

	/** Field PAY_TYPE_OPERATOR. */
	public static final String PAY_TYPE_OPERATOR = "PAY_OPERATOR";

	/** Field PAY_TYPE_GOOGLE_IAB. */
	public static final String PAY_TYPE_GOOGLE_IAB = "GOOGLE_IN-APP_BILLING";

	/** Field PAY_TYPE_DEFAULT. */
	public static final String PAY_TYPE_DEFAULT = "PAY_GENERAL_GATEWAY";

	/** Field DEFAULT_PAY_TYPE. */
	public static final String DEFAULT_PAY_TYPE = "pay_type_default";

	/** Field APUS_USER_ID. */
	public static final String APUS_USER_ID = "apus_user_id";

	/** Field ACCESS_TOKEN. */
	public static final String ACCESS_TOKEN = "access_token";

	/** Field TOKEN. */
	public static final String TOKEN = "token";

	/** Field PAY_FEE_TYPE. */
	public static final String PAY_FEE_TYPE = "pay_fee_type";

	/** Field PAY_CP_ID. */
	public static final String PAY_CP_ID = "pay_cp_id";

	/** Field PAY_CP_SERVICE_ID. */
	public static final String PAY_CP_SERVICE_ID = "pay_cp_service_id";

	/** Field PAY_CONSUMER_CODE. */
	public static final String PAY_CONSUMER_CODE = "pay_consumer_code";

	/** Field PAY_FID. */
	public static final String PAY_FID = "pay_fid";

	/** Field PAY_PACKAGE_ID. */
	public static final String PAY_PACKAGE_ID = "pay_package_id";

	/** Field PAY_CP_SIGN. */
	public static final String PAY_CP_SIGN = "pay_cp_sign";

	/** Field PAY_COMPAY_NAME. */
	public static final String PAY_COMPAY_NAME = "pay_compay_name";

	/** Field CUSTOM_SERVICE_DEFAULT_TAB. */
	public static final String CUSTOM_SERVICE_DEFAULT_TAB = "custom_service_default_tab";

	/** Field ACCOUNT_SETTING_CHECKED_MENU. */
	public static final String ACCOUNT_SETTING_CHECKED_MENU = "checked_menu";

	/** Field BBS_POST_EXTRA_SNAP_PATH. */
	public static final String BBS_POST_EXTRA_SNAP_PATH = "snap_path";

	/** Field HAS_SAVED_INSTANCE_STATE. */
	public static final String HAS_SAVED_INSTANCE_STATE = "has_saved_instance_state";

	/** Field SYSMSG_LIST_EXPAND_MSGID. */
	public static final String SYSMSG_LIST_EXPAND_MSGID = "sysmsg_list_expand_msg";

	/** Field URL. */
	public static final String URL = "url";

	/** Field RESPONSE_TYPE. */
	public static final String RESPONSE_TYPE = "response_type";

	/** Field LOGIN_RESULT_BACK. */
	public static final String LOGIN_RESULT_BACK = "login_result_back";

	/** Field STATE. */
	public static final String STATE = "state";

	/** Field LOGIN_NAME. */
	public static final String LOGIN_NAME = "login_name";

	/** Field LOGIN_PWD. */
	public static final String LOGIN_PWD = "login_pwd";

	/** Field LOGIN_TYPE. */
	public static final String LOGIN_TYPE = "login_type";

	/** Field RESPONSE_TYPE_TOKEN. */
	public static final String RESPONSE_TYPE_TOKEN = "token";

	/** Field IS_SUPPORT_OFFLINE. */
	public static final String IS_SUPPORT_OFFLINE = "support_offline";

	/** Field IS_SHOW_AUTOLOGIN_SWITCH. */
	public static final String IS_SHOW_AUTOLOGIN_SWITCH = "show_autologin_switch";

	/** Field IS_AUTOLOGIN_NOUI. */
	public static final String IS_AUTOLOGIN_NOUI = "autologin_noui";

	/** Field IS_TRY_AUTOLOGIN. */
	public static final String IS_TRY_AUTOLOGIN = "try_auto_login";

	/** Field IS_SOCIAL_SHARE_DEBUG. */
	public static final String IS_SOCIAL_SHARE_DEBUG = "social_share_debug";

	/** Field NEED_ACTIVATION_CODE. */
	public static final String NEED_ACTIVATION_CODE = "need_activation_code";

	/** Field CALL_FROM. */
	public static final String CALL_FROM = "call_from";

	/** Field BING_MESSAGE. */
	public static final String BING_MESSAGE = "bind_message";

	/** Field CHECK_MESSAGE. */
	public static final String CHECK_MESSAGE = "check_message";

	/** Field REGISTER_NAME. */
	public static final String REGISTER_NAME = "register_name";

	/** Field NICK_NAME. */
	public static final String NICK_NAME = "nick_name";

	/** Field HEAD_SHOT. */
	public static final String HEAD_SHOT = "head_shot";

	/** Field HEAD_TYPE. */
	public static final String HEAD_TYPE = "head_type";

	/** Field FETCH_PLATFORM_FRIENDS. */
	public static final String FETCH_PLATFORM_FRIENDS = "fetch_platform_friends";

	/** Field WEIBO_BIND_URL. */
	public static final String WEIBO_BIND_URL = "weibo_bind_url";

	/** Field START. */
	public static final String START = "start";

	/** Field COUNT. */
	public static final String COUNT = "count";

	/** Field TOPNID. */
	public static final String TOPNID = "topnid";

	/** Field ORDERBY. */
	public static final String ORDERBY = "orderby";

	/** Field SOURCE. */
	public static final String SOURCE = "source";

	/** Field TYPE. */
	public static final String TYPE = "type";

	/** Field WEIBO_UID. */
	public static final String WEIBO_UID = "weibo_uid";

	/** Field WEIBO_CONTENT. */
	public static final String WEIBO_CONTENT = "weibo_content";

	/** Field WEIBO_CONTENT_PIC. */
	public static final String WEIBO_CONTENT_PIC = "weibo_content_pic";

	/** Field SCORE. */
	public static final String SCORE = "score";

	/** Field PHONE. */
	public static final String PHONE = "phone";

	/** Field EMAIL. */
	public static final String EMAIL = "email";

	/** Field SMS. */
	public static final String SMS = "sms";

	/** Field WEIBO_NICK. */
	public static final String WEIBO_NICK = "weibo_nick";

	/** Field FROM. */
	public static final String FROM = "from";

	/** Field SHARE_TITLE. */
	public static final String SHARE_TITLE = "share_title";

	/** Field SHARE_DESC. */
	public static final String SHARE_DESC = "share_desc";

	/** Field SHARE_PIC. */
	public static final String SHARE_PIC = "share_pic";

	/** Field SHARE_ICON. */
	public static final String SHARE_ICON = "share_icon";

	/** Field SHARE_SLOT. */
	public static final String SHARE_SLOT = "share_slot";

	/** Field SHARE_ID. */
	public static final String SHARE_ID = "share_id";

	/** Field SHARE_URL. */
	public static final String SHARE_URL = "share_url";

	/** Field SHARE_BUTTON_FLG. */
	public static final String SHARE_BUTTON_FLG = "share_btn_flg";

	/** Field GIFT_ID. */
	public static final String GIFT_ID = "gift_id";

	/** Field IS_EXCHANGE_LOG. */
	public static final String IS_EXCHANGE_LOG = "is_exchange_log";

	/** Field GIFT_TYPE. */
	public static final String GIFT_TYPE = "gift_type";

	/** Field GIFT_NAME. */
	public static final String GIFT_NAME = "gift_name";

	/** Field GIFT_ICON. */
	public static final String GIFT_ICON = "gift_icon";

	/** Field GIFT_CODE. */
	public static final String GIFT_CODE = "gift_code";

	/** Field EXCHANGE_OK. */
	public static final String EXCHANGE_OK = "exchange_ok";

	/** Field MUST_EXECUTE_CALLBACK. */
	public static final String MUST_EXECUTE_CALLBACK = "must_execute_callback";

	/** Field APUS_IM_ID. */
	public static final String APUS_IM_ID = "apus_im_id";

	/** Field APUS_APP_ID. */
	public static final String APUS_APP_ID = "apus_app_id";

	/** Field APUS_SOURCE_APP. */
	public static final String APUS_SOURCE_APP = "apus_source_app";

	/** Field GOOGLE_CLIENT_ID_FOR_WEB. */
	public static final String GOOGLE_CLIENT_ID_FOR_WEB = "google_client_id_for_web";

	/** Field BUILD. */
	public static final String BUILD = "build";

	/** Field VERSION_CODE. */
	public static final String VERSION_CODE = "versionCode";

	/** Field ANDROID_ID. */
	public static final String ANDROID_ID = "androidId";

	/** Field CLIENT_TYPE. */
	public static final String CLIENT_TYPE = "clientType";

	/** Field DEVICE_ID. */
	public static final String DEVICE_ID = "device_id";

	/** Field FACEBOOK. */
	public static final String FACEBOOK = "facebook";

	/** Field GOOGLE_IAB. */
	public static final String GOOGLE_IAB = "google_iab";

	/** Field IP. */
	public static final String IP = "ip";

	/** Field LANG. */
	public static final String LANG = "lang";

	/** Field MCC. */
	public static final String MCC = "mcc";

	/** Field PAY_ORIGIN. */
	public static final String PAY_ORIGIN = "pay_origin";

	/** Field ID. */
	public static final String ID = "id";

	/** Field NICKNAME. */
	public static final String NICKNAME = "nickname";

	/** Field SEX. */
	public static final String SEX = "sex";

	/** Field MOBILE. */
	public static final String MOBILE = "mobile";

	/** Field TELEPHONE. */
	public static final String TELEPHONE = "telephone";

	/** Field UPIC. */
	public static final String UPIC = "upic";

	/** Field UID. */
	public static final String UID = "uid";

	/** Field UTYPE. */
	public static final String UTYPE = "utype";

	/** Field USER_TYPE. */
	public static final String USER_TYPE = "user_type";

	/** Field COUNTRY_CODE. */
	public static final String COUNTRY_CODE = "country_code";

	/** Field STATUS. */
	public static final String STATUS = "status";

	/** Field ERROR_CODE. */
	public static final String ERROR_CODE = "error_code";

	/** Field ERROR_MSG. */
	public static final String ERROR_MSG = "error_msg";

	/** Field LOG_ID. */
	public static final String LOG_ID = "log_id";

	/** Field DATA. */
	public static final String DATA = "data";

	/** Field IMAGEPATH. */
	public static final String IMAGEPATH = "imagePath";

	/** Field STORE_PAY. */
	public static final String STORE_PAY = "store";

	/** Field GAME_PAY. */
	public static final String GAME_PAY = "game";

	/** Field CONFIG_UIVERSION. */
	public static final String CONFIG_UIVERSION = "UIVERSION";

	/** Field CONFIG_SUPPORT_APK_CHANNEL. */
	public static final String CONFIG_SUPPORT_APK_CHANNEL = "SUPPORT_APK_CHANNEL";

	/** Field CONFIG_GURU_CACHE_DIR. */
	public static final String CONFIG_GURU_CACHE_DIR = "GURU_CACHE_DIR";

	/** Field CONFIG_PRODUCTION_ID. */
	public static final String CONFIG_PRODUCTION_ID = "PRODUCTION_ID";

	/**
	 * Camel-case key. The client id that the init timer checks is read from the store under
	 * "telneVel.clientId", not under this value.
	 */
	public static final String CLIENTID = "clientId";
	public static final String PID = "pid";
	/**
	 * Same value as ANDROID_ID, so both names address one key.
	 */
	public static final String ANDROIDID = "androidId";
	public static final String CHANNELID = "channelId";
	public static final String APUS_COMMON_PARAMS = "apusCommonParams";
	public static final String PAY_CONFIG = "pay_config";
	/**
	 * Log tag. TelneVelSdk.GuruCallBack logs under the literal "TelneVelSdk" instead of this
	 * constant, so renaming the tag here does not change that log.
	 */
	public static final String TAG = "TelneVelSdk";

	/**
	 * Same value as TRANSACTION_STATUS, so both names address one key.
	 */
	public static final String TRANSTACTION_STATUS = "transaction_status";
	/**
	 * Snake-case keys, apart from FEES and UPDATED, which are single words.
	 */
	public static final String TRACK_ID = "track_id";
	public static final String FEES = "fees";
	public static final String UPDATED = "updated";
	public static final String OLD_SKU = "old_sku";

	/**
	 * Action names are full dotted strings and are matched by exact text. The two actions use
	 * different prefixes.
	 */
	public static final String ACTION_BROADCAST_API_REGISTER_FINISHED = "com.apus.launcher.action.REGRF";
	public static final String ACTION_USER_LOGOUT = "com.apus.user.logout";

	public static final String AJAX = "ajax";
	/** Field SUPPORT_TOPUP. */
	public static final String SUPPORT_TOPUP = "support_topup";
	/**
	 * TOPUP and PAY are bare values, separate from the key SUPPORT_TOPUP ("support_topup").
	 */
	public static final String TOPUP = "topup";
	public static final String PAY = "pay";
	/** Field PUBLIC_KEY. */
	public static final String PUBLIC_KEY = "public_key";
	/** Field AUTO_CONSUME. */
	public static final String AUTO_CONSUME = "auto_consume";
}
