package com.telnevel.sdk.guru;

import org.guru.ad.GuruAdConfigItem;
import org.guru.openapi.AbstractRecevierCloudUpdateFile;

/**
 * Receiver of cloud update files for the Guru ad configuration items.
 *
 */
public final class BoosterCloudUpdateFile extends AbstractRecevierCloudUpdateFile {

	/**
	 * constructor
	 */
    public BoosterCloudUpdateFile() {
        // Binds received update files to GuruAdConfigItem; onRecevierUpdateFile below ignores the
        // delivered path.
        super(GuruAdConfigItem.class);
    }

	/* (non-Javadoc)
	 * @see org.guru.openapi.AbstractRecevierCloudUpdateFile#onRecevierUpdateFile(java.lang.String)
	 */
    @Override
    protected final void onRecevierUpdateFile(final String filePath) {
    }

} // end of class BoosterCloudUpdateFile
