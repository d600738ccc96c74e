/*
 * Checks both push adapters, Wasp and IM, against the PushServer test server. Binding fetches and
 * stores a registration id that the server ties to the SDK's client id, sync pulls the client's
 * messages into a local box as unread, and unbinding drops the id. Each test starts the SDK
 * afresh, takes the client id from the start result and gets the adapter for the current type.
 * forget resets the SDK and the static init flags around every test. run hands the app and a
 * Recorder to one adapter call, waits for its outcome and checks that the answer came on the main
 * thread.
 */
package com.telnevel.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.SdkTestSupport;
import com.telnevel.sdk.SdkTestSupport.Recorder;
import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.push.im.ImPushMessage;
import com.wasp.sdk.push.mgr.PushGcmConnectionManager;
import com.wasp.sdk.push.server.PushServer;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test runs for the Wasp adapter and for the IM adapter. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PushAdapterTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The adapter type under test, one of the two values listed by types().
	 */
	private final int type;
	/**
	 * The client id from the SDK start result: messages are sent to it, and the server maps it to
	 * the bound id.
	 */
	private String clientId;

	public PushAdapterTest(int type) {
		this.type = type;
	}

	@ParameterizedRobolectricTestRunner.Parameters(name = "type {0}")
	public static List<Object[]> types() {
		return Arrays.asList(new Object[] {PushAdapter.TYPE_WASP_PUSH}, new Object[] {PushAdapter.TYPE_IM_PUSH});
	}

	private PushAdapter start() {
		// The data of startSdk's result is the client id.
		clientId = SdkTestSupport.startSdk().result().getData();
		return PushAdapterManager.getPushAdapter(app, type);
	}

	/** No started SDK or adapter crosses tests: each is bound to its test's main looper and app. */
	@Before
	@After
	public void forget() {
		SdkTestSupport.resetSdk();
		// Without this reset the adapter manager would treat the push SDKs as already initialized
		// by an earlier test's app.
		PushAdapterManager.pushSdkInitialized = PushAdapterManager.imPushSdkInitialized = false;
	}

	private Recorder run(BiConsumer<Context, ICallBack> job) {
		Recorder callback = new Recorder();
		job.accept(app, callback);
		SdkTestSupport.waitFor(() -> callback.outcomes() > 0);
		// Answers must arrive on the main thread.
		assertFalse(callback.offMainThread);
		return callback;
	}

	private String storedId() {
		// The registration id kept locally under the SDK build, or null when none is stored.
		return PushGcmConnectionManager.getRegistrationIdLocal(app, TelneVelSdk.getInstance().getConfig().getBuild());
	}

	@Test
	public void bindFetchesAndKeepsAnIdThatTheServerBindsToTheClient() {
		PushAdapter adapter = start();
		// A fresh app has no stored id, so the bind must fetch one.
		assertNull(storedId());

		Recorder callback = run(adapter::bindPushConnection);
		assertEquals(0, callback.result().getStatusCode());
		String id = storedId();
		assertNotNull(id);
		// The callback's data is the same id that was stored.
		assertEquals(id, callback.result().getData());
		PushServer.send(clientId, "alice", "hello");
		// A message sent to the client id is queued for the bound id and stays addressed to the
		// client.
		assertEquals(clientId, PushServer.take(id).get(0).mTo);
	}

	@Test
	public void syncBringsTheClientsMessagesUnreadUntilMarkedRead() {
		PushAdapter adapter = start();
		run(adapter::bindPushConnection);
		long sent = System.currentTimeMillis();
		PushServer.send(clientId, "alice", "hello");
		PushServer.send(clientId, "bob", "again");

		// Sync moves both messages from the server into the local box as unread, in the order they
		// were sent.
		adapter.syncAllMessageFromServer(app);
		assertEquals(2, adapter.getUnreadMessageCountFromLocal(app));
		List<ImPushMessage> unread = adapter.getAllUnreadMessage(app);
		ImPushMessage first = unread.get(0);
		assertEquals("hello", first.getBody());
		assertEquals("alice", first.getFrom());
		assertEquals(clientId, first.getTo());
		// The remote time is stamped when the message is sent and the local time when it is
		// synced, so neither comes before the send.
		assertTrue(first.getRemoteTime() >= sent && first.getLocalTime() >= first.getRemoteTime());
		assertEquals("again", unread.get(1).getBody());

		// Only hello is marked read, so bob's message stays unread.
		adapter.markMessagesRead(app, unread.subList(0, 1));
		assertEquals(1, adapter.getUnreadMessageCountFromLocal(app));
		assertEquals("bob", ((ImPushMessage) adapter.getAllUnreadMessage(app).get(0)).getFrom());
	}

	@Test
	public void unbindHasTheServerUnbindTheId() {
		PushAdapter adapter = start();
		run(adapter::bindPushConnection);
		String id = storedId();

		assertEquals(0, run(adapter::unbindPushConnection).result().getStatusCode());
		PushServer.send(clientId, "alice", "hello");
		// After the unbind, the old id no longer receives the client's messages.
		assertTrue(PushServer.take(id).isEmpty());
	}

	@Test
	public void aKeptIdIsReusedAndAnUnboundOneIsDiscarded() {
		PushAdapter adapter = start();
		// No adapter exists for type 2.
		assertNull(PushAdapterManager.getPushAdapter(app, 2));
		run(adapter::bindPushConnection);
		String id = storedId();
		// A second bind reuses the stored id instead of fetching a new one.
		run(adapter::bindPushConnection);
		assertEquals(id, storedId());
		adapter.syncAllMessageFromServer(app);
		// Binding alone gives the server no messages, so sync finds none.
		assertEquals("nothing was given to the server", 0, adapter.getUnreadMessageCountFromLocal(app));

		run(adapter::unbindPushConnection);
		// The unbind also removes the stored id.
		assertNull(storedId());
		PushServer.send(clientId, "alice", "hello");
		adapter.syncAllMessageFromServer(app);
		assertEquals("unbound", 0, adapter.getUnreadMessageCountFromLocal(app));
		// Rebinding fetches a new id, and the message the server held for the client while it was
		// unbound is then delivered on sync.
		run(adapter::bindPushConnection);
		assertNotEquals(id, storedId());
		adapter.syncAllMessageFromServer(app);
		assertEquals("kept for the client until bound again", 1, adapter.getUnreadMessageCountFromLocal(app));
	}

	@Test
	public void theServerRefusingABindOrUnbindReportsMinusOne() {
		PushAdapter adapter = start();
		// An unbind with nothing bound is refused by the server and reported as failure code -1.
		assertEquals(-1, (int) run(adapter::unbindPushConnection).failures.get(0));

		String build = TelneVelSdk.getInstance().getConfig().getBuild();
		// With an id already stored, bind skips the fetch and offers this id, which the server
		// never issued and so refuses.
		PushGcmConnectionManager.storeRegistrationIdLocal(app, "never-issued", build);
		assertEquals(-1, (int) run(adapter::bindPushConnection).failures.get(0));
		assertEquals("a stored id is not fetched again", "never-issued", storedId());
	}
}
