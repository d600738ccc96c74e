/*
 * Stand-in for the Wasp push SDK's message: an IM SDK Message.
 */
package com.wasp.sdk.push.model;

import com.apusapps.sdk.im.api.message.Message;

public class PushMessage extends Message {
}
