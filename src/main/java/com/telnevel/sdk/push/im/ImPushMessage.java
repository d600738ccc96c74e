/*
 * Wraps an IM library Message as an AbstractPushMessage. Each accessor reads the matching public
 * field of the wrapped message, so push code can handle it through the common interface.
 */
package com.telnevel.sdk.push.im;

import com.apusapps.sdk.im.api.message.Message;
import com.telnevel.sdk.push.AbstractPushMessage;

public final class ImPushMessage extends AbstractPushMessage {
    private Message message;

    public ImPushMessage(Message message) {
        this.message = message;
    }

    @Override
    public final int getType() {
        return this.message.mReceiverType;
    }

    @Override
    public final String getBody() {
        return this.message.mMessageBody;
    }

    @Override
    public final int getStatus() {
        return this.message.mStatus;
    }

    @Override
    public final long getExpiration() {
        // The expiration is not taken from the message, so every wrapped message reports 0.
        return 0L;
    }

    @Override
    public final long getLocalId() {
        return this.message.mLocalMessageId;
    }

    @Override
    public final String getRemoteId() {
        return this.message.mRemoteMessageId;
    }

    @Override
    public final long getRemoteTime() {
        return this.message.mServerTime;
    }

    @Override
    public final long getLocalTime() {
        return this.message.mLocalMessageTime;
    }

    @Override
    public final String getFrom() {
        return this.message.mFrom;
    }

    @Override
    public final String getTo() {
        return this.message.mTo;
    }

    /**
     * Gives callers the wrapped message so they can hand it back to the IM library, as
     * WaspPushAdapter.markMessagesRead does.
     */
    public final Message getMessage() {
        return this.message;
    }
}
