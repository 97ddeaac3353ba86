package app.persistence;

import android.content.Context;

/**
 * Constants of the event store that the factories of this package hand out: the schema version,
 * the database name and the package name of the app.
 */
final class PersistenceModule {
    private PersistenceModule() {
    }

    static int provideConstantInteger() {
        return 5;
    }

    static String provideConstantString() {
        return "com.google.android.datatransport.events";
    }

    static String provideContextString(Context context) {
        return context.getPackageName();
    }
}
