/*
 * Auth callback: ICallBack's outcomes plus a notice that the user signed out.
 */
package com.telnevel.sdk.auth;

import com.telnevel.sdk.ICallBack;

/**
 * Hears the signed-in user, the failure, or the sign-out.
 */
public interface AuthCallBack extends ICallBack {
    void onLogout();
}
