/*
 * Wraps UserApi calls that read and update the user's basic and extended info, plus an avatar
 * upload run on its own thread. Each server reply is split on errorCode: 0 becomes a
 * CallBackResult carrying the reply's "data" string, and any other code becomes a failure with the
 * server's code and message. An exception becomes a failure with an SDK status code. After a
 * successful update, the matching request is run again so the caller receives fresh data rather
 * than the update reply. All delivery to the caller is posted to the main looper through the on...
 * helpers.
 */
package com.telnevel.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.apusapps.sdk.im.api.account.ApusAccountManager;
import com.apusapps.sdk.im.api.user.UserApi;
import com.apusapps.sdk.im.responses.user.UpdateExtraInfoResponse;
import com.apusapps.sdk.im.responses.user.UpdateInfoResponse;
import com.apusapps.sdk.im.responses.user.UserExtraInfoResponse;
import com.apusapps.sdk.im.responses.user.UserInfoResponse;
import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.SdkStatusCode;
import com.telnevel.sdk.UserProfile;
import com.telnevel.sdk.util.Utility;

import java.util.Map;

import org.json.JSONObject;

public class UserInfoManager {
    /**
     * Tag for the Log.e calls in requestUserInfo and updateUserInfo.
     */
    static final String LOG_TAG = "TelneVelSdk.UserInfoManager";
    /**
     * Created on first use by getUserApi and kept for this instance only.
     */
    private UserApi mUserApi;
    /**
     * Returns a new manager each call, so the cached UserApi is not shared between callers.
     */
    public static UserInfoManager getInstatnce(){
        return new UserInfoManager();
    }

    /**
     * On errorCode 0 the result holds the "data" field and a null profile; no UserProfile is built
     * for extended info.
     */
    public void requestUserExtInfo(final Context context, final ICallBack back){
        // Built with the SDK's application context, not the caller's context.
        UserExtraInfoResponse userExtraInfo = new UserExtraInfoResponse(getApplicationContext()) {

            @Override
            public void onError(Exception e) {
                onUserInfoFailure(context, back, e, SdkStatusCode.STATUS_USRE_INFO_GET_EXT_FAILURE, "Failed to load User ext Info.");
            }

            @Override
            public void onSuccess(int errorCode, String errorMsg, JSONObject result, Bundle extras) {
                if(errorCode==0){
                    CallBackResult requestResult = new CallBackResult(errorCode, errorMsg, Utility.getJSonFieldString(result, "data"),
                            null);
                    onUserExtInfoSuccess(context,back,requestResult);
                }else {
                    onUserInfoFailure(context, back, null, errorCode, errorMsg);
                }
            }
        };
        getUserApi().getUserExtraInfo(userExtraInfo);
    }
    /**
     * The info map is passed to UserApi as given; back hears only the re-fetched extended info or
     * a failure.
     */
    public void updateUserExtInfo(final Context context, Map<String,String> info, final ICallBack back){
        UpdateExtraInfoResponse response = new UpdateExtraInfoResponse(getApplicationContext()) {
            @Override
            public void onError(Exception e) {
                onUserInfoFailure(context, back, e, SdkStatusCode.STATUS_USRE_INFO_UPDATE_EXT_FAILURE, "Failed to update User ext Info.");
            }

            @Override
            public void onSuccess(int errorCode, String errorMsg, JSONObject result, Bundle extras) {
                if(errorCode==0) {
                    // The re-fetch posts to the inner callback on the main thread, which posts
                    // again to back, so back runs after two main-looper hops. Its onAbort is
                    // empty, so an abort from this step never reaches back.
                    requestUserExtInfo(context, new ICallBack<CallBackResult>() {
                        @Override
                        public void onSuccess(CallBackResult result) {
                            onUserExtInfoSuccess(context,back,result);
                        }

                        @Override
                        public void onFailure(Throwable e, int statusCode, String reason) {
                            onUserInfoFailure(context, back, e, statusCode, reason);
                        }

                        @Override
                        public void onAbort() {

                        }
                    });
                }else {
                    onUserInfoFailure(context,back,null,errorCode,errorMsg);
                }
            }
        };
        getUserApi().updateUserExtraInfo(info,response);
    }
    /**
     * Created with the application context on the first call, then reused by every later call on
     * this instance.
     */
    final UserApi getUserApi(){
        if(mUserApi==null){
            mUserApi = new UserApi(getApplicationContext());
        }
        return mUserApi;
    }
    /**
     * Comes from the TelneVelSdk singleton, so that SDK must be set up before any request here.
     */
    private Context getApplicationContext(){
        return TelneVelSdk.getInstance().getApplicationContext();
    }

    /**
     * On errorCode 0 the result carries both the raw "data" string and a UserProfile built from
     * it.
     */
    public void requestUserInfo(final Context context, final ICallBack<CallBackResult> back){
        UserInfoResponse userInfoResponse = new UserInfoResponse(context) {

            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "", e);
                onUserInfoFailure(context, back, e, SdkStatusCode.STATUS_USRE_INFO_GET_FAILURE, "Failed to Request User Info.");
            }

