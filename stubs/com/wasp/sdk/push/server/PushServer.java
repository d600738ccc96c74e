/*
 * Stand-in for the Wasp push server (in process): it issues registration ids, keeps which client
 * each id is bound to, and keeps each client's messages until an id bound to it takes them. A
 * message reaches a client only when send is given one for it.
 */
package com.wasp.sdk.push.server;

import com.wasp.sdk.push.model.PushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PushServer {
    private static final Set<String> ISSUED = new HashSet<>();
    private static final Map<String, String> BINDINGS = new HashMap<>();
    private static final Map<String, List<PushMessage>> MESSAGES = new HashMap<>();

    private PushServer() {
    }

    public static synchronized String register() {
        String id = UUID.randomUUID().toString();
        ISSUED.add(id);
        return id;
    }

    public static synchronized void unregister(String registrationId) {
        ISSUED.remove(registrationId);
    }

    /** 0 when the id is one the server issued, now bound to the client; 1 otherwise. */
    public static synchronized int bind(String clientId, String registrationId) {
        if (!ISSUED.contains(registrationId)) {
            return 1;
        }
        BINDINGS.put(registrationId, clientId);
        return 0;
    }

    /** 0 when the id was bound; 1 otherwise. */
    public static synchronized int unbind(String registrationId) {
        return BINDINGS.remove(registrationId) == null ? 1 : 0;
    }

    /** Gives the server a message for a client, as a sender does. */
    public static synchronized void send(String clientId, String from, String body) {
        PushMessage m = new PushMessage();
        m.mRemoteMessageId = UUID.randomUUID().toString();
        m.mServerTime = System.currentTimeMillis();
        m.mFrom = from;
        m.mTo = clientId;
        m.mMessageBody = body;
        MESSAGES.computeIfAbsent(clientId, k -> new ArrayList<>()).add(m);
    }

    /** Hands over, once, the messages of the client that the id is bound to. */
    public static synchronized List<PushMessage> take(String registrationId) {
        List<PushMessage> messages = MESSAGES.remove(BINDINGS.get(registrationId));
        return messages == null ? new ArrayList<>() : messages;
    }
}
