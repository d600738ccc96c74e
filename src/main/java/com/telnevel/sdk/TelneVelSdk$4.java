package com.telnevel.sdk;

import android.util.Log;

/**
 * Receives the Guru init response and sends abort and failure on to the SDK's init handlers,
 * tagged with the same callback.
 */
final class TelneVelSdk$4 implements ICallBack
{
	
	/** The sdk. */
	private TelneVelSdk sdk;
	private final ICallBack callback;

	TelneVelSdk$4(final TelneVelSdk sdk, final ICallBack back)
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
	public final void onFailure(final Throwable throwable, final int i, final String s)
	{
		Log.e("TelneVelSdk", new StringBuilder("GuruCallBack.onFailure(,").append(i).append(",").append(s).append(")").toString());
		this.sdk.onInitFailure(this.callback, throwable, i, s);
	}

	@Override
	public final void onSuccess(final Object obj)
	{
		CallBackResult guruResult = (CallBackResult) obj;
		// Status 0 continues init only while no client id is held. Any other status reports
		// failure with code -1 and the result's text.
		if (guruResult.getStatusCode() == 0)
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
			this.sdk.onInitFailure(this.callback, null, -1, new StringBuilder("Sdk Init failed: ").append(guruResult).toString());
		}
	}
}
