package app.di3;

public final class ProvideIdentifiableFactory implements inject.ComponentProvider<app.api.Identifiable> {
  public static app.api.Identifiable provide(UtilsModule instance) {
    // The value is taken from provideLogger and must not be null.
    return inject.ProvisionChecks.checkNotNull(instance.provideLogger());
  }
}
