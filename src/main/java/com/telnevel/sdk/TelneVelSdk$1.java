package com.telnevel.sdk;

/**
 * Runnable that passes one fixed result to the callback's onSuccess each time it is run.
 */
final class TelneVelSdk$1 implements java.lang.Runnable
{
	
	/** The callback. */
	private final ICallBack callback;
	
	/** The result. */
	private final CallBackResult result;

		TelneVelSdk$1(final ICallBack back, final CallBackResult result)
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
