/*
 * Base class for PushMessage implementations that adds no members of its own.
 */
package com.telnevel.sdk.push;

public abstract class AbstractPushMessage implements PushMessage {

}
