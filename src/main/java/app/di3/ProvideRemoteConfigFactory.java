package app.di3;

public final class ProvideRemoteConfigFactory implements inject.ComponentProvider<app.ui.RemoteConfig> {
  public static app.ui.RemoteConfig provide(UtilsModule instance) {
    // The value is taken from provideRemoteConfig and must not be null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideRemoteConfig());
  }
}
