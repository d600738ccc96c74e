/*
 * Stand-in for the IM SDK's message API (the outside IM SDK is not shipped with the SDK): an
 * owner's local message box, kept in memory. sync brings what the push server holds for a
 * registration id and keeps it as unread, with a local id and time; markRead sets the read status.
 */
package com.apusapps.sdk.im.api.message;

import com.wasp.sdk.push.server.PushServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class MessageApi {
    private static final Map<String, List<Message>> BOXES = new HashMap<>();
    private final List<Message> box;
    private final int unreadStatus;
    private final int readStatus;

    public MessageApi(String owner, int unreadStatus, int readStatus) {
        synchronized (BOXES) {
            box = BOXES.computeIfAbsent(owner, k -> new ArrayList<>());
        }
        this.unreadStatus = unreadStatus;
        this.readStatus = readStatus;
    }

    public void sync(String registrationId) {
        synchronized (box) {
            for (Message m : PushServer.take(registrationId)) {
                m.mStatus = unreadStatus;
                m.mLocalMessageId = box.size() + 1;
                m.mLocalMessageTime = System.currentTimeMillis();
                box.add(m);
            }
        }
    }

    public List<Message> getUnreadMessages() {
        synchronized (box) {
            return box.stream().filter(m -> m.mStatus == unreadStatus).collect(Collectors.toList());
        }
    }

    public void markRead(List<? extends Message> messages) {
        synchronized (box) {
            for (Message m : messages) {
                m.mStatus = readStatus;
            }
        }
    }
}
