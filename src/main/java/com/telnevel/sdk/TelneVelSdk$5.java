package com.telnevel.sdk;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

/**
 * Timer task that fails init with the timeout code unless a client id is found in memory or in the
 * store.
 */
final class TelneVelSdk$5 extends TimerTask
{
	private TelneVelSdk sdk;

	/** The callback. */
	private final ICallBack callback;
	private final Timer timer;

	TelneVelSdk$5(final TelneVelSdk sdk, final ICallBack back, final Timer time)
	{
		this.sdk = sdk;
		this.callback = back;
		this.timer = time;
	}

	@Override
	public final void run()
	{
		// Without a client id in memory or in the store, initialization has timed out
		if ((this.sdk.clientId == null) && (this.sdk.readStoreId("telneVel.clientId") == null))
		{
			// -22 equals SdkStatusCode.STATUS_SDK_INIT_TIMEOUT.
			this.sdk.onInitFailure(this.callback, new TimeoutException("Initialization request operation timeout"), -22, "Initialization request operation timeout");
			return;
		}
		// A client id exists, so cancel() drops any runs still scheduled on this timer.
		this.timer.cancel();
	}
}
