/*
 * Stand-in for the Guru engine's upgrade client info (the outside engine is not shipped with the
 * SDK).
 */
package org.guru.cloud.upgrade.mode;

public class UpgradeClientInfo {
    public static class Builder {
    }
}
