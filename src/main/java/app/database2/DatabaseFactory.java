package app.database2;

import android.content.Context;

import vallarel.sdk.data.local.db.SkzDatabase;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements ComponentProvider<SkzDatabase> {

    /**
     * Delegates the build to the given DatabaseProvider and rejects a null result through
     * Preconditions instead of passing it on.
     */
    public static SkzDatabase provideDatabase(DatabaseProvider databaseProvider, Context context) {
        return Preconditions.checkNotNull(databaseProvider.buildDatabase(context));
    }

}
