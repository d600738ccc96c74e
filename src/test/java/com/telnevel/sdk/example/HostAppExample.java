package com.telnevel.sdk.example;

import android.app.Application;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.SdkTestSupport;
import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.push.PushAdapter;
import com.telnevel.sdk.push.PushAdapterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The short example: a host app, run under Robolectric, that starts the SDK and calls its jobs.
 * Run it with: mvn -q test -Dtest=HostAppExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

	@Test
	public void run() {
		Application app = RuntimeEnvironment.getApplication();
		final String[] clientId = new String[1];
		TelneVelSdk.getInstance().init(app, new SdkTestSupport.HostInitConfig(), new ICallBack<CallBackResult>() {
			public void onSuccess(CallBackResult result) {
				clientId[0] = result.getData();
				System.out.println("init: client id " + result.getData());
			}

			public void onAbort() {
				System.out.println("init: aborted");
			}

			public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
				System.out.println("init: failed " + errorCode + " " + errorMessage);
			}
		});
		SdkTestSupport.waitFor(() -> clientId[0] != null);

		PushAdapter push = PushAdapterManager.getPushAdapter(app, PushAdapter.TYPE_WASP_PUSH);
		SdkTestSupport.Recorder bound = new SdkTestSupport.Recorder();
		push.bindPushConnection(app, bound);
		SdkTestSupport.waitFor(() -> bound.outcomes() > 0);
		push.syncAllMessageFromServer(app);
		System.out.println("push: bound " + bound.successes + bound.failureMessages + ", unread " + push.getUnreadMessageCountFromLocal(app));
	}
}
