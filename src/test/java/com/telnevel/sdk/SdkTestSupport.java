/*
 * Gives every test the same start: a fixed InitConfig, a Recorder callback, a reset of the SDK's
 * singleton and a wait loop. startSdk ties them together. It resets the singleton, calls init with
 * the host config and a Recorder, then runs waitFor until the Recorder has heard something.
 * Callbacks that the SDK posts to the main looper run when waitFor idles that looper, so every
 * assertion on a callback comes after a wait.
 */
package com.telnevel.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the host's InitConfig, a callback that records what it hears, the SDK's
 * start, and a wait that runs the main looper.
 */
public final class SdkTestSupport {

	private SdkTestSupport() {
	}

	/**
	 * Fixed answers for every field; the SDK tests read them back from its config and pay config.
	 */
	public static final class HostInitConfig implements InitConfig {
		public String getAppKey() { return "app-key"; }
		public String getPublicKey() { return "public-key"; }
		public String getAppId() { return "app-1"; }
		public String getApusAppSource() { return "host"; }
		public String getApusImId() { return "im-1"; }
		public boolean isSupportTopup() { return true; }
	}

	/** Records each outcome and whether it came on the main thread. */
	public static class Recorder implements ICallBack {
		public final List<Object> successes = new ArrayList<>();
		public final List<Integer> failures = new ArrayList<>();
		public final List<String> failureMessages = new ArrayList<>();
		public int aborts;
		/**
		 * Sticky: once any callback arrives off the main thread, it stays true for the rest of the
		 * test.
		 */
		public boolean offMainThread;

		public void onSuccess(Object data) {
			note();
			successes.add(data);
		}

		public void onAbort() {
			note();
			aborts++;
		}

		public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
			note();
			failures.add(errorCode);
			failureMessages.add(errorMessage);
		}

		/**
		 * Counts callbacks of every kind, so waiting for this to grow catches the first answer
		 * whatever it is.
		 */
		public int outcomes() {
			return successes.size() + failures.size() + aborts;
		}

		/**
		 * Takes the first success and throws when there is none or it is not a CallBackResult.
		 */
		public CallBackResult result() {
			return (CallBackResult) successes.get(0);
		}

		private void note() {
			offMainThread |= Looper.myLooper() != Looper.getMainLooper();
		}
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs the work that background threads have posted to the main looper, and the
			// condition is checked after each such run. A condition that is already true returns
			// without sleeping, which makes waitFor(() -> true) a single drain of the looper.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Forgets the SDK's singleton, as a new process would. */
	public static void resetSdk() {
		try {
			Field field = TelneVelSdk.class.getDeclaredField("instance");
			field.setAccessible(true);
			// The field is static, so the null target is ignored and the next getInstance builds a
			// fresh SDK; this relies on the field being named instance.
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the SDK as a host app does and waits for its success. */
	public static Recorder startSdk() {
		resetSdk();
		Recorder callback = new Recorder();
		TelneVelSdk.getInstance().init(RuntimeEnvironment.getApplication(), new HostInitConfig(), callback);
		waitFor(() -> callback.outcomes() > 0);
		// Requires that the first answer is exactly one success, and shows the failure messages
		// otherwise.
		assertTrue("init failed: " + callback.failureMessages, callback.successes.size() == 1);
		return callback;
	}
}
