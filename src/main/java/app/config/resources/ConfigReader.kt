/*
 * Builds an SdkConfig from values stored as Android resources, reading booleans, integers,
 * strings, string arrays, drawables and colors through the Context's Resources. createSdkConfig is
 * the entry point. It checks the workspace id first, then calls the private readers in a fixed
 * sequence, and each reader turns one group of resource values into a model object that is
 * assigned to a field of the SdkConfig. Some readers nest: readPushServiceConfig pulls in the
 * push, FCM and push kit readers, readNetworkConfig pulls in encryption and authorization, and
 * readTrackingConfig pulls in screen tracking. The class keeps no state besides the Context, so
 * every call reads the resources again.
 */
package app.config.resources

import android.content.Context
import android.content.res.Resources
import app.config.model.AuthorizationConfig
import app.config.model.CardsConfig
import app.config.model.DataSyncConfig
import app.config.model.EncryptionConfig
import app.config.model.EnvironmentConfig
import app.config.model.FcmConfig
import app.config.model.InAppConfig
import app.config.model.LogConfig
import app.config.model.NetworkConfig
import app.config.model.ProjectConfig
import app.config.model.PushConfig
import app.config.model.PushKitConfig
import app.config.model.PushServiceConfig
import app.config.model.RttConfig
import app.config.model.ScreenTrackingConfig
import app.config.model.StorageConfig
import app.config.model.StorageSettingsConfig
import app.config.model.TrackingConfig
import app.config.model.UserRegistrationConfig
import environment.Environment
import app.partner.ProviderType
import common.DataStorageType
import core.BooleanResIds
import core.ColorResIds
import core.DataCenter
import core.DrawableResIds
import core.IntResIds
import core.ListResIds
import core.StringResIds
import exceptions.InvalidConfigException
import java.util.Locale

/**
 * Holds only the Context and caches nothing, so each public call resolves its resources anew
 * through context.resources.
 */
internal class ConfigReader(private val context: Context) {

