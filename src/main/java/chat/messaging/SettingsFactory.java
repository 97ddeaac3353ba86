/*
 * Provider that builds a new Settings from the current Context on every get, via ProvidersModule,
 * and passes it through di.Preconditions.checkNotNull.
 */
package chat.messaging;

import android.content.Context;

public final class SettingsFactory implements inject.ComponentProvider<settings.Settings> {
    private final javax.inject.Provider<Context> contextProvider;


    public SettingsFactory(final javax.inject.Provider<Context> context) {
        contextProvider = context;
    }


    public static SettingsFactory create(final javax.inject.Provider<Context> context) {
        return new SettingsFactory(context);
    }

    public static settings.Settings provideSettings(final Context context) {
        return di.Preconditions.checkNotNull(ProvidersModule.provideSettings(context));
    }

    @Override
    public settings.Settings get() {
        // A Context is fetched and a fresh Settings built per call, so two get results are
        // distinct objects.
        return provideSettings(contextProvider.get());
    }
}
