/*
 * Produces zendesk.classic.messaging.g_2 objects, each built around a MessagingSession obtained
 * from the injected provider.
 */
package chat.messaging;

public final class PendingMessageStoreFactory implements inject.ComponentProvider<zendesk.classic.messaging.g_2> {
    private final javax.inject.Provider<session.MessagingSession> provider;


    public PendingMessageStoreFactory(final javax.inject.Provider<session.MessagingSession> provider) {
        this.provider = provider;
    }


    public static PendingMessageStoreFactory create(final javax.inject.Provider<session.MessagingSession> provider) {
        return new PendingMessageStoreFactory(provider);
    }

    /**
     * Lets callers with a session at hand build the g_2 directly, without a provider.
     */
    public static zendesk.classic.messaging.g_2 newInstance(final session.MessagingSession session) {
        return new zendesk.classic.messaging.g_2(session);
    }


    @Override
    public zendesk.classic.messaging.g_2 get() {
        // Builds a new g_2 on every call, with a session fetched from the provider each time.
        return newInstance(provider.get());
    }
}
