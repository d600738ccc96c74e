/*
 * Stand-in for the IM SDK's message (the outside IM SDK is not shipped with the SDK): the fields
 * that ImPushMessage reads.
 */
package com.apusapps.sdk.im.api.message;

public class Message {
    public int mReceiverType;
    public String mMessageBody;
    public int mStatus;
    public long mLocalMessageId;
    public String mRemoteMessageId;
    public long mServerTime;
    public long mLocalMessageTime;
    public String mFrom;
    public String mTo;
}
