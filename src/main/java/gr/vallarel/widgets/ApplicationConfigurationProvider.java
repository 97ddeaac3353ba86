package gr.vallarel.widgets;

import android.content.Context;

import configuration.ApplicationConfiguration;
import tt.c_2;
import tt.f_2;

public final class ApplicationConfigurationProvider implements c_2<ApplicationConfiguration> {

    /**
     * Builds the configuration from the application-level context provider.
     */
    public static ApplicationConfiguration provideApplicationConfiguration(final Context context) {
        return f_2.e(ContextHolder.INSTANCE.provide(context));
    }
}
