/*
 * Process-wide enum singleton that parks message lists in a HashMap keyed by random UUID strings
 * for one later retrieval.
 */
package chat.messaging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps lists under a random token until they are taken out once.
 */
public enum PendingMessageStore {
    INSTANCE;

    private final Map<String, List<zendesk.classic.messaging.e_2>> pendingMessages = new HashMap<>();


    public String store(final List<zendesk.classic.messaging.e_2> messages) {
        // A random UUID makes token collisions improbable, so a new list practically never
        // replaces one already stored.
        final String token = UUID.randomUUID().toString();
        // The map keeps the caller's list itself, so changes the caller makes afterwards show up
        // on take.
        pendingMessages.put(token, messages);

        return token;
    }


    public List<zendesk.classic.messaging.e_2> take(final String token) {
        // remove both returns and drops the entry, so a second take with the same token, or an
        // unknown token, yields null.
        return pendingMessages.remove(token);
    }
}
