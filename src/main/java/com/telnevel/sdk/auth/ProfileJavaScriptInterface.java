/*
 * Receives the profile page's JavaScript results. onSuccess copies the page's fields into a
 * UserProfile tagged with the APUS origin and runs a UserProfileTask. That task completes the
 * profile in the background, saves it as AuthManager's current user and calls
 * onUserProfileComplete. Unlike the login bridge, that completion calls the callback directly and
 * then dismisses the dialog. It runs on the main thread because AsyncTask delivers its result
 * there.
 */
package com.telnevel.sdk.auth;

import android.webkit.JavascriptInterface;

import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.SdkConstants;
import com.telnevel.sdk.UserProfile;
import com.telnevel.sdk.web.JsInterface;
import com.telnevel.sdk.web.WebDialog;

public class ProfileJavaScriptInterface extends JsInterface implements UserProfileTask.UserProfileCallback {

    ProfileJavaScriptInterface(WebDialog webDialog, ICallBack callback) {
        super(webDialog, callback);
    }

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

    @Override
    public void onUserProfileComplete(UserProfile profile) {
        if (callback != null) {
            callback.onSuccess(profile);
        }
        webDialog.dismiss();
    }

}
