/*
 * Stand-in for the Guru engine's operator base (the outside engine is not shipped with the SDK).
 */
package org.guru.openapi;

import android.content.Context;

import org.guru.cloud.upgrade.mode.UpgradeClientInfo;

public abstract class AbstractGuruLibOperator {
    protected final Context mContext;

    public AbstractGuruLibOperator(Context context, AbstractRecevierCloudUpdateFile cloudUpdateFile,
            UpgradeClientInfo.Builder upgradeClientInfoBuilder) {
        this.mContext = context;
    }

    /** Called by the engine once the device is registered. */
    protected void onRegisterFinished() {
    }
}
