/*
 * Wraps the bound billing service in blocking and async calls. startSetup must succeed before any
 * other call, since the others use service directly. queryInventoryAsync and consumeAsync share
 * the asyncInProgress flag, so starting a second one while the first runs throws
 * IllegalStateException on the caller's thread. The purchase flow is separate: launchPurchaseFlow
 * stores requestCode and the listener, and handleActivityResult takes both when the matching
 * answer arrives. Worker threads check disposed before posting to the main-looper handler.
 */
package com.telnevel.sdk.pay.giab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.telnevel.sdk.pay.IabCode;
import com.telnevel.sdk.pay.IabInventory;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * In-app items through Google Play's billing service (IInAppBillingService, API 3): set-up,
 * inventory, the purchase flow and consumption. A purchase counts only when its data verifies
 * (SHA1withRSA) against the app's base64 X.509 public key. Async answers come on the main looper,
 * and none once the helper is disposed; one async operation runs at a time.
 */
public final class IabHelper {

	/** The helper's own result codes, beside the service's (IabCode). */
	static final int BAD_RESPONSE = -1002;
	/**
	 * The four codes are consecutive from -1002 down to -1005, which getResponseDesc relies on to
	 * index its table.
	 */
	static final int VERIFICATION_FAILED = -1003;
	static final int SEND_INTENT_FAILED = -1004;
	static final int USER_CANCELED = -1005;

