/*
 * Runs a request action on a new background thread. Common SDK parameters are added to the
 * caller's Bundle first, then the subclass hook onPrepare may adjust them, and only then is
 * doRequest called with the callback. Subclasses supply getBaseUrl and the request logic and can
 * use the static helpers, which pass calls on to HttpUtil.
 */
package com.telnevel.sdk.internal;

import android.content.Context;
import android.os.Bundle;

import com.telnevel.sdk.Action;
import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.util.HttpUtil;
import com.telnevel.sdk.util.Utility;

public abstract class BaseAction implements Action {
	
	@Override
	public void execute(final Context context, final Bundle parameters, final ICallBack callback) {
		// the request runs on its own thread
		(new Thread() {
			@Override
			public void run() {
				addCommonAndRun(context, parameters);
				doRequest(callback);
			}
		}).start();
	}
	
	/**
	 * Final so that subclasses cannot change the order: common parameters are always added before
	 * onPrepare sees the Bundle.
	 */
	protected final void addCommonAndRun(Context context, Bundle parameters) {
		Utility.addCommonParameters(context, parameters);
		onPrepare(parameters);
	}
	
	protected void onPrepare(Bundle parameters) {
		
	}
	
	protected abstract void doRequest(ICallBack callback);
	
	protected abstract String getBaseUrl();
	
	protected boolean requiresLogin() {
		return false;
	}
	
	protected static void init() {
		
	}
	
	protected static String httpGet(String url) throws Exception {
		return HttpUtil.doGet(url);
	}
	
	protected static String httpPost(String url, Bundle params) throws Exception {
		return HttpUtil.doPost(url, params);
	}
	
	/**
	 * The URL is the base URL with the output of Utility.buildParameters appended directly, with
	 * no separator added here.
	 */
	protected final String buildRequestUrl(Bundle parameters) {
		return getBaseUrl() + Utility.buildParameters(parameters);
	}
}
