package com.telnevel.sdk.guru;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Broacast receiver 
 *
 */
final class RegisterFinishedReceiver extends BroadcastReceiver {
    /**
     * May be null; in that case every broadcast is ignored.
     */
    private final GuruResultCallback callback;

    RegisterFinishedReceiver(final GuruResultCallback callback){
        this.callback = callback;
    } // end of constructor
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
        if(this.callback != null){
            // The intent is ignored; the result is always status 0 with an empty JSON object.
            GuruResult result = new GuruResult(0, "Registered finished.", "{}");
             callback.onSuccess(result);
        }
	} // end of onReceive

} // end of class RegisterFinishedReceiver
