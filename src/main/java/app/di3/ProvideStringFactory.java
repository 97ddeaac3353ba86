/*
 * Supplies a String, the environment name the module derives from the SDK configuration; never
 * null.
 */
package app.di3;

public final class ProvideStringFactory implements inject.ComponentProvider<String> {
  public static String provide(ConfigurationModule instance, app.api.SdkConfig sdkConfig) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideEnvironmentName(sdkConfig));
  }
}
