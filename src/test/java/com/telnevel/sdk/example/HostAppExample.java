package com.telnevel.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.SdkTestSupport;
import com.telnevel.sdk.auth.AuthCallBack;
import com.telnevel.sdk.auth.AuthJavaScriptInterface;
import com.telnevel.sdk.auth.AuthManager;
import com.telnevel.sdk.auth.ProfileDialog;
import com.telnevel.sdk.auth.UserInfoManager;
import com.telnevel.sdk.push.PushAdapter;
import com.telnevel.sdk.push.PushAdapterManager;
import com.telnevel.sdk.web.WebPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The short example: a host app, run under Robolectric, that starts the SDK and calls its jobs.
 * Where a job shows a web page, the example plays the page's part through its bridge.
 * Run it with: mvn -q test -Dtest=HostAppExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

	/** Prints what each call answers. */
	static class Printer implements AuthCallBack {
		final String job;
		boolean done;

		Printer(String job) {
			this.job = job;
		}

		public void onSuccess(Object data) {
			print("success " + data);
		}

		public void onAbort() {
			print("aborted");
		}

		public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
			print("failed " + errorCode + " " + errorMessage);
		}

		public void onLogout() {
			print("signed out");
		}

		void print(String outcome) {
			System.out.println(job + ": " + outcome);
			done = true;
		}
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Printer init = new Printer("init");
		TelneVelSdk.getInstance().init(activity, new SdkTestSupport.HostInitConfig(), init);
		SdkTestSupport.waitFor(() -> init.done);

		PushAdapter push = PushAdapterManager.getPushAdapter(activity, PushAdapter.TYPE_WASP_PUSH);
		Printer bind = new Printer("push bind");
		push.bindPushConnection(activity, bind);
		SdkTestSupport.waitFor(() -> bind.done);
		push.syncAllMessageFromServer(activity);
		System.out.println("push: unread " + push.getUnreadMessageCountFromLocal(activity));

		Printer login = new Printer("login");
		AuthManager.getAuthable().login(activity, null, login);
		((AuthJavaScriptInterface) WebPages.bridge("apusLogin"))
				.onSuccess("token-1", "open-1", "Ann", null, "ann@example.com", "f", null, "annie", "NZ", 1);
		SdkTestSupport.waitFor(() -> login.done);

		new ProfileDialog(activity, null, new Printer("profile")).show();
		System.out.println("profile page: " + shadowOf(WebPages.webView(WebPages.shown())).getLastLoadedUrl());

		Printer info = new Printer("user info");
		UserInfoManager.getInstatnce().requestUserInfo(activity, info);
		SdkTestSupport.waitFor(() -> info.done);

		Printer logout = new Printer("logout");
		AuthManager.getAuthable().logout(activity, null, logout);
		SdkTestSupport.waitFor(() -> logout.done);
	}
}
