/*
 * Bridges the login page's JavaScript to the SDK. onSuccess copies the page's fields into a
 * UserProfile tagged with the APUS origin and runs a UserProfileTask. That task completes the
 * profile off the main thread, stores it in AuthManager and then calls onUserProfileComplete here.
 * That method queues the caller's onSuccess on the main looper and dismisses the dialog, so the
 * dialog closes before the callback runs. onFailuer and onLogoutSuccess report straight to the
 * callback and close the dialog too.
 */
package com.telnevel.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.telnevel.sdk.SdkConstants;
import com.telnevel.sdk.UserProfile;
import com.telnevel.sdk.web.JsInterface;
import com.telnevel.sdk.web.WebDialog;

public class AuthJavaScriptInterface
    extends JsInterface
    implements UserProfileTask.UserProfileCallback {

    AuthCompleteListener authCompleteListener;

    AuthJavaScriptInterface(WebDialog webDialog, AuthCallBack callback
            , AuthCompleteListener authCompleteListener) {
        super(webDialog, callback);
        this.authCompleteListener = authCompleteListener;
    }

    /**
     * Called by page script on the WebView's bridge thread, not the main thread.
     */
    @JavascriptInterface
    public void onSuccess(String token,
                          String openId, String name, String avatar, String email,
                          String gender, String mobile, String nickName,
                          String area, int typeId) {
        final UserProfile p = new UserProfile();
        p.setOpenId(openId);
        p.setName(name);
        p.setAvatar(avatar);
        p.setEmail(email);
        p.setGender(gender);
        p.setMobile(mobile);
        p.setNickName(nickName);
        p.setArea(area);
        p.setTypeId(typeId);
        p.setToken(token);
        p.setUserOrigin(SdkConstants.USER_ORIGIN_APUS);
        UserProfileTask userProfileTask = new UserProfileTask();
        userProfileTask.setListener(this);
        userProfileTask.execute(p);
    }

    @JavascriptInterface
    public void onFailuer(String token,int errorCode,String msg) {
        if (callback != null) {
            callback.onFailure(null,errorCode,msg);
        }
        webDialog.dismiss();
    }

    /**
     * Needs the callback to be an AuthCallBack; it is told first, then the stored user is cleared.
     */
    @JavascriptInterface
    public void onLogoutSuccess() {
        ((AuthCallBack)callback).onLogout();
        AuthManager.setCurrentUser(null);
        webDialog.dismiss();
    }

    Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void onUserProfileComplete(final UserProfile profile) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(profile);
                }
            });
        }
        webDialog.dismiss();
    }
}
