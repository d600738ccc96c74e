package com.telnevel.sdk.guru;

import android.content.Context;
import android.widget.Toast;

import org.guru.openapi.AbstractGuruUiUtilities;

/**
 * This class is to provide the capabilities of UI operations, such as Toast,
 * this inherits from Guru AbstractGuruUiUtilities, implement respective Toast details
 *
 */
public class BoosterGuruUiUtilities extends AbstractGuruUiUtilities {

	/* (non-Javadoc)
	 * @see org.guru.openapi.AbstractGuruUiUtilities#showToast(android.content.Context, java.lang.String)
	 */
	@Override
	public void showToast(Context context, String msg) {
		// Toast.makeText needs a thread with a Looper, so call this from the main thread or
		// another Looper thread.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	} // end of showToast

} // end of class BoosterGuruUiUtilities
