/*
 * Test doubles for the pay tests. PayRecorder is the shared Recorder that also keeps top-up
 * results and can serve as a sign-in callback. Config answers a pay config whose type and public
 * key the test picks. InventoryRecorder keeps what an inventory query hands back. PayTest builds
 * these and reads their fields after it drives the pay bridge.
 */
package com.telnevel.sdk.pay;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.SdkTestSupport.Recorder;
import com.telnevel.sdk.auth.AuthCallBack;

import java.util.ArrayList;
import java.util.List;

/** A callback that also hears top-ups (and signs in), a pay config, an inventory listener. */
final class PaySupport {

	static class PayRecorder extends Recorder implements PayCallBack, AuthCallBack {
		/**
		 * Top-up results land only in this list, in arrival order.
		 */
		final List<CallBackResult> topups = new ArrayList<>();

		public void onTopup(CallBackResult payResult) {
			topups.add(payResult);
		}

		/**
		 * Sign-out is ignored. AuthCallBack is implemented so that a PayRecorder can also be the
		 * login callback in PayTest's setup.
		 */
		public void onLogout() {
		}
	}

	static class Config implements PayConfig {
		final String type;
		final String publicKey;
		/**
		 * Starts false, and isAutoConsume answers whatever a test sets here.
		 */
		boolean autoConsume;

		Config(String type, String publicKey) {
			this.type = type;
			this.publicKey = publicKey;
		}

		public String getPayType() { return type; }
		/**
		 * The app id is fixed, and the secret value and app name are null whatever type is chosen.
		 */
		public String getAppId() { return "app-1"; }
		public String getSecretValue() { return null; }
		public String getAppName() { return null; }
		public String getPublicKey() { return publicKey; }
		public boolean isSupportTopup() { return true; }
		public boolean isAutoConsume() { return autoConsume; }
	}

	static class InventoryRecorder implements IabPay.OnQueryInventoryListener {
		Inventory fulfilled;
		IabResult result;

		public void fulfillInventory(Inventory inventory) {
			fulfilled = inventory;
		}

		public void onCompleted(IabResult iabResult, Inventory inventory) {
			// The inventory passed here is ignored: fulfilled is set only through
			// fulfillInventory.
			result = iabResult;
		}
	}
}
