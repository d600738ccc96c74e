/*
 * Serializable payment settings that PayManager reads, through getPayType, to choose a backend.
 */
package com.telnevel.sdk.pay;

import java.io.Serializable;

public interface PayConfig extends Serializable {
    
    String getPayType();

    String getAppId();

    String getSecretValue();

    String getAppName();

    String getPublicKey();

    boolean isSupportTopup();

    boolean isAutoConsume();
}
