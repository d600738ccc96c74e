/*
 * Stand-in for the IM SDK's UserApi and the user server behind it (the outside IM SDK is not
 * shipped with the SDK): it keeps each account's info and extra info in the app's
 * SharedPreferences and its avatar in the app's files, and answers {"data": ...} at once; with
 * no current account it answers an error.
 */
package com.apusapps.sdk.im.api.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.apusapps.sdk.im.api.account.ApusAccountManager.Account;
import com.apusapps.sdk.im.responses.ImResponse;
import com.apusapps.sdk.im.responses.user.UpdateExtraInfoResponse;
import com.apusapps.sdk.im.responses.user.UpdateInfoResponse;
import com.apusapps.sdk.im.responses.user.UserExtraInfoResponse;
import com.apusapps.sdk.im.responses.user.UserInfoResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    private final Context context;

    public UserApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public void getUserInfo(UserInfoResponse response) {
        answer("info.", null, response);
    }

    public void updateUserInfo(Map<String, String> info, UpdateInfoResponse response) {
        answer("info.", info, response);
    }

    public void getUserExtraInfo(UserExtraInfoResponse response) {
        answer("ext.", null, response);
    }

    public void updateUserExtraInfo(Map<String, String> info, UpdateExtraInfoResponse response) {
        answer("ext.", info, response);
    }

    /** Keeps the image as the account's avatar and sets its address as the info's "upic". */
    public void uploadAvatar(byte[] image, UpdateInfoResponse response) {
        Account account = current(response);
        if (account == null) {
            return;
        }
        File file = new File(context.getFilesDir(), "avatar-" + account.mOpenId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        } catch (IOException e) {
            response.onError(e);
            return;
        }
        answer("info.", Collections.singletonMap("upic", Uri.fromFile(file).toString()), response);
    }

    private Account current(ImResponse response) {
        Account account = Account.getCurrentAccount(context);
        if (account == null) {
            response.onError(new IllegalStateException("No current account"));
        }
        return account;
    }

    private void answer(String kind, Map<String, String> update, ImResponse response) {
        Account account = current(response);
        if (account == null) {
            return;
        }
        SharedPreferences server = context.getSharedPreferences("im_user_server", Context.MODE_PRIVATE);
        String key = kind + account.mOpenId;
        JSONObject answer;
        try {
            JSONObject data = new JSONObject(server.getString(key, "{}"));
            if (update != null) {
                for (Map.Entry<String, String> entry : update.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
                server.edit().putString(key, data.toString()).commit();
            }
            answer = new JSONObject().put("data", data);
        } catch (JSONException e) {
            response.onError(e);
            return;
        }
        response.onSuccess(0, "ok", answer, null);
    }
}
