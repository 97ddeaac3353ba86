/*
 * Moves one SDK instance's stored data between unencrypted and encrypted layouts, covering shared
 * preferences and the database. The public entry points copy preferences (only in the encrypt
 * direction) and then call migrateStorage. That method builds a second SdkInstance for the old
 * storage mode, opens adapters for the old and new databases, and chooses either a full
 * multi-module migration or a campaign-only copy. Afterwards the cached DataStores for the
 * instance is dropped from StorageManager, so the next lookup rebuilds it against the new storage.
 * Errors inside each step are caught and logged rather than thrown.
 */
package storage.migration

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.campaigns3.CampaignsCoreManager
import app.config.model.StorageConfig
import app.config.model.StorageSettingsConfig
import app.config.resources.ChangeType
import app.inbox.InboxManager
import app.model3.SdkInstance
import app.repository.DatabaseMigrationHelper
import app.storage.encryption.EncryptionMode
import app.storage.encryption.EncryptionVersion
import app.storage2.EncryptedStorageManager
import com.moengage.core.internal.push.PushManager
import database.DbAdapter
import coremigration.CoreMigrator
import datamigration.DataMigrator
import module.ModuleMigrator
import appmigration.AppMigrator

class MigrationHandler(private val context: Context, private val sdkInstance: SdkInstance) {
    private val logTag: String = "Core_MigrationHandler"

    /**
     * Runs the move into encrypted storage: tables first, then each module's migrator, ending with
     * the campaign copy. Every step gets the old unencrypted instance and adapter as source and
     * the encrypted ones as target. Nothing here catches, so a throw in one step skips all later
     * steps.
     */
    private fun migrateAllData(
            context: Context,
            unencryptedSdkInstance: SdkInstance,
            encryptedSdkInstance: SdkInstance,
            unencryptedDbAdapter: DbAdapter,
            encryptedDbAdapter: DbAdapter,
    ) {
        DatabaseMigrationHelper(
                context,
                unencryptedSdkInstance,
                encryptedSdkInstance,
                unencryptedDbAdapter,
                encryptedDbAdapter
        ).migrateAllTables()

        ModuleMigrator.migrateModule(
                context,
                unencryptedSdkInstance,
                encryptedSdkInstance,
                unencryptedDbAdapter,
                encryptedDbAdapter,
        )
        CoreMigrator.migrateCore(
                context,
                unencryptedSdkInstance,
                encryptedSdkInstance,
                unencryptedDbAdapter,
                encryptedDbAdapter,
        )
        InboxManager.migrateDatabase(
                context,
                unencryptedSdkInstance,
                encryptedSdkInstance,
                unencryptedDbAdapter,
                encryptedDbAdapter,
        )
        PushManager.r(
                context,
                unencryptedSdkInstance,
                encryptedSdkInstance,
                unencryptedDbAdapter,
                encryptedDbAdapter,
        )
        AppMigrator.migrateApp(
                context,
                unencryptedSdkInstance,
                encryptedSdkInstance,
                unencryptedDbAdapter,
                encryptedDbAdapter,
        )
        DataMigrator.migrateData(
                context,
                unencryptedSdkInstance,
                encryptedSdkInstance,
                unencryptedDbAdapter,
                encryptedDbAdapter,
        )
        // Unlike the earlier steps, the campaign copy takes only the encrypted instance plus both
        // adapters, the same shape migrateDatabaseOnly uses.
        CampaignsCoreManager.migrateDatabase2(
                encryptedSdkInstance,
                unencryptedDbAdapter,
                encryptedDbAdapter,
        )
    }

    /**
     * Used when leaving encrypted storage: only the campaign database content is copied from the
     * previous adapter to the current one.
     */
    private fun migrateDatabaseOnly(
            currentSdkInstance: SdkInstance,
            previousDbAdapter: DbAdapter,
            currentDbAdapter: DbAdapter,
    ) {
        CampaignsCoreManager.migrateDatabase2(
                currentSdkInstance,
                previousDbAdapter,
                currentDbAdapter,
        )
    }

    /**
     * previousStorageState names the mode being left, so ENCRYPTED means moving to non-encrypted
     * storage and NON_ENCRYPTED means moving to encrypted storage.
     */
    private fun migrateStorage(previousStorageState: EncryptionMode) {
        try {
            sdkInstance.logger.log { "$logTag migrateDatabase() : previous state $previousStorageState" }
            val metaConfig = sdkInstance.meta
            val changeType = ChangeType(sdkInstance.meta.instanceId)
            // Example: NON_ENCRYPTED gives StorageConfig(false) on the rebuilt config, while the
            // live sdkInstance keeps its own current setting.
            val encryptionEnabled = when (previousStorageState) {
                EncryptionMode.ENCRYPTED -> true
                EncryptionMode.NON_ENCRYPTED -> false
            }
            changeType.addStorageSettingsConfig(
                    StorageSettingsConfig(
                            storage = StorageConfig(encryptionEnabled)
                    ),
            )
            // The rebuilt config gets the same encryption key as the current init config.
            changeType.setEncryptionKey(sdkInstance.initConfig.encryptionKey)

            // instance describing the storage as it was before the migration
            val config = sdkInstance.config
            val newSdkInstance = SdkInstance(metaConfig, changeType, config)

            // Both adapters use the same context. One is bound to the previous-state instance as
            // the source and the other to the live instance as the target.
            val previousDbAdapter = DbAdapter(context, newSdkInstance)
            val currentDbAdapter = DbAdapter(context, sdkInstance)
            try {

            // The direction decides the scope: leaving encryption copies only campaign data, while
            // entering it runs every module migrator.
            when (previousStorageState) {
                EncryptionMode.ENCRYPTED -> migrateDatabaseOnly(
                        currentSdkInstance = sdkInstance,
                        previousDbAdapter = previousDbAdapter,
                        currentDbAdapter = currentDbAdapter,
                )
                EncryptionMode.NON_ENCRYPTED -> migrateAllData(
                        context,
                        unencryptedSdkInstance = newSdkInstance,
                        encryptedSdkInstance = sdkInstance,
                        unencryptedDbAdapter = previousDbAdapter,
                        encryptedDbAdapter = currentDbAdapter,
                )
            }
            } finally {
                // Adapters are closed whether or not a migration step throws.
                previousDbAdapter.close()
                currentDbAdapter.close()
            }

            // This is reached only when migration returned without throwing. ENCRYPTED maps to
            // encryptedStateName and NON_ENCRYPTED to nonEncryptedStateName for this instance's
            // meta, and storePrefName persists the result.
            val storageState = when (previousStorageState) {
                EncryptionMode.ENCRYPTED -> CryptoUtils.encryptedStateName(sdkInstance.meta)
                EncryptionMode.NON_ENCRYPTED -> CryptoUtils.nonEncryptedStateName(sdkInstance.meta)
            }
            CryptoUtils.storePrefName(context, storageState)
            sdkInstance.logger.log { "$logTag migrateDatabase() : Database migration completed" }

        } catch (e: Throwable) {
            // Any Throwable, including Errors, is logged at level 1 and not rethrown, so the
            // public callers still go on to removeInstance.
            sdkInstance.logger.log(1, e) { "$logTag migrateDatabase():" }
        }
    }

