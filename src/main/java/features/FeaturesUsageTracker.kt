/*
 * Keeps a per-instance map of feature usage keys to values and decides when that map should be
 * handed to the crash repository. addUsageInfo merges new entries, and getUsage writes the map to
 * the repository and returns a copy when a sync is needed. setupUsageTracker either clears the
 * repository's stored usage on an app version change, or merges stored entries into memory. A flag
 * that is set on any changed value and cleared after a sync, together with the version check,
 * decides whether getUsage returns anything. getInstance hands out one tracker per instance id.
 */
package features

import android.content.Context
import compliance.CrashRepositoryProvider
import app.model3.SdkInstance
import utils.isVersionSyncRequired

class FeaturesUsageTracker private constructor(
    private val sdkInstance: SdkInstance,
    private val context: Context
) {

    private val tag = "Core_FeaturesUsageTracker"

    /**
     * Maps feature key to value and is shared by addUsageInfo, getUsage and setupUsageTracker;
     * each of them locks on this map before touching it.
     */
    private val usage = mutableMapOf<String, String>()

    /**
     * Set by addUsageInfo when a value is added or changed, and cleared only after getUsage's
     * repository write returns; while set, it forces isSyncRequired to true whatever the versions
     * are.
     */
    private var hasPendingChanges = false

    fun isSyncRequired(lastSyncVersion: Int, currentVersion: Int): Boolean {
        return hasPendingChanges || isVersionSyncRequired(lastSyncVersion, currentVersion)
    }

    fun addUsageInfo(usageInfo: Map<String, String>) {
        sdkInstance.dataHandler.execute {
            sdkInstance.logger.log { "$tag addUsageInfo(): $usageInfo" }
            try {
                synchronized(usage) {
                    // Only differing values count as changes: adding {a=1} when a is already 1
                    // leaves the flag untouched, while {a=2} replaces the value and sets the flag.
                    usageInfo.forEach { (key, value) ->
                        if (usage[key] != value) {
                            sdkInstance.logger.log(4) {
                                "$tag addUsageInfo(): Adding key $key with value $value"
                            }
                            usage[key] = value
                            hasPendingChanges = true
                        }
                    }
                }
            } catch (ex: Throwable) {
                // The failure is logged and swallowed inside the task, so a bad merge does not
                // propagate out of the executed block.
                sdkInstance.logger.log(1, ex) {
                    "$tag addUsageInfo(): "
                }
            }
        }
    }

    fun getUsage(lastSyncVersion: Int, currentVersion: Int): Map<String, String> {
        try {
            sdkInstance.logger.log {
                "$tag getUsage(): "
            }
            // With no pending changes and no version-driven sync, an empty map comes back, so an
            // empty result can mean either nothing to sync or a failure below.
            if (!isSyncRequired(lastSyncVersion, currentVersion))  {
                sdkInstance.logger.log {
                    "$tag getUsage(): no need to sync feature usage"
                }
                return mapOf()
            }
            // The repository write, the flag reset and the copy all happen under one lock, so an
            // addUsageInfo that arrives during the sync waits and then sets the flag again rather
            // than being lost.
            val syncedUsage = synchronized(usage) {
                CrashRepositoryProvider.get(context, sdkInstance)
                    .updateFeatureUsage(usage)
                hasPendingChanges = false
                usage.toMap()
            }
            sdkInstance.logger.log {
                "$tag getUsage(): Returning usage info $syncedUsage"
            }
            // Returns a copy, so later additions do not change the map held by the
            // caller.
            return syncedUsage
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) {
                "$tag getUsage(): "
            }
        }
        // Reached only after an exception; if it came from updateFeatureUsage, hasPendingChanges
        // stays set and the next call tries again.
        return mapOf()
    }

    fun setupUsageTracker(currentVersion: Int) {
        sdkInstance.dataHandler.execute {
            sdkInstance.logger.log {
                "$tag setupUsageTracker(): "
            }
            try {
                // read lastAppVersion
                val crashRepository = CrashRepositoryProvider.get(context, sdkInstance)
                // if lastAppVersion != currentVersion
                if (crashRepository.getLastAppVersion() != currentVersion) {
                    sdkInstance.logger.log {
                        "$tag setupUsageTracker(): resetting feature usage tracking"
                    }
                    // reset the persisted usage values
                    crashRepository.updateFeatureUsage(mapOf())
                } else {
                    // load any persisted values
                    val existingUsageInfo = crashRepository.getFeatureUsage()
                    synchronized(usage) {
                        existingUsageInfo.forEach { (key, value) ->
                            if (key !in usage) usage[key] = value
                        }
                    }
                }
            } catch (ex: Throwable) {
                sdkInstance.logger.log(1, ex) {
                    "$tag setupUsageTracker(): "
                }
            }
        }
    }

    companion object {
        private val instances = mutableMapOf<String, FeaturesUsageTracker>()

        /**
         * The context from the first call for an instance id is the one the tracker keeps; later
         * calls with another context get the existing tracker.
         */
        fun getInstance(context: Context, sdkInstance: SdkInstance): FeaturesUsageTracker {
            // The unsynchronized read may miss, so the locked block rechecks before creating a
            // tracker.
            val instance = instances[sdkInstance.meta.instanceId]
            return instance ?: synchronized(instances) {
                val trackerInstance = instances[sdkInstance.meta.instanceId]
                    ?: FeaturesUsageTracker(sdkInstance, context)
                instances[sdkInstance.meta.instanceId] = trackerInstance
                trackerInstance
            }
        }
    }
}
