/*
 * Base holder of a WebDialog and an ICallBack in protected fields, with a log tag that subclasses
 * can override.
 */
package com.telnevel.sdk.web;

import com.telnevel.sdk.ICallBack;

public class JsInterface {
    protected ICallBack callback;
    protected WebDialog webDialog;

    protected String getLogTag() {
        return "TelneVelSDK.JsInterface";
    }

    public JsInterface(WebDialog dialog, ICallBack callback) {
        this.callback = callback;
        this.webDialog = dialog;
    }
}