    /**
     * The two image fields carry resource ids, not loaded drawables. Each drawable is loaded here
     * only to prove that its id resolves, and the loaded object is then discarded.
     */
    private fun readCardsConfig(resources: Resources): CardsConfig {
        // The resource id is used only if the drawable exists, otherwise -1.
        val placeholderImage = try {
            resources.getDrawable(DrawableResIds.com_moengage_cards_ui_place_holder_image, null)
            DrawableResIds.com_moengage_cards_ui_place_holder_image
        } catch (e: Resources.NotFoundException) {
            -1
        }
        val inboxEmptyImage = try {
            resources.getDrawable(DrawableResIds.com_moengage_cards_ui_inbox_empty_image, null)
            DrawableResIds.com_moengage_cards_ui_inbox_empty_image
        } catch (e: Resources.NotFoundException) {
            -1
        }
        // Only outer whitespace is trimmed. The format string is passed on without being parsed or
        // validated.
        val dateFormat =
            resources.getString(StringResIds.com_moengage_cards_ui_date_format).trim()
        val swipeRefreshEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_cards_ui_swipe_refresh_enabled)
        return CardsConfig(
            placeholderImage,
            inboxEmptyImage,
            dateFormat, swipeRefreshEnabled
        )
    }

    /**
     * Only 1 through 6 and 101 are accepted, so a value such as 0 or 7 throws
     * InvalidConfigException. Because createSdkConfig calls this reader first, that exception
     * stops every later reader from running.
     */
    @Throws(InvalidConfigException::class)
    private fun readDataCenter(resources: Resources): DataCenter {
        val dataCenter = resources.getInteger(IntResIds.com_moengage_core_data_center)
        return when (dataCenter) {
            1 -> DataCenter.DATA_CENTER_1
            2 -> DataCenter.DATA_CENTER_2
            3 -> DataCenter.DATA_CENTER_3
            4 -> DataCenter.DATA_CENTER_4
            5 -> DataCenter.DATA_CENTER_5
            6 -> DataCenter.DATA_CENTER_6
            101 -> DataCenter.DATA_CENTER_101
            else -> throw InvalidConfigException("Data center not configured properly")
        }
    }

    private fun readDataSyncConfig(resources: Resources): DataSyncConfig {
        val periodicEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_core_periodic_data_sync_enabled)
        // The integer is only widened to Long. No unit conversion or range check happens here, so
        // the value reaches DataSyncConfig exactly as stored.
        val syncInterval =
            resources.getInteger(IntResIds.com_moengage_core_periodic_data_sync_interval)
                .toLong()
        val syncOnAppBackground =
            resources.getBoolean(BooleanResIds.com_moengage_core_background_data_sync_enabled)

        return DataSyncConfig(
            periodicEnabled,
            syncInterval, syncOnAppBackground
        )
    }

    /**
     * Trimming and lowercasing let values such as " Live " or "TEST" match. Any other text falls
     * back to Environment.DEFAULT instead of raising an error.
     */
    private fun readEnvironment(resources: Resources): Environment {
        val environment =
            resources.getString(StringResIds.com_moengage_core_environment).trim()
                .lowercase(Locale.ROOT)
        return when {
            environment == "LIVE".lowercase(Locale.ROOT) -> Environment.LIVE
            environment == "TEST".lowercase(Locale.ROOT) -> Environment.TEST
            else -> Environment.DEFAULT
        }
    }

    private fun readEnvironmentConfig(resources: Resources): EnvironmentConfig {
        return EnvironmentConfig(readEnvironment(resources))
    }

    private fun readFcmConfig(resources: Resources): FcmConfig {
        val enabled =
            resources.getBoolean(BooleanResIds.com_moengage_fcm_registration_enabled)
        return FcmConfig(enabled)
    }

    /**
     * String array entries are copied into a List in resource order, and duplicates are kept.
     */
    private fun readInAppDisplayConfig(resources: Resources): InAppConfig {
        val inAppOptOutActivities =
            resources.getStringArray(ListResIds.com_moengage_inapp_display_opt_out_activities)
                .toList()

        val showInAppInNewActivity =
            resources.getBoolean(BooleanResIds.com_moengage_inapp_show_in_new_activity_enabled)
        return InAppConfig(
            inAppOptOutActivities,
            showInAppInNewActivity
        )
    }

    /**
     * The trimmed, lowercased text must equal a ProviderType value exactly. Anything else,
     * including an unset string, yields null, so providerType stays null instead of causing a
     * failure.
     */
    private fun readIntegrationPartner(resources: Resources): ProviderType? {
        val partner = resources.getString(StringResIds.com_moengage_core_integration_partner)
            .trim()
            .lowercase()
        return when {
            partner == ProviderType.SEGMENT.value -> ProviderType.SEGMENT
            partner == ProviderType.M_PARTICLE.value -> ProviderType.M_PARTICLE
            else -> null
        }
    }

    /**
     * The log level integer is passed through with no range check in this method.
     */
    private fun readLogConfig(resources: Resources): LogConfig {
        val logLevel = resources.getInteger(IntResIds.com_moengage_core_log_level)
        val logEnabledForReleaseBuild =
            resources.getBoolean(BooleanResIds.com_moengage_core_log_enabled_for_release_build)
        return LogConfig(logLevel, logEnabledForReleaseBuild)
    }

    private fun readAuthorizationConfig(resources: Resources): AuthorizationConfig {
        val jwtAuthorizationEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_core_jwt_authorization_enabled)
        val authorizationEnabledAllUsers =
            resources.getBoolean(BooleanResIds.com_moengage_core_authorization_enabled_all_users)

        return AuthorizationConfig(jwtAuthorizationEnabled, authorizationEnabledAllUsers)
    }

    /**
     * Both keys are read and trimmed whatever the value of networkEncryptionEnabled. This reader
     * does not choose between them; both go into EncryptionConfig together.
     */
    private fun readEncryptionConfig(resources: Resources): EncryptionConfig {
        val networkEncryptionEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_core_network_encryption_enabled)
        val encodedDebugKey =
            resources.getString(StringResIds.com_moengage_core_encryption_encoded_debug_key).trim()
        val encodedReleaseKey =
            resources.getString(StringResIds.com_moengage_core_encryption_encoded_release_key)
                .trim()
        return EncryptionConfig(networkEncryptionEnabled, encodedDebugKey, encodedReleaseKey)
    }

    /**
     * The nested readers run before the caching flag is read, so a missing resource in the
     * encryption or authorization group throws before shouldCacheConnection is reached.
     */
    private fun readNetworkConfig(resources: Resources): NetworkConfig {
        val encryptionConfig = readEncryptionConfig(resources)
        val authorizationConfig = readAuthorizationConfig(resources)
        val shouldCacheConnection =
            resources.getBoolean(BooleanResIds.com_moengage_core_should_cache_connection)
        return NetworkConfig(encryptionConfig, authorizationConfig, shouldCacheConnection)
    }

    private fun readPushConfig(resources: Resources): PushConfig {
        // Icons and color keep their resource id only if the resource exists, otherwise -1.
        val smallIcon = try {
            resources.getDrawable(DrawableResIds.com_moengage_push_notification_small_icon, null)
            DrawableResIds.com_moengage_push_notification_small_icon
        } catch (e: Resources.NotFoundException) {
            -1
        }
        val largeIcon = try {
            resources.getDrawable(DrawableResIds.com_moengage_push_notification_large_icon, null)
            DrawableResIds.com_moengage_push_notification_large_icon
        } catch (e: Resources.NotFoundException) {
            -1
        }
        // getColor is called only to confirm that the color resolves. The color resource id, not
        // the resolved color value, is what goes into PushConfig.
        val smallIconBackgroundColor = try {
            resources.getColor(ColorResIds.com_moengage_push_notification_color, null)
            ColorResIds.com_moengage_push_notification_color
        } catch (e: Resources.NotFoundException) {
            -1
        }
        // These boolean reads have no try/catch, unlike the icons and color above. A missing
        // boolean resource therefore propagates Resources.NotFoundException out of readPushConfig
        // and out of createSdkConfig.
        val isGroupingEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_push_multiple_notification_in_drawer_enabled)
        val isSummaryBackStackBuildingEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_push_building_back_stack_enabled)
        val isLargeIconDisplayEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_push_large_icon_display_enabled)
        val shouldPostHeadsUpNotificationDirectly =
            resources.getBoolean(BooleanResIds.com_moengage_push_direct_posting_for_heads_up_enabled)
        return PushConfig(
            smallIcon,
            largeIcon,
            smallIconBackgroundColor,
            isGroupingEnabled,
            isSummaryBackStackBuildingEnabled,
            isLargeIconDisplayEnabled,
            shouldPostHeadsUpNotificationDirectly
        )
    }

    private fun readProjectConfig(resources: Resources): ProjectConfig {
        val projectId = resources.getString(StringResIds.com_moengage_core_project_id).trim()
        return ProjectConfig(projectId)
    }

    /**
     * The retry interval is widened to Long without conversion. The push, FCM and push kit readers
     * then run in that order and are combined into one PushServiceConfig.
     */
    private fun readPushServiceConfig(resources: Resources): PushServiceConfig {
        val tokenRetryInterval =
            resources.getInteger(IntResIds.com_moengage_push_notification_token_retry_interval)
                .toLong()
        val pushConfig = readPushConfig(resources)
        val fcmConfig = readFcmConfig(resources)
        val pushKitConfig = readPushKitConfig(resources)
        return PushServiceConfig(
            tokenRetryInterval,
            pushConfig,
            fcmConfig, pushKitConfig
        )
    }

    private fun readPushKitConfig(resources: Resources): PushKitConfig {
        val pushKitRegistrationEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_push_kit_registration_enabled)
        return PushKitConfig(pushKitRegistrationEnabled)
    }

    private fun readRttConfig(resources: Resources): RttConfig {
        val backgroundSyncEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_rtt_background_sync_enabled)
        return RttConfig(backgroundSyncEnabled)
    }

    /**
     * toSet collapses duplicate package entries, and Kotlin keeps them in first-seen order. The
     * filtering flag and the package set are read independently, so the set is populated even when
     * filtering is disabled.
     */
    private fun readScreenTrackingConfig(resources: Resources): ScreenTrackingConfig {
        val packageFilteringEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_core_screen_tracking_package_filtering_enabled)
        val whitelistedPackages =
            resources.getStringArray(ListResIds.com_moengage_core_screen_tracking_whitelisted_packages)
                .toSet()
        return ScreenTrackingConfig(packageFilteringEnabled, whitelistedPackages)
    }

    /**
     * Wraps the single storage encryption flag, and readStorageSettings then nests it one level
     * further.
     */
    private fun readStorageEncryption(resources: Resources): StorageConfig {
        val isStorageEncryptionEnabled = resources.getBoolean(
            BooleanResIds.com_moengage_core_storage_encryption_enabled
        )
        return StorageConfig(isStorageEncryptionEnabled)
    }

    private fun readStorageSettings(resources: Resources): StorageSettingsConfig {
        val storageConfig = readStorageEncryption(resources)
        return StorageSettingsConfig(storageConfig)
    }

    private fun readTrackingConfig(resources: Resources): TrackingConfig {
        val carrierTrackingEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_core_carrier_tracking_enabled)
        val deviceAttrTrackingEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_core_device_attribute_tracking_enabled)
        // Opt-out activities stay a List with duplicates kept, while the whitelisted packages read
        // in readScreenTrackingConfig become a Set.
        val screenTrackingOptOutActivities =
            resources.getStringArray(ListResIds.com_moengage_core_screen_tracking_opt_out_activities)
                .toList()
        val screenTrackingConfig = readScreenTrackingConfig(resources)
        return TrackingConfig(
            carrierTrackingEnabled,
            deviceAttrTrackingEnabled,
            screenTrackingOptOutActivities,
            screenTrackingConfig
        )
    }

    private fun readUserRegistrationConfig(resources: Resources): UserRegistrationConfig {
        val userRegistrationEnabled =
            resources.getBoolean(BooleanResIds.com_moengage_core_user_registration_enabled)
        return UserRegistrationConfig(userRegistrationEnabled)
    }

    /**
     * Can throw InvalidConfigException in two cases: a blank workspace id, or an unsupported data
     * center value. Resource getters without a catch can additionally throw
     * Resources.NotFoundException.
     */
    @Throws(InvalidConfigException::class)
    fun createSdkConfig(): SdkConfig {
        val workspaceId = getWorkspaceId()
        // getWorkspaceId already trims, so a whitespace-only resource is rejected here just like
        // an empty one. The check happens before SdkConfig is created.
        if (workspaceId.isBlank())
            throw InvalidConfigException("Workspace id can't be empty")

        val sdkConfig = SdkConfig(workspaceId)
        // Inside with, this refers to the Resources object. The first reader to throw leaves
        // sdkConfig partly filled, and it is never returned.
        with(context.resources) {
            sdkConfig.dataCenter = readDataCenter(this)
            sdkConfig.cardsConfig = readCardsConfig(this)
            sdkConfig.pushServiceConfig = readPushServiceConfig(this)
            sdkConfig.logConfig = readLogConfig(this)
            sdkConfig.trackingConfig = readTrackingConfig(this)
            sdkConfig.rttConfig = readRttConfig(this)
            sdkConfig.inAppConfig = readInAppDisplayConfig(this)
            sdkConfig.dataSyncConfig = readDataSyncConfig(this)
            sdkConfig.providerType = readIntegrationPartner(this)
            sdkConfig.storageSettingsConfig = readStorageSettings(this)
            sdkConfig.networkConfig = readNetworkConfig(this)
            sdkConfig.userRegistrationConfig = readUserRegistrationConfig(this)
            sdkConfig.environmentConfig = readEnvironmentConfig(this)
            // dataStorageType is fixed to FILE here, not read from resources.
            sdkConfig.dataStorageType = DataStorageType.FILE
            // The project id is trimmed but not checked, so an empty project id is accepted,
            // unlike the workspace id.
            sdkConfig.projectConfig = readProjectConfig(this)
        }
        return sdkConfig
    }

    /**
     * Public, so callers can fetch the workspace id without building the whole config. It returns
     * the trimmed string and does not check for blank values.
     */
    fun getWorkspaceId(): String {
        return context.resources.getString(StringResIds.com_moengage_core_workspace_id).trim()
    }

    /**
     * Reads one flag directly. Unlike createSdkConfig, it performs no validation and does not
     * depend on the workspace id.
     */
    fun isFileBasedInitialisationEnabled(): Boolean {
        return context.resources
            .getBoolean(BooleanResIds.com_moengage_core_file_based_initialisation_enabled)
    }
}
