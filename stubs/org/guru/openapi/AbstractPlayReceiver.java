/*
 * Stand-in for the Guru engine's install-referrer receiver (the outside engine is not shipped with
 * the SDK): reads the utm_source of the intent's "referrer" extra and hands it on.
 */
package org.guru.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class AbstractPlayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        String utmSource = referrer == null ? null : Uri.parse("?" + Uri.decode(referrer)).getQueryParameter("utm_source");
        onProcessAppsFlyer(intent, context, utmSource);
    }

    protected abstract void onProcessAppsFlyer(Intent intent, Context context, String utmSource);
}
