/*
 * Supplies the app locale object by passing the language store and application context to the
 * module's provideLanguageManager; a null result throws.
 */
package app.di3;

import android.content.Context;

public final class ProvideAppLocaleFactory implements inject.ComponentProvider<applanguage.AppLocale> {
  public static applanguage.AppLocale provide(LanguageModule instance,
      applanguage.LanguageStore languageStore, Context appContext) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLanguageManager(languageStore, appContext));
  }
}
