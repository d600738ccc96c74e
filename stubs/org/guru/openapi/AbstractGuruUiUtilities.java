/*
 * Stand-in for the Guru engine's UI hooks (the outside engine is not shipped with the SDK).
 */
package org.guru.openapi;

import android.content.Context;

public abstract class AbstractGuruUiUtilities {
    public abstract void showToast(Context context, String msg);
}
