/*
 * Checks the SDK's init. A first start registers a client id through the engine, and a later start
 * reuses the stored id. The host's manifest meta-data reaches the config. The timeout task and the
 * engine callback's failure path are also covered. The lower tests construct InitTimeoutTask and
 * GuruCallBack directly, so their outcomes arrive without a real registration.
 */
package com.telnevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telnevel.sdk.guru.BoosterGuruLibOperator;
import com.telnevel.sdk.guru.BoosterGuruUiUtilities;
import com.telnevel.sdk.guru.RegisterFinishedReceiver;
import com.telnevel.sdk.pay.PayConfig;
import com.telnevel.sdk.SdkTestSupport.Recorder;

import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TelneVelSdkTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void initRegistersThroughTheEngineAndReportsTheClientIdOnce() {
		Recorder callback = SdkTestSupport.startSdk();
		TelneVelSdk sdk = TelneVelSdk.getInstance();
		String id = callback.result().getData();

		// Drains the main looper once more, so a late second report from the receiver or the
		// operator would be counted.
		SdkTestSupport.waitFor(() -> true);
		assertEquals("the receiver and the operator both report, init succeeds once", 1, callback.outcomes());
		assertFalse(callback.offMainThread);
		assertNotNull(id);
		// The id is also kept in the app's private preferences, which lets a later init answer at
		// once.
		assertEquals(id, app.getSharedPreferences("telneVel", Context.MODE_PRIVATE).getString("telneVel.clientId", null));
		assertTrue(shadowOf(app).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver instanceof RegisterFinishedReceiver));

		SdkConfig config = sdk.getConfig();
		assertEquals(id, config.getClientId());
		assertEquals("app-1", config.getAppId());
		assertEquals("im-1", config.getApusImId());
		assertEquals("app-key", config.getAppKey());
		assertEquals(SdkConstants.PAY_TYPE_DEFAULT, config.getPayType());
		PayConfig payConfig = sdk.getPayConfig();
		// The app key from InitConfig becomes the pay config's secret value.
		assertEquals("app-key", payConfig.getSecretValue());
		assertEquals("public-key", payConfig.getPublicKey());
		assertTrue(payConfig.isSupportTopup());
	}

	@Test
	public void aStoredClientIdMakesInitSucceedAtOnce() {
		// Both starts run in one test, so the preferences written by the first survive the
		// singleton reset and the second init answers the same id.
		String id = SdkTestSupport.startSdk().result().getData();
		Recorder second = SdkTestSupport.startSdk();
		assertEquals(id, second.result().getData());
		assertEquals(id, TelneVelSdk.getInstance().getConfig().getClientId());
	}

	@Test
	public void theHostsDeclaredPayTypeAndAutoConsumeReachTheConfig() {
		Bundle meta = new Bundle();
		meta.putString(SdkConstants.PAY_TYPE, SdkConstants.PAY_TYPE_GOOGLE_IAB);
		meta.putBoolean(SdkConstants.AUTO_CONSUME, true);
		// Put in place before startSdk, so that init can read the pay type and auto-consume flag
		// as it runs.
		app.getApplicationInfo().metaData = meta;
		SdkTestSupport.startSdk();
		SdkConfig config = TelneVelSdk.getInstance().getConfig();
		assertTrue(config.isGoogleIab());
		assertTrue(config.isAutoConsume());
		assertEquals(SdkConstants.PAY_TYPE_GOOGLE_IAB, TelneVelSdk.getInstance().getPayConfig().getPayType());
	}

	@Test
	public void theTimerFailsInitWithTheTimeoutWhenNoClientIdIsKnown() {
		SdkTestSupport.resetSdk();
		TelneVelSdk sdk = TelneVelSdk.getInstance();
		// The task is run in place instead of being scheduled; it needs the context and reads
		// clientId, both set here on package-visible fields.
		sdk.applicationContext = app;
		Recorder callback = new Recorder();
		// With no client id known, the task reports the timeout failure, -22 as asserted below.
		new TelneVelSdk.InitTimeoutTask(sdk, callback, new Timer()).run();
		SdkTestSupport.waitFor(() -> callback.outcomes() > 0);
		assertEquals(Integer.valueOf(-22), callback.failures.get(0));

		Recorder registered = new Recorder();
		sdk.clientId = "known";
		// Once a client id is set, the same task reports nothing at all.
		new TelneVelSdk.InitTimeoutTask(sdk, registered, new Timer()).run();
		SdkTestSupport.waitFor(() -> true);
		assertEquals(0, registered.outcomes());
	}

	@Test
	public void aNonZeroEngineResultFailsInitWithMinusOne() {
		SdkTestSupport.resetSdk();
		Recorder callback = new Recorder();
		// Any non-zero engine code, here 3, becomes failure -1 with the message prefix checked
		// below.
		new TelneVelSdk.GuruCallBack(TelneVelSdk.getInstance(), callback).onSuccess(new CallBackResult(3, "refused", "{}"));
		SdkTestSupport.waitFor(() -> callback.outcomes() > 0);
		assertEquals(Integer.valueOf(-1), callback.failures.get(0));
		assertTrue(callback.failureMessages.get(0).startsWith("Sdk Init failed: "));
	}

	@Test
	public void theUpgradeUrlComesFromTheSettingsFile() {
		SdkTestSupport.startSdk();
		BoosterGuruLibOperator operator = new BoosterGuruLibOperator(app, null, null);
		String url = operator.getUpgradeUrl();
		// The settings file offers two upgrade hosts, and either may be chosen.
		assertTrue(url, url.equals("https://upgrade1.localhost/v1/upgrade") || url.equals("https://upgrade2.localhost/v1/upgrade"));
	}

	@Test
	public void theUiUtilitiesShowTheToast() {
		new BoosterGuruUiUtilities().showToast(app, "registered");
		assertEquals("registered", ShadowToast.getTextOfLatestToast());
	}
}
