package app.database2;

import vallarel.sdk.data.local.db.SkzDatabase;

import api.ContentSectionGateway;

import inject.ComponentProvider;
import inject.ProvisionChecks;

public final class DatabaseDaoFactory implements ComponentProvider<ContentSectionGateway> {

    /**
     * Hands out the DAO built by DataModule.FACTORY from the given database, failing through
     * ProvisionChecks if it comes back null.
     */
    public static ContentSectionGateway provideDao(SkzDatabase skzDatabase) {
        return ProvisionChecks.checkNotNull(DataModule.FACTORY.provideDao(skzDatabase));
    }
}
