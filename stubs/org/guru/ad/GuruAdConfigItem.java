/*
 * Stand-in for the Guru engine's ad config item (the outside engine is not shipped with the SDK).
 */
package org.guru.ad;

public class GuruAdConfigItem {
}
