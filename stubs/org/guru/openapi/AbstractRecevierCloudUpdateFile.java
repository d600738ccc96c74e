/*
 * Stand-in for the Guru engine's receiver of cloud update files (the outside engine is not
 * shipped with the SDK).
 */
package org.guru.openapi;

public abstract class AbstractRecevierCloudUpdateFile {
    protected final Class<?> itemClass;

    public AbstractRecevierCloudUpdateFile(Class<?> itemClass) {
        this.itemClass = itemClass;
    }

    protected abstract void onRecevierUpdateFile(String filePath);
}
