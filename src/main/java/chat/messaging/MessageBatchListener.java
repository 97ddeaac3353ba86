/*
 * Receives one f_2 batch per deliver call; DelayedFlushTimer calls it.
 */
package chat.messaging;

public interface MessageBatchListener {
    void deliver(zendesk.classic.messaging.f_2 queuedMessages);
}
