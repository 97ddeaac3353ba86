package app.di3;

public final class ProvideConfigApiFactory implements inject.ComponentProvider<api.ConfigApi> {
  public static api.ConfigApi provide(app.api.request.ApiClientBase apiClient) {
    // The config API is created by provideConfigApi from the given client.
    return dagger.internal.Preconditions.checkNotNull(StorageModule.INSTANCE.provideConfigApi(apiClient));
  }
}
