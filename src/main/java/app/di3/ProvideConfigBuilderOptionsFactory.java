/*
 * Supplies the data source's config builder options, which the module's provideStagingServerStore
 * builds from the debug preference store, and fails on a null result instead of injecting null.
 */
package app.di3;

import gr.vallarel.utils.PreferenceStore;

public final class ProvideConfigBuilderOptionsFactory implements inject.ComponentProvider<remote.datasource.HybridZenvaTixDataSource.ConfigBuilderOptions> {
  public static remote.datasource.HybridZenvaTixDataSource.ConfigBuilderOptions provide(
      StagingServerModule instance, PreferenceStore debugPreferenceStore) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideStagingServerStore(debugPreferenceStore));
  }
}
