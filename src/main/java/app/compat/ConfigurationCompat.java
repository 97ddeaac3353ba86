/*
 * Wraps a Configuration's platform LocaleList in a LocaleListCompat. The nested helper reads it
 * with no API-level check, so callers need API 24, where Configuration.getLocales was added.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigurationCompat {

    /**
     * Returns the current {@link LocaleListCompat} for the provided {@link Configuration}.
     */
    public static LocaleListCompat getLocales(Configuration configuration) {
        return LocaleListCompat.wrap(ConfigurationApi24Impl.getLocales(configuration));
    }

    static class ConfigurationApi24Impl {

        static LocaleList getLocales(Configuration configuration) {
            return configuration.getLocales();
        }
    }
}
