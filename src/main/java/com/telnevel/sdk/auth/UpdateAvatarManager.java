/*
 * Turns an image file into a square PNG and sends it through UserApi.uploadAvatar, then translates
 * the IM SDK's response into ICallBack calls. A file that can't be read and a network error both
 * report STATUS_USRE_INFO_UPDATE_AVATAR_FAILURE. An error code from the server is passed on
 * unchanged.
 */
package com.telnevel.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.apusapps.sdk.im.api.user.UserApi;
import com.apusapps.sdk.im.responses.user.UpdateInfoResponse;
import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.SdkStatusCode;
import com.telnevel.sdk.util.Utility;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Crops an image to a centred square and uploads it through the IM SDK as the user's avatar.
 */
public class UpdateAvatarManager {
    private final Context context;

    public UpdateAvatarManager(Context context) {
        this.context = context;
    }

    /** Answers the user server's data, whose "upic" is the avatar's new address. */
    public void uploadAndCrop(String imagePath, final ICallBack<CallBackResult> back) {
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        // decodeFile returns null for a missing or undecodable file; that case is reported at once
        // and nothing is uploaded.
        if (image == null) {
            back.onFailure(null, SdkStatusCode.STATUS_USRE_INFO_UPDATE_AVATAR_FAILURE, "Cannot read image " + imagePath);
            return;
        }
        int side = Math.min(image.getWidth(), image.getHeight());
        // Centre crop: an 800x600 image gives side 600 and offsets (100, 0), which keeps the
        // middle 600x600.
        Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        square.compress(Bitmap.CompressFormat.PNG, 100, png);
        new UserApi(context).uploadAvatar(png.toByteArray(), new UpdateInfoResponse(context) {
            @Override
            public void onSuccess(int errorCode, String errorMsg, JSONObject result, Bundle extras) {
                if (errorCode == 0) {
                    // Only errorCode 0 counts as success, and the result's "data" field becomes
                    // the CallBackResult data.
                    back.onSuccess(new CallBackResult(errorCode, errorMsg, Utility.getJSonFieldString(result, "data")));
                } else {
                    back.onFailure(null, errorCode, errorMsg);
                }
            }

            @Override
            public void onError(Exception e) {
                back.onFailure(e, SdkStatusCode.STATUS_USRE_INFO_UPDATE_AVATAR_FAILURE, "Failed to upload the avatar.");
            }
        });
    }
}
