/*
 * Contract for a host-app request that the SDK runs and answers through a callback.
 */
package com.telnevel.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * A request the SDK runs for the host app; the outcome reaches the callback.
 */
public interface Action {
	void execute(Context context, Bundle parameters, ICallBack callback);
}
