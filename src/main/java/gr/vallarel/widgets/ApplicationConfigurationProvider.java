/*
 * Supplies the application configuration by asking ContextHolder.INSTANCE for it with the given
 * context; Dagger's checkNotNullFromProvides throws NullPointerException if that yields null.
 */
package gr.vallarel.widgets;

import android.content.Context;

import configuration.ApplicationConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationConfigurationProvider implements Factory<ApplicationConfiguration> {

    public static ApplicationConfiguration provideApplicationConfiguration(final Context context) {
        return Preconditions.checkNotNullFromProvides(ContextHolder.INSTANCE.provide(context));
    }
}
