/*
 * Drives the SDK's pay flow under Robolectric against a local PayServer. Setup starts the server,
 * points the SDK at it, starts the SDK and signs a user in through the login page's bridge. Each
 * test then calls pay, reads the form the pay page would post from the PostingWebView shadow,
 * plays the page's JavaScript bridge (success, top-up, failure, cancel) and checks what reaches
 * the app callback. The order matters: the server must be up before its port goes into the
 * authority property, and pay needs a signed-in user.
 */
package com.telnevel.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.telnevel.sdk.SdkTestSupport;
import com.telnevel.sdk.auth.AuthJavaScriptInterface;
import com.telnevel.sdk.auth.AuthManager;
import com.telnevel.sdk.pay.PaySupport.InventoryRecorder;
import com.telnevel.sdk.pay.PaySupport.PayRecorder;
import com.telnevel.sdk.web.WebPages;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import stubs.payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayTest.PostingWebView.class)
public class PayTest {

	/** Keeps what the page is posted: Robolectric's web view drops it. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * The last posted URL and body, overwritten by each postUrl call and null until pay posts.
		 */
		String url;
		byte[] data;

		@Implementation
		protected void postUrl(String postUrl, byte[] postData) {
			url = postUrl;
			data = postData;
		}
	}

	/**
	 * The form fields that the order posts, kept as a set because posted() splits the body on &
	 * and field order is not checked.
	 */
	private static final Set<String> ORDER_FORM = Set.of("order_id=o-1", "product_id=gem", "amount=5");
	private PayServer server;
	private Activity activity;
	private final PayRecorder callback = new PayRecorder();

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		// The pay page URL is built from this authority, as the first test checks against
		// server.port().
		System.setProperty("server.authority", "127.0.0.1:" + server.port());
		SdkTestSupport.startSdk();
		// Cleared so that no payable built for an earlier test is reused with this test's SDK
		// start.
		PayManager.gateWayPay = null;
		PayManager.operPay = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PayRecorder signIn = new PayRecorder();
		// Login shows the login page. Its bridge then reports success with token tok and open id
		// open-1, which makes Ann the current user that pay requires.
		AuthManager.getAuthable().login(activity, null, signIn);
		((AuthJavaScriptInterface) WebPages.bridge("apusLogin")).onSuccess("tok", "open-1", "Ann", null, null, "f", null, "annie", "NZ", 1);
		// Wait for the login outcome before any test calls pay.
		SdkTestSupport.waitFor(() -> signIn.outcomes() > 0);
	}

	@After
	public void stop() {
		// Cleared so that a later test does not pick up this server's port.
		System.clearProperty("server.authority");
		server.stop();
	}

	private static Bundle order() {
		Bundle order = new Bundle();
		order.putString("order_id", "o-1");
		order.putString("product_id", "gem");
		order.putString("amount", "5");
		return order;
	}

	private static PostingWebView page() {
		// The shadow of the web view in the dialog shown last, which after a pay call is the pay
		// page.
		return Shadow.extract(WebPages.webView(WebPages.shown()));
	}

	private static Set<String> posted() {
		// Splits the posted body on & into name=value pairs and compares them as posted, without
		// URL-decoding.
		return Set.of(new String(page().data, StandardCharsets.UTF_8).split("&"));
	}

	private static PayJavaScriptInterface bridge() {
		return (PayJavaScriptInterface) WebPages.bridge("apusPay");
	}

	private static PayRecorder orderInfo(String orderId) {
		PayRecorder answer = new PayRecorder();
		PayManager.getPayable().getOrderInfo(orderId, answer);
		// getOrderInfo answers from the pay server, so wait for one outcome before reading it.
		SdkTestSupport.waitFor(() -> answer.outcomes() > 0);
		return answer;
	}

	@Test
	public void payPostsTheOrderToThePageAndItsSuccessReachesTheAppOnce() throws Exception {
		IabPay pay = (IabPay) PayManager.getPayable();
		pay.pay(activity, order(), callback);
		assertEquals("http://127.0.0.1:" + server.port() + "/apus/pay", page().url);
		assertEquals(ORDER_FORM, posted());
		assertEquals("gem", pay.getPayItem());
		// The page reports code 0 with status TRADE_SUCCESS for o-1, and the SDK passes that
		// status through as the callback's status message.
		bridge().onSuccess(0, "TRADE_SUCCESS", "o-1");
		assertEquals(1, callback.outcomes());
		assertEquals("TRADE_SUCCESS", callback.result().getStatusMessage());
		// The pay item is held only while a payment is open, so it is null once the success
		// arrives.
		assertNull(pay.getPayItem());
		assertFalse(WebPages.shown().isShowing());
	}

	@Test
	public void thePagesTopupFailureAndCloseReachTheApp() throws Exception {
		Payable pay = PayManager.getPayable();
		pay.pay(activity, order(), callback);
		bridge().onTopup(0, "TOPUP", "100");
		// Each pay call shows a new page, so bridge() here reaches the page of the latest call.
		pay.pay(activity, order(), callback);
		bridge().onFailure(PayCode.CODE_ORDER_CREATE_FAILURE, PayCode.ORDER_CREATE_FAILURE);
		pay.pay(activity, order(), callback);
		bridge().onCancel();
		// Wait until the cancel has been counted as an abort before reading any results.
		SdkTestSupport.waitFor(() -> callback.aborts == 1);
		assertEquals("100", callback.topups.get(0).getData());
		assertEquals(Arrays.asList(PayCode.CODE_ORDER_CREATE_FAILURE), callback.failures);
		assertEquals(2, callback.outcomes());
		assertNull(((IabPay) pay).getPayItem());
	}

	@Test
	public void payWithAJsonStringPostsTheSameValues() throws Exception {
		// The JSON gives amount as a number, yet the posted form still reads amount=5, the same
		// set as the Bundle order gives.
		PayManager.getPayable().pay(activity, "{\"order_id\":\"o-1\",\"product_id\":\"gem\",\"amount\":5}", callback);
		assertEquals(ORDER_FORM, posted());
		bridge().onSuccess(0, "TRADE_SUCCESS", "o-1");
		assertEquals(1, callback.successes.size());
	}

	@Test
	public void theOperatorPaysTheSameWayAndAnUnknownTypeHasNoPayable() throws Exception {
		// A config of type PAY_OPERATOR with no public key gives an OperatorPay, which uses the
		// same page and bridge.
		Payable operator = PayManager.getPayable(new PaySupport.Config("PAY_OPERATOR", null));
		assertTrue(operator instanceof OperatorPay);
		operator.pay(activity, order(), callback);
		assertEquals(ORDER_FORM, posted());
		bridge().onSuccess(0, "TRADE_SUCCESS", "o-1");
		assertEquals(1, callback.successes.size());
		// A type that getPayable does not know gives null, not a default payable.
		assertNull(PayManager.getPayable(new PaySupport.Config("PAY_BY_PIGEON", null)));
	}

	@Test
	public void getOrderInfoAnswersTheOrdersStateFromThePayServer() throws Exception {
		PayManager.getPayable().pay(activity, order(), callback);
		// The web view's part: posting the form to the server.
		HttpURLConnection post = (HttpURLConnection) new URL(page().url).openConnection();
		post.setDoOutput(true);
		// Posting the captured body registers order o-1 with the server, which is then reported as
		// waiting for the buyer to pay.
		post.getOutputStream().write(page().data);
		assertEquals(200, post.getResponseCode());
		assertEquals(PayCode.WAIT_BUYER_PAY, orderInfo("o-1").result().getStatusMessage());
		// markPaid changes the server's state for o-1, so the next lookup reports TRADE_SUCCESS.
		server.markPaid("o-1");
		assertEquals(PayCode.TRADE_SUCCESS, orderInfo("o-1").result().getStatusMessage());
		// An order the server never received fails with CODE_ORDER_RETRIEVE_FAILURE.
		assertEquals(Arrays.asList(PayCode.CODE_ORDER_RETRIEVE_FAILURE), orderInfo("o-9").failures);
	}

	@Test
	public void initAndQueryInventoryAnswerAnEmptyInventory() {
		IabPay pay = (IabPay) PayManager.getPayable();
		InventoryRecorder init = new InventoryRecorder();
		InventoryRecorder query = new InventoryRecorder();
		// Both recorders are read right after these calls without any wait, so both answers must
		// arrive before the calls return.
		pay.initAsync(activity, Arrays.asList("gem"), init, null, null);
		pay.queryInventoryAsync(true, Arrays.asList("gem"), query);
		for (InventoryRecorder answer : Arrays.asList(init, query)) {
			// The inventory is empty: it has no purchases and no details for gem, even though gem
			// was asked for.
			assertTrue(answer.result.isSuccess());
			assertTrue(answer.fulfilled.getAllPurchases().isEmpty());
			assertNull(answer.fulfilled.getSku("gem"));
		}
	}

	@Test
	public void aSignedOutUserGetsNoPayPageAndTheFailureOnce() throws Exception {
		// With no current user, pay fails at once with code -2 instead of showing the pay page.
		AuthManager.setCurrentUser(null);
		PayManager.getPayable().pay(activity, order(), callback);
		// The last shown dialog is still the login page from setup, so the check is on its type,
		// not on null.
		assertFalse(WebPages.shown() instanceof PayWebPage);
		assertEquals(Arrays.asList(-2), callback.failures);
		assertEquals(1, callback.outcomes());
	}

	@Test
	public void thePayPageLoadsOnlyTheServersLinks() throws Exception {
		PayManager.getPayable().pay(activity, order(), callback);
		WebView view = WebPages.webView(WebPages.shown());
		// A link under the pay URL on the same server.
		String receipt = page().url + "/receipt";
		// A link off the pay server is not loaded, so no URL is recorded, while the receipt link
		// under the page URL is loaded.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.localhost/x");
		assertNull(shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, receipt);
		assertEquals(receipt, shadowOf(view).getLastLoadedUrl());
	}
}
