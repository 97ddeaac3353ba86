package com.moengage.campaigns.core.internal

import android.content.Context
import androidx.annotation.Keep
import app.campaigns.BrileBexClickHandler
import app.campaigns3.CampaignsHandler
import intent.IntentMetaData
import migration.DatabaseMigrator
import app.model3.ModuleInfo
import app.model3.SdkInstance
import app.campaigns4.CampaignsCoreStateObserver
import storage.DbAdapter
import tracking.ObserverRegistry

/**
 * The [CampaignsCoreHandlerImpl] implementation of the [CampaignsHandler].
 */
@Keep
class CampaignsCoreHandlerImpl : CampaignsHandler {
    private val tag = "CAMPAIGNS_CORE_1.3.1_CampaignsCoreHandlerImpl"


    /**
     * @suppress
     *
     */
    override val moduleInfo: List<ModuleInfo>
        get() = listOf(ModuleInfo("campaigns-core", "1.3.1", true))

    /**
     * Delegates to the per-instance BrileBexClickHandler, so each SDK instance handles its
     * own links.
     */
    override fun handleIntent(context: Context, sdkInstance: SdkInstance, intentMetaData: IntentMetaData) {
        BrileBexClickHandler.getInstance(sdkInstance).handleIntent(context, intentMetaData)
    }

    /**
     * @suppress
     *
     */
    override fun initialize(context: Context, sdkInstance: SdkInstance) {
        // Any failure is logged rather than thrown, so a registration error never breaks the
        // caller's initialization.
        try {
            // A disabled instance registers no observers, so it gets no app, tracking or user
            // state callbacks.
            if (sdkInstance.meta.isEnabled.not()) return
            // One observer object receives all three kinds of callbacks for this instance.
            CampaignsCoreStateObserver(context, sdkInstance).also {
                ObserverRegistry.registerAppStateObserver(sdkInstance, it)
                ObserverRegistry.registerSdkTrackingObserver(sdkInstance, it)
                ObserverRegistry.registerUserStateObserver(sdkInstance, it)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag initialize(): " }
        }
    }

    /**
     * @suppress
     *
     * Migrates the module storage data from the old module storage.
     *
     * @param [sdkInstance] [SdkInstance] of the calling SDK.
     * @param [previousDbAdapter] [DbAdapter] containing the data for the previous schema.
     * @param [currentDbAdapter] [DbAdapter] containing the data for the new schema.
     */
    override fun migrateDatabase(
        sdkInstance: SdkInstance,
        previousDbAdapter: DbAdapter,
        currentDbAdapter: DbAdapter,
    ) {
        // Copies this module's data from the previous schema's adapter into the current one.
        DatabaseMigrator(sdkInstance, previousDbAdapter, currentDbAdapter).migrate()
    }
}
