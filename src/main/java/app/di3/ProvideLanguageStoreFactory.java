/*
 * Supplies the language store built from the app preferences; ProvideAppLocaleFactory takes a
 * store of this type to build the locale.
 */
package app.di3;

import gr.vallarel.utils.PreferenceStore;

public final class ProvideLanguageStoreFactory implements inject.ComponentProvider<applanguage.LanguageStore> {
  public static applanguage.LanguageStore provide(LanguageModule instance,
      PreferenceStore appPreferences) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLanguageStore(appPreferences));
  }
}