	private static final int API_VERSION = 3;
	private static final String RESPONSE_CODE = "RESPONSE_CODE";
	private static final String INAPP = IabCode.ITEM_TYPE_INAPP;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(GiabResult result);
	}

	public interface OnIabInventoryListener {
		void onQueryInventoryFinished(GiabResult result, IabInventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(GiabResult result, IabPurchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(IabPurchase purchase, GiabResult result);
	}

	/**
	 * Written by dispose and read by worker threads, hence volatile.
	 */
	volatile boolean disposed;
	private final Context context;
	private final String publicKey;
	/**
	 * Listener calls are posted here so they run on the main thread, whichever thread finished the
	 * work.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IInAppBillingService service;
	private ServiceConnection connection;
	/**
	 * True from startAsyncOperation until the worker calls endAsyncOperation; only touched inside
	 * the synchronized pair.
	 */
	private boolean asyncInProgress;
	/**
	 * Together with purchaseListener it marks the one pending purchase screen; a new launch
	 * overwrites both.
	 */
	private int requestCode;
	private OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context.getApplicationContext();
		this.publicKey = base64PublicKey;
	}

	/** Binds the billing service and tells whether it sells in-app items. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		ServiceConnection serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// The set-up result carries the service's own code, e.g. 3, which getResponseDesc
				// names "Billing unavailable".
				service = IInAppBillingService.Stub.asInterface(binder);
				int code = service.isBillingSupported(API_VERSION, context.getPackageName(), INAPP);
				listener.onIabSetupFinished(new GiabResult(code, code == IabCode.BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "In-app billing not supported."));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// The connection stays bound, so Android calls onServiceConnected again on
				// reconnect, which tells the setup listener again.
				service = null;
			}
		};
		// An explicit package is needed because Android rejects implicit service intents from API
		// 21.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// When binding fails, the listener is told at once on the caller's thread and connection
		// stays null, so dispose has nothing to unbind.
		if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
			connection = serviceConnection;
		} else {
			listener.onIabSetupFinished(new GiabResult(IabCode.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "No billing service."));
		}
	}

	/** Unbinds the service; no answer is posted after this. */
	public void dispose() {
		// Set before unbinding so a worker finishing meanwhile sees it and drops its result.
		disposed = true;
		if (connection != null) {
			context.unbindService(connection);
			connection = null;
		}
	}

	/** The owned in-app items and, if asked, the details of the given ones. */
	public IabSkuInventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
		IabSkuInventory inventory = new IabSkuInventory();
		try {
			// check turns a non-OK response code into IabException with that code, which the async
			// wrapper hands to its listener.
			Bundle owned = check(service.getPurchases(API_VERSION, context.getPackageName(), INAPP, null));
			List<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// The two lists are parallel, entry i of each belonging to one purchase; purchases
			// whose signature does not verify are dropped without an error.
			for (int i = 0; i < data.size(); i++) {
				if (verify(data.get(i), signatures.get(i))) {
					inventory.addPurchase(new IabPurchase(INAPP, data.get(i), signatures.get(i)));
				}
			}
			// Details are fetched only when wanted and at least one ID is given; a null or empty
			// moreSkus leaves purchases only.
			if (querySkuDetails && moreSkus != null && !moreSkus.isEmpty()) {
				Bundle ids = new Bundle();
				ids.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(moreSkus));
				Bundle details = check(service.getSkuDetails(API_VERSION, context.getPackageName(), INAPP, ids));
				for (String json : details.getStringArrayList("DETAILS_LIST")) {
					inventory.addSkuDetails(new IabSkuDetails(json));
				}
			}
		} catch (JSONException e) {
			throw new IabException(BAD_RESPONSE, "Bad item data.", e);
		}
		return inventory;
	}

	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
			final OnIabInventoryListener listener) {
		// Throws here, before any thread starts, if another async operation is running.
		startAsyncOperation();
		new Thread(() -> {
			// The result stays success unless an IabException replaces it, in which case inventory
			// stays null.
			GiabResult result = new GiabResult(IabCode.BILLING_RESPONSE_RESULT_OK, "Inventory refreshed.");
			IabSkuInventory inventory = null;
			try {
				inventory = queryInventory(querySkuDetails, moreSkus);
			} catch (IabException e) {
				result = e.getResult();
			}
			// Ending before the post lets the listener start another async call from inside its
			// callback.
			endAsyncOperation();
			if (!disposed) {
				handler.post(new InventoryCallbackRunnable(listener, result, inventory));
			}
		}).start();
	}

	/**
	 * Asks the service to buy the item and opens its purchase screen; the screen's answer comes to
	 * handleActivityResult under requestCode. A refused buy reaches the listener at once.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		// Runs on the caller's thread and is not counted by asyncInProgress.
		Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, INAPP, extraData);
		int code = buy.getInt(RESPONSE_CODE);
		if (code != IabCode.BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new GiabResult(code, "Cannot buy " + sku + "."), null);
			return;
		}
		// Stored only after the service agreed to sell, so a refused buy leaves any earlier
		// pending flow as it was.
		this.requestCode = requestCode;
		purchaseListener = listener;
		PendingIntent screen = buy.getParcelable("BUY_INTENT");
		try {
			activity.startIntentSenderForResult(screen.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			// Cleared so a later result under this request code is not taken for the failed flow.
			purchaseListener = null;
			listener.onIabPurchaseFinished(new GiabResult(SEND_INTENT_FAILED, "Cannot open the purchase screen."), null);
		}
	}

	/** Takes the purchase screen's answer; false when it answers another request. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The listener is read and cleared before it is called, so a second result under the same
		// code returns false instead of answering twice.
		OnIabPurchaseFinishedListener listener = purchaseListener;
		if (requestCode != this.requestCode || listener == null) {
			return false;
		}
		purchaseListener = null;
		// A missing RESPONSE_CODE extra counts as OK; no data at all counts as BAD_RESPONSE.
		int code = data == null ? BAD_RESPONSE : data.getIntExtra(RESPONSE_CODE, IabCode.BILLING_RESPONSE_RESULT_OK);
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
		GiabResult result;
		IabPurchase purchase = null;
		// Checks run in order: cancel, failure, signature, parsing. E.g. RESULT_OK with code 7
		// reports 7, while a result code other than OK or CANCELED with code 0 reports
		// BAD_RESPONSE (-1002).
		if (resultCode == Activity.RESULT_CANCELED) {
			result = new GiabResult(USER_CANCELED, "Purchase canceled.");
		} else if (resultCode != Activity.RESULT_OK || code != IabCode.BILLING_RESPONSE_RESULT_OK) {
			result = new GiabResult(code != IabCode.BILLING_RESPONSE_RESULT_OK ? code : BAD_RESPONSE, "Purchase failed.");
		} else if (!verify(json, signature)) {
			result = new GiabResult(VERIFICATION_FAILED, "Purchase signature not verified.");
		} else {
			try {
				purchase = new IabPurchase(INAPP, json, signature);
				result = new GiabResult(IabCode.BILLING_RESPONSE_RESULT_OK, "Purchase successful.");
			} catch (JSONException e) {
				result = new GiabResult(BAD_RESPONSE, "Bad purchase data.");
			}
		}
		listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void consume(IabPurchase purchase) throws IabException {
		// Consumption goes by the purchase's token; any non-OK answer becomes an IabException
		// carrying the service's code.
		int code = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
		if (code != IabCode.BILLING_RESPONSE_RESULT_OK) {
			throw new IabException(code, "Cannot consume " + purchase.getSku() + ".");
		}
	}

	public void consumeAsync(IabPurchase purchase, OnConsumeFinishedListener listener) {
		startAsyncOperation();
		// The single purchase goes in a one-item list, and the runnable is handed the main-looper
		// handler.
		new Thread(new ConsumeRunnable(this, Collections.singletonList(purchase), listener, handler, null)).start();
	}

	synchronized void startAsyncOperation() {
		if (asyncInProgress) {
			throw new IllegalStateException("Another billing operation is in progress.");
		}
		asyncInProgress = true;
	}

	synchronized void endAsyncOperation() {
		asyncInProgress = false;
	}

	/** Whether the data was signed with the private half of the app's public key. */
	boolean verify(String data, String signature) {
		try {
			Signature check = Signature.getInstance("SHA1withRSA");
			// publicKey must be plain Base64 of an X.509 RSA key; anything else throws here and
			// verify returns false.
			check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
			// The signature covers the exact UTF-8 bytes of the purchase JSON, so the string must
			// reach here unchanged.
			check.update(data.getBytes(StandardCharsets.UTF_8));
			return check.verify(Base64.getDecoder().decode(signature));
		} catch (Exception e) {
			// no key, a bad key, no or a bad signature
			return false;
		}
	}

	/** A readable name of a service code (0 to 8) or of the helper's own (-1002 to -1005). */
	public static String getResponseDesc(int code) {
		String[] service = {"OK", "User canceled", "Service unavailable", "Billing unavailable", "Item unavailable",
				"Developer error", "Error", "Item already owned", "Item not owned"};
		String[] helper = {"Bad response", "Signature not verified", "Purchase screen not opened", "Purchase canceled"};
		// Service codes index the first table directly, e.g. 7 gives "Item already owned".
		if (code >= 0 && code < service.length) {
			return service[code];
		}
		if (code <= BAD_RESPONSE && code >= USER_CANCELED) {
			// Helper codes index by their distance from BAD_RESPONSE: -1002 gives 0, -1004 gives 2
			// ("Purchase screen not opened"), -1005 gives 3.
			return helper[BAD_RESPONSE - code];
		}
		return "Unknown response " + code;
	}

	private static Bundle check(Bundle answer) throws IabException {
		// A missing code reads as 0, which the description table names OK, so it passes.
		int code = answer.getInt(RESPONSE_CODE);
		if (code != IabCode.BILLING_RESPONSE_RESULT_OK) {
			throw new IabException(code, "Inventory not refreshed.");
		}
		return answer;
	}
}
