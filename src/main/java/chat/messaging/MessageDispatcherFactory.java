/*
 * Builds MessageDispatcher objects from a listener provider and a g_2 store provider; get resolves
 * both and passes them to newInstance, which calls the two-argument constructor.
 */
package chat.messaging;

public final class MessageDispatcherFactory implements inject.ComponentProvider<MessageDispatcher> {
    private final javax.inject.Provider<MessageBatchListener> listenerProvider;

    private final javax.inject.Provider<zendesk.classic.messaging.g_2> storeProvider;


    public MessageDispatcherFactory(javax.inject.Provider<MessageBatchListener> listener, javax.inject.Provider<zendesk.classic.messaging.g_2> store) {
        listenerProvider = listener;
        storeProvider = store;
    }


    public static MessageDispatcherFactory create(javax.inject.Provider<MessageBatchListener> listener, javax.inject.Provider<zendesk.classic.messaging.g_2> store) {
        return new MessageDispatcherFactory(listener, store);
    }

    public static MessageDispatcher newInstance(MessageBatchListener listener, zendesk.classic.messaging.g_2 store) {
        return new MessageDispatcher(listener, store);
    }


    @Override
    public MessageDispatcher get() {
        // Both providers are queried on every call, so each returned dispatcher is a new object
        // holding whatever instances the providers hand out at that moment.
        return newInstance(listenerProvider.get(), storeProvider.get());
    }
}
