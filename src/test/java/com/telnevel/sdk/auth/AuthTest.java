/*
 * Checks sign-in, sign-out and the login and profile web pages. Each test starts the SDK, clears
 * the current user and builds an activity. The test then plays the page by calling the JavaScript
 * bridge the SDK registered, fetched through WebPages.bridge, as the page's script would. Outcomes
 * reach an AuthRecorder, which adds a logout count to the shared Recorder.
 */
package com.telnevel.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.apusapps.sdk.im.api.account.ApusAccountManager;
import com.telnevel.sdk.SdkTestSupport;
import com.telnevel.sdk.SdkTestSupport.Recorder;
import com.telnevel.sdk.UserProfile;
import com.telnevel.sdk.internal.ServerConfig;
import com.telnevel.sdk.web.WebDialog;
import com.telnevel.sdk.web.WebPages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

	static class AuthRecorder extends Recorder implements AuthCallBack {
		int logouts;

		public void onLogout() {
			logouts++;
		}
	}

	private Activity activity;
	private final AuthRecorder callback = new AuthRecorder();

	@Before
	public void start() {
		SdkTestSupport.startSdk();
		AuthManager.setCurrentUser(null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void signIn() {
		Bundle bundle = new Bundle();
		bundle.putString("lang", "en");
		AuthManager.getAuthable().login(activity, bundle, callback);
		// The login dialog registers this bridge as it opens, so it can be fetched only after
		// login is called.
		AuthJavaScriptInterface page = (AuthJavaScriptInterface) WebPages.bridge("apusLogin");
		// The page reports a signed-in user; the success is posted to the main looper, hence the
		// wait.
		page.onSuccess("tok", "open-7", "Ann", "http://a/p.png", "ann@example.com", "f", "555", "annie", "NZ", 2);
		SdkTestSupport.waitFor(() -> callback.outcomes() > 0);
	}

	@Test
	public void loginOpensTheLoginPageAndMakesItsAnswerTheCurrentUser() {
		signIn();
		// The lang query comes from the bundle passed to login.
		String loginUrl = ServerConfig.getScheme() + "://" + ServerConfig.getAuthority() + "/apus/login?lang=en";
		assertEquals(loginUrl, shadowOf(WebPages.webView(WebPages.shown())).getLastLoadedUrl());
		UserProfile user = (UserProfile) callback.successes.get(0);
		assertEquals("open-7", user.getOpenId());
		assertEquals("annie", user.getNickName());
		assertEquals(1, user.getUserOrigin());
		assertTrue(user == AuthManager.getCurrentUser());
		// Signing in also sets the current account read through ApusAccountManager.
		assertEquals("open-7", ApusAccountManager.Account.getCurrentAccount(activity).mOpenId);
		assertFalse(WebPages.shown().isShowing());
		assertFalse(callback.offMainThread);
	}

	@Test
	public void aFailureFromTheLoginPageReachesOnFailureAndClosesIt() {
		AuthManager.getAuthable().login(activity, null, callback);
		((AuthJavaScriptInterface) WebPages.bridge("apusLogin")).onFailuer("tok", 401, "bad password");
		// These asserts run with no wait, so the bridge delivers a failure to the callback
		// directly.
		assertEquals(Integer.valueOf(401), callback.failures.get(0));
		assertEquals("bad password", callback.failureMessages.get(0));
		assertFalse(WebPages.shown().isShowing());
		assertNull(AuthManager.getCurrentUser());
	}

	@Test
	public void logoutCallsOnLogoutAndClearsTheUser() {
		signIn();
		AuthManager.getAuthable().logout(activity, null, callback);
		// Logout answers through the looper, so the test waits for both the callback and the
		// cleared user.
		SdkTestSupport.waitFor(() -> callback.logouts == 1 && !AuthManager.hasSignedIn());
	}

	@Test
	public void thePagesLogoutDoesTheSame() {
		signIn();
		// Opening login again while signed in brings up the page whose bridge offers the logout.
		AuthManager.getAuthable().login(activity, null, callback);
		((AuthJavaScriptInterface) WebPages.bridge("apusLogin")).onLogoutSuccess();
		assertEquals(1, callback.logouts);
		assertFalse(AuthManager.hasSignedIn());
		assertFalse(WebPages.shown().isShowing());
	}

	@Test
	public void theProfilePageOpensSignedOutAndReportsItsProfile() {
		// The profile page opens even with no user signed in, and its success signs that user in.
		new ProfileDialog(activity, null, callback).show();
		WebDialog dialog = WebPages.shown();
		assertTrue(dialog.isShowing());
		((ProfileJavaScriptInterface) WebPages.bridge("apusProfile"))
				.onSuccess("tok", "open-8", "Bob", null, null, "m", null, "bobby", null, 1);
		SdkTestSupport.waitFor(() -> callback.outcomes() > 0);
		assertEquals("open-8", AuthManager.getCurrentUser().getOpenId());
		assertTrue(callback.successes.get(0) == AuthManager.getCurrentUser());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theProfilePageLoadsOnlyTheServersLinks() {
		new ProfileDialog(activity, null, callback).show();
		WebView view = WebPages.webView(WebPages.shown());
		String valid = ServerConfig.getScheme() + "://" + ServerConfig.getAuthority() + "/apus/settings";
		// A foreign link is taken over and not loaded, so the page stays on the profile; a link of
		// the configured server is then loaded.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.localhost/x"));
		assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/apus/profile"));
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, valid);
		assertEquals(valid, shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void aPageThatRequiresLoginDoesNotOpenForASignedOutUser() {
		// The override supplies a plain WebView. Pay pages require a user, so show refuses to open
		// with no one signed in and reports -2.
		WebDialog page = new WebDialog(activity, "http://localhost:8080/apus/pay", null, callback) {
			@Override
			protected WebView getWebView() {
				return new WebView(getContext());
			}
		};
		page.show();
		assertFalse(page.isShowing());
		assertEquals(Integer.valueOf(-2), callback.failures.get(0));
		assertTrue(callback.failureMessages.get(0).startsWith("Login required"));
	}
}