            @Override
            public void onSuccess(int errorCode, String errorMsg, JSONObject result, Bundle extras) {
                if(errorCode==0){
                    // The profile starts from the account ApusAccountManager holds for this
                    // context, and the server's data is then applied on top.
                    ApusAccountManager.Account account = ApusAccountManager.Account.getCurrentAccount(context);
                    UserProfile profile = UserProfileHelper.createProfile(account);
                    UserProfileHelper.applyUserData(profile,Utility.getJSonFieldString(result,"data"));
                    CallBackResult requestResult = new CallBackResult(errorCode, errorMsg, Utility.getJSonFieldString(result, "data"),
                            profile);
                    onUserInfoSuccess(context,back,requestResult);
                }else {
                    onUserInfoFailure(context, back, null, errorCode, errorMsg);
                }
            }
        };
        getUserApi().getUserInfo(userInfoResponse);
    }
    public void updateUserInfo(final Context context, Map<String,String> info, final ICallBack back){
        UpdateInfoResponse response = new UpdateInfoResponse(context) {
            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "", e);
                onUserInfoFailure(context, back, e, SdkStatusCode.STATUS_USRE_INFO_UPDATE_FAILURE, "Failed to Update User Info.");
            }

            @Override
            public void onSuccess(int errorCode, String errorMsg, JSONObject result, Bundle extras) {
                // A successful update is followed by requestUserInfo, so back receives a freshly
                // built profile; a failure of that fetch reaches back as a failure, even though
                // the update itself succeeded.
                if(errorCode==0){
                    requestUserInfo(context, new ICallBack<CallBackResult>() {
                        @Override
                        public void onSuccess(CallBackResult result) {
                            onUserInfoSuccess(context,back,result);
                        }

                        @Override
                        public void onFailure(Throwable e, int statusCode, String reason) {
                            onUserInfoFailure(context, back, e, statusCode, reason);
                        }

                        @Override
                        public void onAbort() {

                        }
                    });
                }else {
                    onUserInfoFailure(context,back,null,errorCode,errorMsg);
                }
            }
        };
        getUserApi().updateUserInfo(info,response);
    }
    /**
     * The file comes from the "imagePath" key. If that key is missing, back hears the failure (-9).
     */
    public void uploadAvatar(final Context context, Map<String, String> info, final ICallBack<CallBackResult> back){
        // Read on the caller's thread before the worker starts; a null info map throws here
        // instead of reaching back.
        final String imagePath = info.get("imagePath");
        // The upload and crop run on a fresh thread, so this method returns at once; results still
        // reach back on the main thread through the helpers.
        new Thread(){
            @Override
            public void run() {
                if(imagePath!=null){
                    // Given the application context, so the upload does not depend on the caller's
                    // context.
                    UpdateAvatarManager manager = new UpdateAvatarManager(getApplicationContext());
                    manager.uploadAndCrop(imagePath, new ICallBack<CallBackResult>() {
                        @Override
                        public void onSuccess(CallBackResult result) {
                            onAvatarSuccess(context, back, result);
                        }

                        @Override
                        public void onFailure(Throwable e, int statusCode, String reason) {
                            onUserInfoFailure(context, back, e, statusCode, reason);
                        }

                        // Empty, so an abort from the upload is not passed on to back.
                        @Override
                        public void onAbort() {

                        }
                    });
                }else {
                    onUserInfoFailure(context, back, null, SdkStatusCode.STATUS_USRE_INFO_UPDATE_AVATAR_FAILURE, "No imagePath given.");
                }
            }
        }.start();
    }

    /**
     * Bound to the main looper when the manager is built, so every callback below runs on the UI
     * thread whichever thread the reply arrives on.
     */
    Handler main = new Handler(Looper.getMainLooper());

    /**
     * Does nothing for a null callback; the context is not used.
     */
    protected void onUserInfoSuccess(final Context context, final ICallBack callback, final CallBackResult result){
        if(callback!=null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }
    /**
     * Fetches user info again and delivers it as success. In onSuccess the parameter result
     * shadows the outer one, so the fetched data is sent. onFailure and onAbort see the outer
     * result and deliver the update's own result as success instead.
     */
    protected void onUpdateUserInfoSuccess(Context context, final ICallBack back, final CallBackResult result){
        requestUserInfo(context, new ICallBack() {
            @Override
            public void onSuccess(Object result) {
                onUserInfoSuccess(context, back, (CallBackResult) result);
            }

            @Override
            public void onFailure(Throwable e, int statusCode, String reason) {
                onUserInfoSuccess(context,back,result);
            }

            @Override
            public void onAbort() {
                onUserInfoSuccess(context,back,result);
            }
        });
    }
    /**
     * Same main-thread delivery as onUserInfoSuccess, kept as its own protected hook so a subclass
     * can change extended-info delivery alone.
     */
    protected  void onUserExtInfoSuccess(final Context context, final ICallBack callback, final CallBackResult result){
        if(callback!=null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }
    /**
     * Same main-thread delivery, kept separate for avatar results.
     */
    protected void onAvatarSuccess(final Context context, final ICallBack callback, final CallBackResult result){
        if(callback!=null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }
    /**
     * The failure path shared by every operation; e is null when the server answered with a
     * nonzero errorCode, so receivers must allow for that.
     */
    protected void onUserInfoFailure(final Context context, final ICallBack callback, final Throwable e, final int statuscode, final String reason){
        if(callback!=null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(e,statuscode,reason);
                }
            });
        }
    }
    /**
     * Posts onAbort to the main thread when a callback is given.
     */
    protected void onUserInfoAbort(final Context context, final ICallBack callback){
        if(callback!=null){
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onAbort();
                }
            });
        }
    }


}
