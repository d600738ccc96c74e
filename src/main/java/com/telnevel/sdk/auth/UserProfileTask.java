/*
 * Completes a UserProfile in the background with UserProfileHelper.completeProfile, using only the
 * first argument. On the main thread it then stores the result as AuthManager's current user and
 * notifies the optional listener. Because the store happens before the listener call, listeners
 * already see the new signed-in user.
 */
package com.telnevel.sdk.auth;

import android.os.AsyncTask;

import com.telnevel.sdk.UserProfile;

public final class UserProfileTask extends AsyncTask<UserProfile,Void,UserProfile> {

    public interface UserProfileCallback {
        void onUserProfileComplete(UserProfile profile);
    }

    private UserProfileCallback listener = null;

    public void setListener(UserProfileCallback listener) {
        this.listener = listener;
    }

    @Override
    protected UserProfile doInBackground(UserProfile... args) {
        UserProfile p = args[0];
        UserProfileHelper.completeProfile(p);
        return p;
    }

    @Override
    protected void onPostExecute(UserProfile user) {
        AuthManager.setCurrentUser(user);
        if(null!=listener) {
            listener.onUserProfileComplete(user);
        }
    }

}
