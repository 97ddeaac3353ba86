/*
 * Static helpers that derive a Settings object and the Resources from an Android Context; the
 * factories in this package call them.
 */
package chat.messaging;

import android.content.Context;
import android.content.res.Resources;

abstract class ProvidersModule {


    static settings.Settings provideSettings(final Context context) {
        // Builds a new Settings through its Builder on every call; nothing is cached.
        return new settings.Settings.Builder(context).build();
    }


    static Resources provideResources(final Context context) {
        return context.getResources();
    }
}
