/*
 * Keeps the privacy permission flags in preferences and answers queries from a Permissions object
 * that is loaded lazily on first use. Each mutating method changes that object, then calls
 * savePermissions, which writes the flags as JSON keyed by name, stamps the save time and
 * publishes the enabled set through the view model. Whether the user has ever set preferences
 * depends only on the timestamp key.
 */
package app.ui

import com.bluelinelabs.logansquare.LoganSquare
import gr.vallarel.utils.VallarelPreferences
import utils.Clock
import vallarel.sdk.domain.entities.privacy.EnabledPermissions
import vallarel.sdk.domain.entities.privacy.Permissions
import vallarel.sdk.domain.entities.privacy.PrivacySegment.Permission

/**
 * Implementation of [PrivacyManager].
 */
class PrivacyManagerImpl(
    private val sharedPrefs: VallarelPreferences,
    private val viewModel: PrivacyViewModel,
    private val clock: Clock,
) : PrivacyManager {
    companion object {
        private const val KEY_PERMISSIONS_VERSION = "privacy.version"
        private const val KEY_PERMISSIONS = "privacy.permissions"
        private const val KEY_PERMISSIONS_TIMESTAMP = "privacy.permissions.timestamp"
    }

    /**
     * Loaded once on first access; later changes modify this same instance, which savePermissions
     * writes back.
     */
    private val permissionsLazy: Lazy<Permissions> = lazy { loadPermissions() }
    private val permissions: Permissions by permissionsLazy

    private val versionLazy = lazy { loadVersion() }
    private val version by versionLazy

    private fun loadVersion(): Long {
        // Defaults to 0 when no version has been stored.
        return sharedPrefs.getLong(KEY_PERMISSIONS_VERSION, 0)
    }

    private fun loadPermissions(): Permissions {
        // Entries whose saved name maps to UNKNOWN are dropped, so a saved map may hold fewer
        // entries than Permission.values().
        val permissions: Map<Permission, Boolean> = if (sharedPrefs.contains(KEY_PERMISSIONS)) {
            val savedPermissions = LoganSquare
                .parseMap(sharedPrefs.getString(KEY_PERMISSIONS, "{}"), Boolean::class.javaObjectType)
                .entries
                .associate { (permissionKey, value) -> Permission.fromString(permissionKey) to value }
                .filter { (permission, _) -> permission != Permission.UNKNOWN }
                .toMap()

            savedPermissions
        } else {
            // With nothing saved yet, every permission starts as false.
            Permission.values().map { permission -> permission to false }.toMap()
        }

        return Permissions(permissions.toMutableMap())
    }

    private fun savePermissions() {
        // Keys are enum names, matching what loadPermissions reads back through
        // Permission.fromString.
        val map = permissions.getPermissions().map { (permission, value) -> permission.name to value }.toMap(HashMap())

        sharedPrefs.putString(KEY_PERMISSIONS, LoganSquare.serialize(map))
        // Writing this timestamp is what makes isPermissionsUnset return false from then on.
        sharedPrefs.putLong(KEY_PERMISSIONS_TIMESTAMP, clock.currentTimeMillis())
        viewModel.publish(getEnabledPermissions())
    }

    override fun isEnabled(permission: Permission): Boolean {
        return permissions.isGranted(permission)
    }

    override fun getEnabledPermissions(): EnabledPermissions {
        return permissions.getEnabledPermissions()
    }

    override fun isPermissionsUnset(): Boolean {
        return !sharedPrefs.contains(KEY_PERMISSIONS_TIMESTAMP)
    }

    override fun setEnabledPermissions(enabledPermissions: List<Permission>) {
        with(permissions) {
            // Clearing first means any permission missing from the list ends up disabled.
            removeAllPermissions()
            addPermissions(*enabledPermissions.toTypedArray())
        }

        savePermissions()
    }

    override fun enableAll() {
        permissions.addAllPermissions()

        savePermissions()
    }

    override fun disableAll() {
        permissions.removeAllPermissions()

        savePermissions()
    }
}