    /**
     * Preferences are copied before the database. Both helpers catch their own failures, so
     * removeInstance and the completion log run even if either step failed.
     */
    fun migrateToEncryptedStorage2(sharedPrefState: EncryptionVersion) {
        sdkInstance.logger.log { "$logTag migrateToEncryptedStorage() : migration started" }
        migrateSharedPreference2(sharedPrefState)
        migrateStorage(EncryptionMode.NON_ENCRYPTED)
        StorageManager.removeInstance(context, sdkInstance)
        sdkInstance.logger.log { "$logTag migrateToEncryptedStorage() : migration completed" }
    }

    /**
     * Preferences are not copied in this direction; only the storage migration runs before the
     * cached instance is dropped.
     */
    fun migrateToNonEncryptedStorage2() {
        sdkInstance.logger.log { "$logTag migrateToNonEncryptedStorage() : migration started" }
        migrateStorage(EncryptionMode.ENCRYPTED)
        StorageManager.removeInstance(context, sdkInstance)
        sdkInstance.logger.log { "$logTag migrateToNonEncryptedStorage() : migration completed" }
    }

    /**
     * Maps the stored preference version to its source: the plain file for NON_ENCRYPTED and
     * encrypted preferences for ENCRYPTED_V1. Any other version returns null, which
     * migrateSharedPreference2 treats as nothing to copy.
     */
    fun getCurrentSharedPreference2(currentState: EncryptionVersion): SharedPreferences? {
        sdkInstance.logger.log { "$logTag getCurrentSharedPreference(): currentState = $currentState" }
        return when (currentState) {
            EncryptionVersion.NON_ENCRYPTED -> CryptoUtils.getSharedPreferences(
                    context,
                    CryptoUtils.unencryptedPrefName(sdkInstance.meta)
            )
            EncryptionVersion.ENCRYPTED_V1 -> EncryptedStorageManager.Companion.getEncryptedSharedPreferences(
                    context,
                    sdkInstance.meta
            )
            else -> {
                sdkInstance.logger.log { "$logTag getCurrentSharedPreference(): already on latest version" }
                null
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    fun migrateSharedPreference2(currentState: EncryptionVersion) {
        try {
            sdkInstance.logger.log { "$logTag migrateSharedPreference() : " }
            // The copy is skipped when both source and target are unencrypted, because the target
            // store follows isEncryptionEnabled.
            if (currentState == EncryptionVersion.NON_ENCRYPTED &&
                    !sdkInstance.initConfig.storageConfig.encryptionConfig.isEncryptionEnabled
            ) {
                sdkInstance.logger.log { "$logTag migrateSharedPreference(): non-encrypted to non-encrypted migration not required" }
                return
            }

            val currentPreference = getCurrentSharedPreference2(currentState)
            if (currentPreference == null) {
                sdkInstance.logger.log { "$logTag migrateSharedPreference(): failed to fetch current shared pref" }
                return
            }

            // createPreferenceStorage picks the target from the current encryption flag, so with
            // encryption enabled the values go to the encrypted store.
            val targetStorage = StorageManager.createPreferenceStorage(context, sdkInstance)
            val dataMap = currentPreference.all

            // Each entry is copied by its runtime type. Empty string sets are dropped, and values
            // of any other type are skipped.
            for ((key, value) in dataMap) {
                when (value) {
                    is String -> targetStorage.putString(key, value)
                    is Set<*> -> if (value.isNotEmpty()) targetStorage.putStringSet(key, value as Set<String>)
                    is Int -> targetStorage.putInt(key, value)
                    is Long -> targetStorage.putLong(key, value)
                    is Float -> targetStorage.putFloat(key, value)
                    is Boolean -> targetStorage.putBoolean(key, value)
                    else -> {}
                }
            }
            // The source is cleared only after the copy, so a failure while writing keeps those
            // values.
            CryptoUtils.getSharedPreferences(
                    context,
                    CryptoUtils.prefNameFor(sdkInstance.meta, currentState)
            )
                    .edit()
                    .clear()
                    .commit()
            sdkInstance.logger.log { "$logTag migrateSharedPreference() : Shared preference migration completed" }

        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag migrateSharedPreference():" }
        }
    }
}
