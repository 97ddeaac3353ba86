package chat.messaging;

import android.os.Handler;

/**
 * Makes a new DelayedFlushTimer on every get; each has its own scheduled state, so share one if
 * requests must coalesce.
 */
public final class DelayedFlushTimerFactory implements inject.ComponentProvider<DelayedFlushTimer> {
  private final inject.Provider<MessageBatchListener> listenerProvider;

  private final inject.Provider<Handler> handlerProvider;

  private final inject.Provider<zendesk.classic.messaging.g_2> storeProvider;

  public DelayedFlushTimerFactory(
      inject.Provider<MessageBatchListener> listener,
      inject.Provider<Handler> handler,
      inject.Provider<zendesk.classic.messaging.g_2> store) {
    listenerProvider = listener;
    handlerProvider = handler;
    storeProvider = store;
  }

  public static DelayedFlushTimerFactory create(
      inject.Provider<MessageBatchListener> listener,
      inject.Provider<Handler> handler,
      inject.Provider<zendesk.classic.messaging.g_2> store) {
    return new DelayedFlushTimerFactory(listener, handler, store);
  }

  public static DelayedFlushTimer newInstance(
      MessageBatchListener listener, Handler handler, zendesk.classic.messaging.g_2 store) {
    return new DelayedFlushTimer(listener, handler, store);
  }

  @Override
  public DelayedFlushTimer get() {
    // Each provider is asked once per timer built.
    return newInstance(listenerProvider.get(), handlerProvider.get(), storeProvider.get());
  }
}
