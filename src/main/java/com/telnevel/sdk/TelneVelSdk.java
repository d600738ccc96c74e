package com.telnevel.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.telnevel.sdk.guru.BoosterCloudUpdateFile;
import com.telnevel.sdk.guru.BoosterGuruLibOperator;
import com.telnevel.sdk.guru.GuruConfigBuilder;
import com.telnevel.sdk.guru.RegisterFinishedReceiver;
import com.telnevel.sdk.pay.PayConfig;
import com.telnevel.sdk.pay.SdkPayConfig;

import java.io.File;
import java.util.Timer;

import org.guru.cloud.upgrade.mode.UpgradeClientInfo;
import org.guru.openapi.GuruLib;

/**
 * The SDK's start. init registers the device through the Guru engine and reports the client id.
 * This class declares no anonymous classes: javac would name them TelneVelSdk$1, $2... and those
 * names belong to the runnables and callbacks beside it.
 */
public final class TelneVelSdk {
	/** Key of the client id in the SDK's store. */
	static final String CLIENT_ID_KEY = "telneVel.clientId";
	private static final String STORE_NAME = "telneVel";
	/** How long init waits for the engine to register before it reports the timeout. */
	private static final long INIT_TIMEOUT_MILLIS = 30000L;

	private static TelneVelSdk instance;

	String clientId;
	Context applicationContext;
	private SdkConfig config;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private TelneVelSdk() {
	}

	public static synchronized TelneVelSdk getInstance() {
		if (instance == null) {
			instance = new TelneVelSdk();
		}
		return instance;
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	public SdkConfig getConfig() {
		return config;
	}

	public PayConfig getPayConfig() {
		return new SdkPayConfig(config);
	}

	/**
	 * Starts the SDK. The callback hears success, with the client id as data, on the main looper;
	 * or the failure, or the timeout (-22).
	 */
	public void init(Context context, InitConfig initConfig, ICallBack callback) {
		applicationContext = context.getApplicationContext();
		config = new DefaultSdkConfig(applicationContext, initConfig);
		String storedId = readStoreId(CLIENT_ID_KEY);
		if (storedId != null) {
			clientId = storedId;
			config.setClientId(storedId);
			mainHandler.post(new TelneVelSdk$1(callback, new CallBackResult(SdkStatusCode.STATUS_SUCCESS, "Sdk init succeeded.", storedId)));
			return;
		}

		TelneVelSdk$4 guruCallback = new TelneVelSdk$4(this, callback);
		RegisterFinishedReceiver receiver = new RegisterFinishedReceiver(guruCallback);
		IntentFilter filter = new IntentFilter(SdkConstants.ACTION_BROADCAST_API_REGISTER_FINISHED);
		if (Build.VERSION.SDK_INT >= 33) {
			applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			applicationContext.registerReceiver(receiver, filter);
		}

		BoosterGuruLibOperator operator = new BoosterGuruLibOperator(applicationContext,
				new BoosterCloudUpdateFile(), new UpgradeClientInfo.Builder());
		operator.setCallback(guruCallback);
		File cacheDir = applicationContext.getExternalCacheDir() != null
				? applicationContext.getExternalCacheDir() : applicationContext.getCacheDir();
		GuruConfigBuilder builder = new GuruConfigBuilder(applicationContext, initConfig.getAppId(),
				initConfig.getAppKey(), (short) 0, BuildConfig.DEBUG, cacheDir.getAbsolutePath());
		GuruLib.init(builder.create(), operator);

		Timer timer = new Timer("TelneVelSdk-init", true);
		timer.schedule(new TelneVelSdk$5(this, callback, timer), INIT_TIMEOUT_MILLIS);
	}

	/**
	 * Takes the client id that the engine registered, stores it and reports success.
	 */
	synchronized void continueInit(Context context, ICallBack callback) {
		String id = GuruLib.getClientId(context);
		context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit().putString(CLIENT_ID_KEY, id).apply();
		clientId = id;
		config.setClientId(id);
		mainHandler.post(new TelneVelSdk$2(callback, new CallBackResult(SdkStatusCode.STATUS_SUCCESS, "Sdk init succeeded.", id)));
	}

	void onInitAbort(final ICallBack callback) {
		mainHandler.post(() -> callback.onAbort());
	}

	void onInitFailure(final ICallBack callback, final Throwable throwable, final int code, final String message) {
		mainHandler.post(() -> callback.onFailure(throwable, code, message));
	}

	String readStoreId(String key) {
		if (applicationContext == null) {
			return null;
		}
		return applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).getString(key, null);
	}
}
