/*
 * Builds DelayedFlushTimer objects from three injected providers: the batch listener, the Android
 * Handler that posts the delayed flush, and the g_2 store whose results the timer hands to the
 * listener. The create method wraps the providers, get resolves them, and newInstance performs the
 * construction.
 */
package chat.messaging;

import android.os.Handler;

public final class DelayedFlushTimerFactory implements inject.ComponentProvider<DelayedFlushTimer> {
  private final javax.inject.Provider<MessageBatchListener> listenerProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  private final javax.inject.Provider<zendesk.classic.messaging.g_2> storeProvider;

  public DelayedFlushTimerFactory(
      javax.inject.Provider<MessageBatchListener> listener,
      javax.inject.Provider<Handler> handler,
      javax.inject.Provider<zendesk.classic.messaging.g_2> store) {
    listenerProvider = listener;
    handlerProvider = handler;
    storeProvider = store;
  }

  public static DelayedFlushTimerFactory create(
      javax.inject.Provider<MessageBatchListener> listener,
      javax.inject.Provider<Handler> handler,
      javax.inject.Provider<zendesk.classic.messaging.g_2> store) {
    return new DelayedFlushTimerFactory(listener, handler, store);
  }

  /**
   * Lets callers that already hold the three values build a timer without going through providers.
   */
  public static DelayedFlushTimer newInstance(
      MessageBatchListener listener, Handler handler, zendesk.classic.messaging.g_2 store) {
    return new DelayedFlushTimer(listener, handler, store);
  }

  @Override
  public DelayedFlushTimer get() {
    // Each call asks all three providers again and returns a new timer with its own scheduled
    // flag, so two results of get never share debounce state.
    return newInstance(listenerProvider.get(), handlerProvider.get(), storeProvider.get());
  }
}
