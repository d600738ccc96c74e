package com.telnevel.sdk.auth;

import com.apusapps.sdk.im.api.account.ApusAccountManager;
import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.UserProfile;

/**
 * Joins the SDK's user to the IM SDK's account.
 */
public final class UserProfileHelper {

    private UserProfileHelper() {
    }

    /**
     * Makes the signed-in user the IM SDK's current account, so the user info calls act for that
     * user. Runs off the main thread.
     */
    public static void completeProfile(UserProfile profile) {
        ApusAccountManager.Account account = new ApusAccountManager.Account();
        account.mOpenId = profile.getOpenId();
        account.mToken = profile.getToken();
        account.mName = profile.getName();
        account.mNickName = profile.getNickName();
        account.mAvatar = profile.getAvatar();
        account.mEmail = profile.getEmail();
        account.mGender = profile.getGender();
        account.mMobile = profile.getMobile();
        account.mArea = profile.getArea();
        ApusAccountManager.setCurrentAccount(TelneVelSdk.getInstance().getApplicationContext(), account);
    }
}
