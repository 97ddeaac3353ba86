package app.campaigns3

import android.content.Context
import app.model3.SdkInstance
import compliance.ModuleInfoProvider
import database.DbAdapter
import intent.IntentMetaData

/**
 * Provides an interface to handle events from [CampaignsCoreManager].
 */
internal interface CampaignsHandler: ModuleInfoProvider {

    /**
     * Should handle intent.
     */
    fun handleIntent(context: Context, sdkInstance: SdkInstance, intentMetaData: IntentMetaData)

    /**
     * Should initialize.
     */
    fun initialize(context: Context, sdkInstance: SdkInstance)

    /**
     * Should migrate the database.
     */
    fun migrateDatabase(sdkInstance: SdkInstance, previousDbAdapter: DbAdapter, currentDbAdapter: DbAdapter)
}
