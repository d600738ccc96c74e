/*
 * Stand-in for the IM SDK's account manager (the outside IM SDK is not shipped with the SDK): it
 * keeps the current account in the app's SharedPreferences.
 */
package com.apusapps.sdk.im.api.account;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApusAccountManager {
    private static final String STORE_NAME = "im_account";
    private static final String CURRENT = "current";

    private ApusAccountManager() {
    }

    public static void setCurrentAccount(Context context, Account account) {
        JSONObject json = new JSONObject();
        try {
            json.put("openId", account.mOpenId).put("token", account.mToken).put("name", account.mName)
                    .put("nickName", account.mNickName).put("avatar", account.mAvatar).put("email", account.mEmail)
                    .put("gender", account.mGender).put("mobile", account.mMobile).put("area", account.mArea);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit().putString(CURRENT, json.toString()).commit();
    }

    public static class Account {
        public String mOpenId;
        public String mToken;
        public String mName;
        public String mNickName;
        public String mAvatar;
        public String mEmail;
        public String mGender;
        public String mMobile;
        public String mArea;

        /** The signed-in account, or null when there is none. */
        public static Account getCurrentAccount(Context context) {
            String stored = context.getApplicationContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).getString(CURRENT, null);
            if (stored == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(stored);
                Account account = new Account();
                account.mOpenId = json.optString("openId", null);
                account.mToken = json.optString("token", null);
                account.mName = json.optString("name", null);
                account.mNickName = json.optString("nickName", null);
                account.mAvatar = json.optString("avatar", null);
                account.mEmail = json.optString("email", null);
                account.mGender = json.optString("gender", null);
                account.mMobile = json.optString("mobile", null);
                account.mArea = json.optString("area", null);
                return account;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
