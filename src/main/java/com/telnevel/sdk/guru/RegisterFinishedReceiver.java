package com.telnevel.sdk.guru;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.ICallBack;

/**
 * The Broacast receiver 
 *
 */
public final class RegisterFinishedReceiver extends BroadcastReceiver {
    /**
     * May be null; in that case every broadcast is ignored.
     */
    private final ICallBack callback;

    public RegisterFinishedReceiver(final ICallBack callback){
        this.callback = callback;
    } // end of constructor
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
        if(this.callback != null){
            // The intent is ignored; the result is always status 0 with an empty JSON object.
            CallBackResult result = new CallBackResult(CallBackResult.SUCCESS, "Registered finished.", "{}");
             callback.onSuccess(result);
        }
	} // end of onReceive

} // end of class RegisterFinishedReceiver
