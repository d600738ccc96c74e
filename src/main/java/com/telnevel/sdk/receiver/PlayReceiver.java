/*
 * Subclasses AbstractPlayReceiver and defines onProcessAppsFlyer with an empty body, so that hook
 * ignores its inputs.
 */
package com.telnevel.sdk.receiver;

import android.content.Context;
import android.content.Intent;

import org.guru.openapi.AbstractPlayReceiver;

public class PlayReceiver extends AbstractPlayReceiver {
    protected void onProcessAppsFlyer(Intent intent, Context context, String utmSource) {
    }
}
