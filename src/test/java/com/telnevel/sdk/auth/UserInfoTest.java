/*
 * Checks the UserInfoManager calls against a signed-in user, and their failure codes without one.
 * Each call goes through call, which waits for the answer on the main looper and asserts that it
 * came on the main thread. result also requires exactly one success and returns its
 * CallBackResult.
 */
package com.telnevel.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.SdkTestSupport;
import com.telnevel.sdk.SdkTestSupport.Recorder;
import com.telnevel.sdk.UserProfile;
import com.telnevel.sdk.web.WebPages;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

	private Activity activity;
	private final UserInfoManager users = UserInfoManager.getInstatnce();

	@Before
	public void start() {
		SdkTestSupport.startSdk();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void signIn() {
		AuthTest.AuthRecorder login = new AuthTest.AuthRecorder();
		// Signs in through the login page's bridge, as AuthTest does, so the calls below have a
		// current user.
		AuthManager.getAuthable().login(activity, null, login);
		((AuthJavaScriptInterface) WebPages.bridge("apusLogin"))
				.onSuccess("tok", "open-7", "Ann", "http://a/p.png", "ann@example.com", "f", "555", "annie", "NZ", 2);
		SdkTestSupport.waitFor(() -> login.outcomes() > 0);
	}

	/** Runs one call, waits for its answer on the main looper and returns the recorder. */
	private Recorder call(Consumer<Recorder> job) {
		Recorder back = new Recorder();
		job.accept(back);
		SdkTestSupport.waitFor(() -> back.outcomes() > 0);
		// Every answer must arrive on the main thread, failures included.
		assertFalse(back.offMainThread);
		return back;
	}

	private CallBackResult result(Consumer<Recorder> job) {
		Recorder back = call(job);
		assertEquals("failed: " + back.failureMessages, 1, back.successes.size());
		return back.result();
	}

	@Test
	public void requestUserInfoAnswersTheUsersProfile() throws Exception {
		signIn();
		CallBackResult info = result(back -> users.requestUserInfo(activity, back));
		UserProfile user = (UserProfile) info.getObj();
		assertEquals("open-7", user.getOpenId());
		assertEquals("annie", user.getNickName());
		// The profile rides in obj, while data holds the JSON text, which is empty here.
		assertEquals("{}", info.getData());
	}

	@Test
	public void updateUserInfoAnswersTheInfoFetchedAgain() throws Exception {
		signIn();
		// Update answers with the info fetched afterwards. Fields not updated, such as the mobile
		// given at sign-in, are therefore still present.
		CallBackResult info = result(back -> users.updateUserInfo(activity, Map.of("nickname", "Annie B", "sex", "m"), back));
		assertEquals("Annie B", new JSONObject(info.getData()).getString("nickname"));
		UserProfile user = (UserProfile) info.getObj();
		assertEquals("Annie B", user.getNickName());
		assertEquals("m", user.getGender());
		assertEquals("555", user.getMobile());
	}

	@Test
	public void extraInfoIsUpdatedAndFetched() throws Exception {
		signIn();
		CallBackResult updated = result(back -> users.updateUserExtInfo(activity, Map.of("level", "3"), back));
		assertEquals("{\"level\":\"3\"}", updated.getData());
		// Extra info carries no profile object; the fetch below must echo the updated JSON.
		assertNull(updated.getObj());
		assertEquals(updated.getData(), result(back -> users.requestUserExtInfo(activity, back)).getData());
	}

	@Test
	public void uploadAvatarCropsTheImageToASquare() throws Exception {
		signIn();
		File image = new File(activity.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// A 40 by 24 image; the crop keeps the shorter side, giving 24 by 24.
			Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CallBackResult answer = result(back -> users.uploadAvatar(activity, Map.of("imagePath", image.getPath()), back));
		String upic = new JSONObject(answer.getData()).getString("upic");
		// upic is a URI whose path names the uploaded file, which can be decoded here.
		Bitmap uploaded = BitmapFactory.decodeFile(Uri.parse(upic).getPath());
		assertEquals(24, uploaded.getWidth());
		assertEquals(24, uploaded.getHeight());
		// The profile fetched afterwards holds the new avatar.
		assertEquals(upic, ((UserProfile) result(back -> users.requestUserInfo(activity, back)).getObj()).getAvatar());
	}

	@Test
	public void withoutAUserEachCallReportsItsOwnCode() {
		// With no one signed in, each call has its own code: -4 to -7, and -9 for the avatar,
		// whose file also does not exist.
		assertEquals(Integer.valueOf(-4), call(back -> users.requestUserInfo(activity, back)).failures.get(0));
		assertEquals(Integer.valueOf(-5), call(back -> users.updateUserInfo(activity, Map.of("sex", "m"), back)).failures.get(0));
		assertEquals(Integer.valueOf(-6), call(back -> users.requestUserExtInfo(activity, back)).failures.get(0));
		assertEquals(Integer.valueOf(-7), call(back -> users.updateUserExtInfo(activity, Map.of("a", "b"), back)).failures.get(0));
		assertEquals(Integer.valueOf(-9), call(back -> users.uploadAvatar(activity, Map.of("imagePath", "/no/such.png"), back)).failures.get(0));
	}
}
