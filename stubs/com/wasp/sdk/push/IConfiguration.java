/*
 * Stand-in for the Wasp push SDK's configuration: the values the host gives it.
 */
package com.wasp.sdk.push;

public interface IConfiguration {
    String getMcc();

    int getClientType();

    String getBuild();

    int getVersionCode();

    String getAppId();

    String getMccCountryCode();
}
