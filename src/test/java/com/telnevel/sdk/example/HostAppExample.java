/*
 * Walks a host app through the SDK in order: init, push binding and sync, login, the profile page,
 * user info, a gateway payment, a billing inventory query and logout. Every job answers a Printer,
 * and the example polls its done flag with waitFor before going on. Where a job opens a web page,
 * the example calls that page's JavaScript bridge itself. Login comes before user info and logout,
 * which act on the signed-in user.
 */
package com.telnevel.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.SdkTestSupport;
import com.telnevel.sdk.auth.AuthCallBack;
import com.telnevel.sdk.auth.AuthJavaScriptInterface;
import com.telnevel.sdk.auth.AuthManager;
import com.telnevel.sdk.auth.ProfileDialog;
import com.telnevel.sdk.auth.UserInfoManager;
import com.telnevel.sdk.pay.IabPay;
import com.telnevel.sdk.pay.IabResult;
import com.telnevel.sdk.pay.Inventory;
import com.telnevel.sdk.pay.PayCallBack;
import com.telnevel.sdk.pay.PayConfig;
import com.telnevel.sdk.pay.PayJavaScriptInterface;
import com.telnevel.sdk.pay.PayManager;
import com.telnevel.sdk.push.PushAdapter;
import com.telnevel.sdk.push.PushAdapterManager;
import com.telnevel.sdk.web.WebPages;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.BillingService;

/**
 * The short example: a host app, run under Robolectric, that starts the SDK and calls its jobs.
 * Where a job shows a web page, the example plays the page's part through its bridge.
 * Run it with: mvn -q test -Dtest=HostAppExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

	/** Prints what each call answers. */
	static class Printer implements AuthCallBack, PayCallBack, IabPay.OnQueryInventoryListener {
		final String job;
		/**
		 * Set by any outcome, so waitFor stops at the first answer of whatever kind.
		 */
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

		public void onTopup(CallBackResult payResult) {
			print("top-up " + payResult);
		}

		/**
		 * Nothing is filled in; the example prints only what onCompleted reports.
		 */
		public void fulfillInventory(Inventory inventory) {
		}

		public void onCompleted(IabResult result, Inventory inventory) {
			// Owned SKUs are printed only when an inventory came back.
			print(result + (inventory == null ? "" : ", owned " + inventory.getAllOwnedSkus()));
		}

		void print(String outcome) {
			System.out.println(job + ": " + outcome);
			done = true;
		}
	}

	/** The host's pay config for Google in-app billing; with no public key, no purchase verifies. */
	static class GooglePlayConfig implements PayConfig {
		public String getPayType() { return "GOOGLE_IN-APP_BILLING"; }
		public String getAppId() { return "app-1"; }
		public String getSecretValue() { return null; }
		public String getAppName() { return "host"; }
		public String getPublicKey() { return null; }
		public boolean isSupportTopup() { return false; }
		public boolean isAutoConsume() { return false; }
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Printer init = new Printer("init");
		// Unlike startSdk, this passes the activity as context and does not reset the singleton
		// first.
		TelneVelSdk.getInstance().init(activity, new SdkTestSupport.HostInitConfig(), init);
		SdkTestSupport.waitFor(() -> init.done);

		PushAdapter push = PushAdapterManager.getPushAdapter(activity, PushAdapter.TYPE_WASP_PUSH);
		Printer bind = new Printer("push bind");
		push.bindPushConnection(activity, bind);
		SdkTestSupport.waitFor(() -> bind.done);
		// Sync and the unread count are called without waiting for any answer.
		push.syncAllMessageFromServer(activity);
		System.out.println("push: unread " + push.getUnreadMessageCountFromLocal(activity));

		Printer login = new Printer("login");
		AuthManager.getAuthable().login(activity, null, login);
		((AuthJavaScriptInterface) WebPages.bridge("apusLogin"))
				.onSuccess("token-1", "open-1", "Ann", null, "ann@example.com", "f", null, "annie", "NZ", 1);
		SdkTestSupport.waitFor(() -> login.done);

		new ProfileDialog(activity, null, new Printer("profile")).show();
		// The profile page is only opened and its URL printed; its Printer is never waited on.
		System.out.println("profile page: " + shadowOf(WebPages.webView(WebPages.shown())).getLastLoadedUrl());

		Printer info = new Printer("user info");
		UserInfoManager.getInstatnce().requestUserInfo(activity, info);
		SdkTestSupport.waitFor(() -> info.done);

		Bundle order = new Bundle();
		order.putString("order_id", "order-1");
		order.putString("product_id", "gem");
		// The page's success is fed in right after pay, and its outcome is not waited for.
		PayManager.getPayable().pay(activity, order, new Printer("gateway pay"));
		((PayJavaScriptInterface) WebPages.bridge("apusPay")).onSuccess(0, "TRADE_SUCCESS", "order-1");

		// Google Play's billing service is the stand-in, unpaid.
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "Billing"), new BillingService(activity));
		// The billing service is bound to that component before initAsync, which connects to it.
		Printer billing = new Printer("billing inventory");
		((IabPay) PayManager.getPayable(new GooglePlayConfig())).initAsync(activity, Arrays.asList("gem"), billing, null, null);
		SdkTestSupport.waitFor(() -> billing.done);

		Printer logout = new Printer("logout");
		AuthManager.getAuthable().logout(activity, null, logout);
		// Logout runs last, after every job that uses the signed-in user.
		SdkTestSupport.waitFor(() -> logout.done);
	}
}
