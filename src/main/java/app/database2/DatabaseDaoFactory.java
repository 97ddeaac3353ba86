package app.database2;

import vallarel.sdk.data.local.db.SkzDatabase;

import api.ContentSectionGateway;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class DatabaseDaoFactory implements ComponentProvider<ContentSectionGateway> {

    /**
     * Hands out the DAO built by DataModule.FACTORY from the given database, failing through
     * Preconditions if it comes back null.
     */
    public static ContentSectionGateway provideDao(SkzDatabase skzDatabase) {
        return Preconditions.checkNotNull(DataModule.Factory.createRepository(skzDatabase));
    }
}
