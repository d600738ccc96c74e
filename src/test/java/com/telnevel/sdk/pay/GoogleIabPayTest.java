/*
 * Checks the in-app billing path end to end, against a BillingService from the test stubs that is
 * bound to the store's component. The test holds an RSA key pair. Its public half, Base64 encoded,
 * becomes the pay config's key, and its private half signs the purchase data, so a purchase
 * verifies only when the test signed its data. A payment runs pay, then ApusPayActivity, which
 * launches the purchase screen on creation, then the screen's answer fed back through
 * onActivityResult. init must come first, or pay fails.
 */
package com.telnevel.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.telnevel.sdk.SdkTestSupport;
import com.telnevel.sdk.pay.PaySupport.InventoryRecorder;
import com.telnevel.sdk.pay.PaySupport.PayRecorder;
import com.telnevel.sdk.pay.giab.GiabResult;
import com.telnevel.sdk.pay.giab.GoogleIabPay;
import com.telnevel.sdk.pay.giab.IabHelper;
import com.telnevel.sdk.pay.giab.IabPurchase;
import com.telnevel.sdk.pay.giab.IabSkuDetails;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

import stubs.billing.BillingService;

@RunWith(RobolectricTestRunner.class)
public class GoogleIabPayTest {

	/**
	 * Made once and shared by every test.
	 */
	private static final KeyPair KEYS = keys();
	/**
	 * The purchase data the service returns and the test signs; its productId and developerPayload
	 * match what pay sends.
	 */
	private static final String DATA = "{\"productId\":\"gem\",\"purchaseToken\":\"tok-1\",\"developerPayload\":\"p-1\"}";
	private Application app;
	private BillingService billing;
	private PaySupport.Config config;
	private GoogleIabPay pay;
	private final PayRecorder callback = new PayRecorder();
	/** What the consume listener given to initAsync hears. */
	private final List<IabResult> consumeListenerHeard = new ArrayList<>();

