/*
 * Declares no methods; AuthJavaScriptInterface only holds a reference to one.
 */
package com.telnevel.sdk.auth;

public interface AuthCompleteListener {
}
