/*
 * Supplies the VallarelPreferences instance that the core module companion creates from the
 * application context; null results throw.
 */
package app.di3;

import android.content.Context;

import gr.vallarel.utils.VallarelPreferences;

public final class ProvideUserUtilsFactory implements inject.ComponentProvider<VallarelPreferences> {
  public static VallarelPreferences provide(Context appContext) {
    return dagger.internal.Preconditions.checkNotNull(CoreModule.Companion.provideVallarelPreferences(appContext));
  }
}
