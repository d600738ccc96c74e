/*
 * Holds the SDK's process-wide state and runs its startup. init builds the config, then answers at
 * once if a client id is already kept in shared preferences. Otherwise it registers a receiver,
 * starts the Guru engine and arms a 30-second timeout. GuruCallBack, reached through the receiver
 * or the engine operator, calls continueInit, which stores the engine's client id and reports
 * success. The nested callback and timeout classes read clientId and applicationContext directly,
 * and every answer to the host callback is posted to the main looper. init must run before
 * getConfig, getPayConfig or readStoreId return anything useful.
 */
package com.telnevel.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telnevel.sdk.guru.BoosterCloudUpdateFile;
import com.telnevel.sdk.guru.BoosterGuruLibOperator;
import com.telnevel.sdk.guru.GuruConfigBuilder;
import com.telnevel.sdk.guru.RegisterFinishedReceiver;
import com.telnevel.sdk.pay.PayConfig;
import com.telnevel.sdk.pay.SdkPayConfig;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

import org.guru.cloud.upgrade.mode.UpgradeClientInfo;
import org.guru.openapi.GuruLib;

/**
 * The SDK's start. init registers the device through the Guru engine and reports the client id.
 */
public final class TelneVelSdk {
	/** Key of the client id in the SDK's store. */
	static final String CLIENT_ID_KEY = "telneVel.clientId";
	/**
	 * Name of the private SharedPreferences file that holds the client id.
	 */
	private static final String STORE_NAME = "telneVel";
	/** How long init waits for the engine to register before it reports the timeout. */
	private static final long INIT_TIMEOUT_MILLIS = 30000L;

	/**
	 * Created lazily under the class lock by getInstance.
	 */
	private static TelneVelSdk instance;

