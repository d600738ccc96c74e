/*
 * Push library configuration, IConfiguration, extended with a client id.
 */
package com.telnevel.sdk.push;

import com.wasp.sdk.push.IConfiguration;

public interface PushConfig extends IConfiguration{
    
    public String getClientId();

}
