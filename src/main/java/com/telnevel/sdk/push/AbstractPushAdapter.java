/*
 * Base for push adapters that keeps the context and PushConfig given at construction and leaves
 * getRegistrationId to subclasses.
 */
package com.telnevel.sdk.push;

import android.app.Application;
import android.content.Context;

public abstract class AbstractPushAdapter implements PushAdapter {

    private Context applicationContext;
    protected String registrationId = null;
    private PushConfig config;

    protected abstract String getRegistrationId(Context context);

    public AbstractPushAdapter(Context context, PushConfig config) {
        this.applicationContext = context;
        this.config = config;
    }

    protected Context getApplicationContext() {
        // Returns the stored context if it is already an Application, otherwise its application
        // context, and null if no context was given.
        if (applicationContext == null) {
            return null;
        }
        if (applicationContext instanceof Application) {
            return applicationContext;
        } else
            return applicationContext.getApplicationContext();
    }

    public PushConfig getConfig() {
        return config;
    }
}