	private static KeyPair keys() {
		try {
			return KeyPairGenerator.getInstance("RSA").generateKeyPair();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The test's own signature of purchase data, with the private half of the app's key. */
	private static String sign(String data) throws Exception {
		// SHA1withRSA over the UTF-8 bytes, Base64 encoded: the form the helper checks, as the
		// tests show.
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(KEYS.getPrivate());
		signature.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	@Before
	public void start() {
		SdkTestSupport.startSdk();
		app = RuntimeEnvironment.getApplication();
		billing = new BillingService(app);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Billing"), billing);
		// Drops the cached pay object, so getPayable builds one with this test's config.
		PayManager.googleIabPay = null;
		String publicKey = Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
		config = new PaySupport.Config("GOOGLE_IN-APP_BILLING", publicKey);
		pay = (GoogleIabPay) PayManager.getPayable(config);
	}

	private InventoryRecorder init() {
		InventoryRecorder answer = new InventoryRecorder();
		// Asks for gem and coin; the consume listener keeps only the result.
		pay.initAsync(app, Arrays.asList("gem", "coin"), answer, (purchase, result) -> consumeListenerHeard.add(result), null);
		SdkTestSupport.waitFor(() -> answer.result != null);
		return answer;
	}

	/** pay, then the activity it starts; it launches the purchase flow as it is created. */
	private ApusPayActivity pay() throws Exception {
		Bundle parameters = new Bundle();
		parameters.putString("product_id", "gem");
		parameters.putString("private_data", "p-1");
		pay.pay(app, parameters, callback);
		// pay does not buy by itself: it starts ApusPayActivity, which the test must create from
		// the recorded intent.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ApusPayActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(ApusPayActivity.class, started).setup().get();
	}

	/** Plays Play's purchase screen: it answers with what the billing service gave it. */
	private void answerPurchaseScreen(ApusPayActivity activity, int resultCode) {
		IntentSenderRequest screen = shadowOf(activity).getLastIntentSenderRequest();
		assertEquals(10001, screen.requestCode);
		// The pending intent carries the answer the billing service prepared, which goes back as
		// the screen's result.
		Intent answer = shadowOf(((RoboIntentSender) screen.intentSender).getPendingIntent()).getSavedIntent();
		// Counting first lets the wait notice this answer even when earlier ones were recorded.
		int before = callback.outcomes();
		shadowOf(activity).callOnActivityResult(screen.requestCode, resultCode, answer);
		SdkTestSupport.waitFor(() -> callback.outcomes() > before);
	}

	@Test
	public void initAndQueryInventoryAnswerTheItemsAndUnpaidNoneOwned() throws Exception {
		billing.addProduct("gem", "Gem", 990000);
		InventoryRecorder init = init();
		InventoryRecorder query = new InventoryRecorder();
		pay.queryInventoryAsync(true, Arrays.asList("gem"), query);
		SdkTestSupport.waitFor(() -> query.result != null);
		// init and the later query must give the same inventory.
		for (InventoryRecorder answer : Arrays.asList(init, query)) {
			assertTrue(answer.result.isSuccess());
			IabSkuDetails gem = (IabSkuDetails) answer.fulfilled.getSku("gem");
			assertEquals("Gem", gem.getTitle());
			assertEquals(990000, gem.getPriceAmountMicros());
			assertTrue(answer.fulfilled.getAllOwnedSkus().isEmpty());
		}
		// coin was asked for but never added to the service, so it has no details.
		assertNull(init.fulfilled.getSku("coin"));
	}

	@Test
	public void unpaidThePurchaseDoesNotComplete() throws Exception {
		init();
		ApusPayActivity activity = pay();
		// With no purchase set, the user-canceled failure arrives without any screen being
		// answered.
		SdkTestSupport.waitFor(() -> callback.outcomes() > 0);
		assertEquals(Arrays.asList(IabCode.BILLING_RESPONSE_RESULT_USER_CANCELED), callback.failures);
		assertEquals(1, callback.outcomes());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPurchaseTheTestSetCompletesWithItsSignatureChecked() throws Exception {
		init();
		billing.setPurchase(DATA, sign(DATA));
		ApusPayActivity activity = pay();
		answerPurchaseScreen(activity, Activity.RESULT_OK);
		assertEquals(DATA, callback.result().getData());
		assertEquals(1, callback.outcomes());
		assertTrue(activity.isFinishing());
		// Without auto-consume the purchase stays owned.
		assertTrue(init().fulfilled.hasPurchase("gem"));
		// The consume listener is never called without auto-consume.
		assertTrue(consumeListenerHeard.isEmpty());
	}

	@Test
	public void withAutoConsumeAPurchaseIsConsumedAndTheNextWithABadSignatureFailsAndIsNotListed() throws Exception {
		// Set on the config before init; the pay object reads it later.
		config.autoConsume = true;
		init();
		billing.setPurchase(DATA, sign(DATA));
		answerPurchaseScreen(pay(), Activity.RESULT_OK);
		assertEquals(DATA, callback.result().getData());
		SdkTestSupport.waitFor(() -> !consumeListenerHeard.isEmpty());
		assertTrue(consumeListenerHeard.get(0).isSuccess());
		// The next purchase carries a signature of other data, so verification fails with -1003.
		billing.setPurchase(DATA, sign("{\"productId\":\"gem\"}"));
		answerPurchaseScreen(pay(), Activity.RESULT_OK);
		assertEquals(Arrays.asList(-1003), callback.failures);
		// An empty inventory shows that the first purchase was consumed and the unverified one is
		// not listed.
		assertTrue(init().fulfilled.getAllOwnedSkus().isEmpty());
	}

	@Test
	public void consumeAsyncConsumesAnOwnedPurchase() throws Exception {
		// own makes the purchase owned before init, so the inventory lists it.
		billing.own(DATA, sign(DATA));
		Inventory inventory = init().fulfilled;
		Purchase owned = inventory.getPurchase("gem");
		assertTrue(owned instanceof IabPurchase);
		List<IabResult> consumed = new ArrayList<>();
		pay.consumeAsync(owned, (purchase, result) -> consumed.add(result));
		SdkTestSupport.waitFor(() -> !consumed.isEmpty());
		assertTrue(consumed.get(0).isSuccess());
		// Consuming also removes it from the Inventory object the test holds, not only from the
		// service.
		assertFalse(inventory.hasPurchase("gem"));
		assertFalse(init().fulfilled.hasPurchase("gem"));
	}

	@Test
	public void resultsReadTheirCodeAndADisposedHelperPostsNothing() throws Exception {
		assertEquals("Item already owned", IabHelper.getResponseDesc(7));
		// The message appends the code's description to the given text.
		assertEquals("Buy (response: Purchase canceled)", new GiabResult(-1005, "Buy").getMessage());
		assertTrue(new GiabResult(-1005, null).isUserCanceled());
		billing.own(DATA, sign(DATA));
		Purchase owned = init().fulfilled.getPurchase("gem");
		List<IabResult> consumed = new ArrayList<>();
		// As on a device, unbinding does not disconnect; the service is kept busy, so the helper
		// is disposed while the consume is under way.
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
		synchronized (billing) {
			// dispose runs inside the same lock, right after the consume is started.
			pay.consumeAsync(owned, (purchase, result) -> consumed.add(result));
			pay.helper.dispose();
		}
		// The wait ends when the service's purchase list is empty, that is, when the consume has
		// finished there; the listener must still have heard nothing.
		SdkTestSupport.waitFor(() -> billing.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
		assertTrue(consumed.isEmpty());
	}

	@Test
	public void theBuyerClosingThePurchaseScreenIsACancel() throws Exception {
		init();
		billing.setPurchase(DATA, sign(DATA));
		// A canceled result counts as an abort, not a failure.
		answerPurchaseScreen(pay(), Activity.RESULT_CANCELED);
		assertEquals(1, callback.aborts);
		assertEquals(1, callback.outcomes());
	}

	@Test
	public void payBeforeSetUpFails() throws Exception {
		// No init here, so pay fails with -1 and the activity finishes.
		ApusPayActivity activity = pay();
		assertEquals(Arrays.asList(-1), callback.failures);
		assertTrue(activity.isFinishing());
	}
}
