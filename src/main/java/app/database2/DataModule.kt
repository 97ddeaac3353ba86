/*
 * Creates the ContentSectionGateway as a LocalOfflineHomeSectionsDataSource over five DAOs taken
 * from the given SkzDatabase. Each call builds a new data source, and the DAO arguments are passed
 * by position in the order its constructor expects.
 */
package app.database2

import api.ContentSectionGateway
import rest.mapper.LocalOfflineHomeSectionsDataSource
import vallarel.sdk.data.local.db.SkzDatabase

abstract class DataModule {
    companion object Factory {
        fun createRepository(db: SkzDatabase): ContentSectionGateway {
            return LocalOfflineHomeSectionsDataSource(
                db.contentSectionDao(),
                db.lockerPickupSectionItemDao(),
                db.sydatixLockerDao(),
                db.sydatixLockerPickupDao(),
                db.sydatixLockerAuthDao(),
            )
        }
    }
}
