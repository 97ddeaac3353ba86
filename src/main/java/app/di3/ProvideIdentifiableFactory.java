package app.di3;

public final class ProvideIdentifiableFactory implements inject.ComponentProvider<app.api.Identifiable> {
  public static app.api.Identifiable provide(UtilsModule instance) {
    // The value is taken from provideIdentifiable and must not be null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideIdentifiable());
  }
}