	String clientId;
	Context applicationContext;
	private SdkConfig config;
	/**
	 * Bound to the main looper, so callbacks reach the host on the UI thread whatever thread the
	 * engine answers on.
	 */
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
		// Returns a new wrapper on each call, over whatever config is held; that config is null
		// before init.
		return new SdkPayConfig(config);
	}

	/**
	 * Starts the SDK. The callback hears success, with the client id as data, on the main looper;
	 * or the failure, or the timeout (-22).
	 */
	public void init(Context context, InitConfig initConfig, ICallBack callback) {
		// The application context is kept instead of the caller's, so the singleton never retains
		// an activity.
		applicationContext = context.getApplicationContext();
		config = new DefaultSdkConfig(applicationContext, initConfig);
		// A stored id means the device registered on an earlier run, so the engine is skipped and
		// success is posted right away.
		String storedId = readStoreId(CLIENT_ID_KEY);
		if (storedId != null) {
			clientId = storedId;
			config.setClientId(storedId);
			mainHandler.post(new SuccessRunnable(callback, new CallBackResult(SdkStatusCode.STATUS_SUCCESS, "Sdk init succeeded.", storedId)));
			return;
		}

		// The same GuruCallBack goes to both the register-finished receiver and the engine
		// operator, so either path reaches the same host callback.
		GuruCallBack guruCallback = new GuruCallBack(this, callback);
		RegisterFinishedReceiver receiver = new RegisterFinishedReceiver(guruCallback);
		IntentFilter filter = new IntentFilter(SdkConstants.ACTION_BROADCAST_API_REGISTER_FINISHED);
		// Context.RECEIVER_NOT_EXPORTED exists from API 33 and keeps the receiver closed to other
		// apps' broadcasts; older releases use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			applicationContext.registerReceiver(receiver, filter);
		}

		BoosterGuruLibOperator operator = new BoosterGuruLibOperator(applicationContext,
				new BoosterCloudUpdateFile(), new UpgradeClientInfo.Builder());
		operator.setCallback(guruCallback);
		// The external cache is preferred, and the internal cache dir is used when external
		// storage is unavailable.
		File cacheDir = applicationContext.getExternalCacheDir() != null
				? applicationContext.getExternalCacheDir() : applicationContext.getCacheDir();
		GuruConfigBuilder builder = new GuruConfigBuilder(applicationContext, initConfig.getAppId(),
				initConfig.getAppKey(), (short) 0, BuildConfig.DEBUG, cacheDir.getAbsolutePath());
		GuruLib.init(builder.create(), operator);

		// A daemon timer does not keep the process alive. The task is given the timer so that it
		// can cancel it.
		Timer timer = new Timer("TelneVelSdk-init", true);
		// Fires once after INIT_TIMEOUT_MILLIS and reports the timeout only if no client id has
		// appeared by then.
		timer.schedule(new InitTimeoutTask(this, callback, timer), INIT_TIMEOUT_MILLIS);
	}

	/**
	 * Takes the client id that the engine registered, stores it and reports success.
	 */
	synchronized void continueInit(Context context, ICallBack callback) {
		String id = GuruLib.getClientId(context);
		// apply writes in the background. The in-memory clientId set next is what the timeout task
		// checks first.
		context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit().putString(CLIENT_ID_KEY, id).apply();
		clientId = id;
		config.setClientId(id);
		mainHandler.post(new SuccessRunnable(callback, new CallBackResult(SdkStatusCode.STATUS_SUCCESS, "Sdk init succeeded.", id)));
	}

	/**
	 * Both init handlers only post to the main looper and keep no state.
	 */
	void onInitAbort(final ICallBack callback) {
		mainHandler.post(() -> callback.onAbort());
	}

	void onInitFailure(final ICallBack callback, final Throwable throwable, final int code, final String message) {
		mainHandler.post(() -> callback.onFailure(throwable, code, message));
	}

	/**
	 * Returns null before init has set applicationContext, and null when the key was never stored.
	 */
	String readStoreId(String key) {
		if (applicationContext == null) {
			return null;
		}
		return applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * Runnable that passes one fixed result to the callback's onSuccess each time it is run.
	 */
	static final class SuccessRunnable implements Runnable
	{

		/** The callback. */
		private final ICallBack callback;

		/** The result. */
		private final CallBackResult result;

		SuccessRunnable(final ICallBack back, final CallBackResult result)
		{
			this.callback = back;
			this.result = result;
		}

		@Override
		public final void run()
		{
			this.callback.onSuccess(this.result);
		}
	}

	/**
	 * Receives the Guru init response and sends abort and failure on to the SDK's init handlers,
	 * tagged with the same callback.
	 */
	static final class GuruCallBack implements ICallBack
	{

		/** The sdk. */
		private TelneVelSdk sdk;
		/**
		 * The host's callback, passed unchanged to the SDK's init handlers.
		 */
		private final ICallBack callback;

		GuruCallBack(final TelneVelSdk sdk, final ICallBack back)
		{
			this.sdk = sdk;
			this.callback = back;
		}

		@Override
		public final void onAbort()
		{
			this.sdk.onInitAbort(this.callback);
		}

		@Override
		public final void onFailure(final Throwable throwable, final int errorCode, final String errorMessage)
		{
			Log.e("TelneVelSdk", new StringBuilder("GuruCallBack.onFailure(,").append(errorCode).append(",").append(errorMessage).append(")").toString());
			this.sdk.onInitFailure(this.callback, throwable, errorCode, errorMessage);
		}

		@Override
		public final void onSuccess(final Object obj)
		{
			// The engine's result is expected to be a CallBackResult.
			CallBackResult guruResult = (CallBackResult) obj;
			// Status 0 continues init only while no client id is held. Any other status reports
			// failure with code -1 and the result's text.
			if (guruResult.getStatusCode() == CallBackResult.SUCCESS)
			{
				// When a client id is already set, a zero status does nothing more.
				if (this.sdk.clientId == null)
				{
					this.sdk.continueInit(this.sdk.applicationContext, this.callback);
					return;
				}
			}
			else
			{
				// The message is "Sdk Init failed: " followed by the result's toString, and the
				// code is CallBackResult.FAILURE.
				this.sdk.onInitFailure(this.callback, null, CallBackResult.FAILURE, new StringBuilder("Sdk Init failed: ").append(guruResult).toString());
			}
		}
	}

	/**
	 * Timer task that fails init with the timeout code unless a client id is found in memory or in the
	 * store.
	 */
	static final class InitTimeoutTask extends TimerTask
	{
		/**
		 * The SDK whose clientId and store are checked when the timer fires.
		 */
		private TelneVelSdk sdk;

		/** The callback. */
		private final ICallBack callback;
		/**
		 * The timer that scheduled this task; it is cancelled once a client id is found.
		 */
		private final Timer timer;

		InitTimeoutTask(final TelneVelSdk sdk, final ICallBack back, final Timer timer)
		{
			this.sdk = sdk;
			this.callback = back;
			this.timer = timer;
		}

		@Override
		public final void run()
		{
			// Without a client id in memory or in the store, initialization has timed out
			if ((this.sdk.clientId == null) && (this.sdk.readStoreId(CLIENT_ID_KEY) == null))
			{
				// The failure carries SdkStatusCode.STATUS_SDK_INIT_TIMEOUT and a TimeoutException
				// with the same text as the message.
				this.sdk.onInitFailure(this.callback, new TimeoutException("Initialization request operation timeout"), SdkStatusCode.STATUS_SDK_INIT_TIMEOUT, "Initialization request operation timeout");
				return;
			}
			// A client id exists, so cancel() drops any runs still scheduled on this timer.
			this.timer.cancel();
		}
	}
}
