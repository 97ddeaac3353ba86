package app.di3;

import android.content.Context;

public final class ProvidePushNotificationViewFactory implements inject.ComponentProvider<notifications.PushNotificationView> {
  public static notifications.PushNotificationView provide(DataSourceModule instance,
      app.api.AuthSession authSession, Context appContext) {
    // The value comes from providePushNotificationView, which needs both the session and the context,
    // and must not be null.
    return dagger.internal.Preconditions.checkNotNull(instance.providePushNotificationView(authSession, appContext));
  }
}
