/*
 * Checks Utility's query and JSON helpers and how ServerConfig reads and validates the server
 * address; the ServerConfig tests start the SDK first so it has its settings.
 */
package com.telnevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.telnevel.sdk.exception.ValidationException;
import com.telnevel.sdk.internal.ServerConfig;
import com.telnevel.sdk.util.Utility;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	@Test
	public void parametersBecomeAnEncodedQueryStringOrNothing() {
		assertEquals("", Utility.buildParameters(new Bundle()));
		Bundle bundle = new Bundle();
		bundle.putString("name", "a b&c");
		// Form encoding: the space becomes a plus and the ampersand is escaped so it cannot split
		// the pair, while an empty bundle gives no question mark at all.
		assertEquals("?name=a+b%26c", Utility.buildParameters(bundle));
	}

	@Test
	public void jsonFieldsAreReadAsTextOrNull() throws Exception {
		JSONObject json = new JSONObject("{\"data\":{\"a\":1},\"n\":null}");
		// An object field comes back as its compact JSON text; a JSON null and a null object both
		// give null.
		assertEquals("{\"a\":1}", Utility.getJSonFieldString(json, "data"));
		assertEquals(null, Utility.getJSonFieldString(json, "n"));
		assertEquals(null, Utility.getJSonFieldString(null, "data"));
	}

	@Test
	public void onlyUrlsOfTheConfiguredServerPassValidation() throws Exception {
		SdkTestSupport.startSdk();
		String server = ServerConfig.getScheme() + "://" + ServerConfig.getAuthority();
		ServerConfig.validateUrl(server + "/apus/profile?x=1");
		// Refused in turn: the right authority under https, a foreign host, and null.
		for (String url : new String[] {"https://" + ServerConfig.getAuthority() + "/", "http://elsewhere.localhost/", null}) {
			try {
				ServerConfig.validateUrl(url);
				fail(url);
			} catch (ValidationException expected) {
				// refused
			}
		}
	}

	@Test
	public void aSystemPropertyOverridesTheSettingsFile() {
		SdkTestSupport.startSdk();
		System.setProperty("server.authority", "127.0.0.1:9");
		try {
			assertEquals("127.0.0.1:9", ServerConfig.getAuthority());
		} finally {
			System.clearProperty("server.authority");
		}
		// With the property cleared, the value falls back to the settings file.
		assertEquals("localhost:8080", ServerConfig.getAuthority());
	}
}
