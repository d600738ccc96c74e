/*
 * Copies user fields both ways between the SDK's UserProfile and the IM SDK's
 * ApusAccountManager.Account, and overlays the user server's JSON data on a profile.
 * completeProfile reads the application context from TelneVelSdk, so init must have run first.
 */
package com.telnevel.sdk.auth;

import com.apusapps.sdk.im.api.account.ApusAccountManager;
import com.telnevel.sdk.SdkConstants;
import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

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
        // Nine fields are copied across. typeId and userOrigin have no counterpart in the account
        // and are not copied.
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

    /** The IM SDK's account as a profile. */
    public static UserProfile createProfile(ApusAccountManager.Account account) {
        // The returned profile's typeId and userOrigin stay 0.
        UserProfile profile = new UserProfile();
        profile.setOpenId(account.mOpenId);
        profile.setToken(account.mToken);
        profile.setName(account.mName);
        profile.setNickName(account.mNickName);
        profile.setAvatar(account.mAvatar);
        profile.setEmail(account.mEmail);
        profile.setGender(account.mGender);
        profile.setMobile(account.mMobile);
        profile.setArea(account.mArea);
        return profile;
    }

    /** Sets the values that the user server's data holds over the profile's. */
    public static void applyUserData(UserProfile profile, String dataJson) {
        try {
            // A dataJson that isn't a JSON object fails here. The JSONException is rethrown
            // unchecked as IllegalArgumentException, so callers need not catch a checked
            // exception.
            JSONObject data = new JSONObject(dataJson);
            // A field keeps the profile's current value when its key is missing from the data. For
            // example, data holding only the nickname key changes the nickname and leaves gender,
            // avatar, mobile and email as they were.
            profile.setNickName(data.optString(SdkConstants.NICKNAME, profile.getNickName()));
            profile.setGender(data.optString(SdkConstants.SEX, profile.getGender()));
            profile.setAvatar(data.optString(SdkConstants.UPIC, profile.getAvatar()));
            profile.setMobile(data.optString(SdkConstants.MOBILE, profile.getMobile()));
            profile.setEmail(data.optString(SdkConstants.EMAIL, profile.getEmail()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
