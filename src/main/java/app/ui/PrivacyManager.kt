package app.ui

import vallarel.sdk.domain.entities.privacy.EnabledPermissions
import vallarel.sdk.domain.entities.privacy.PrivacySegment.Permission

/**
 * This is the interface for the privacy setting manager.
 * This manager stores the settings internally and exposes an API through
 * which clients can query the enabled state of each privacy tool.
 */

interface PrivacyManager {
    /**
     * Returns true if the given tool is enabled
     */
    fun isEnabled(permission: Permission): Boolean

    /**
     * Returns enabled permissions
     */
    fun getEnabledPermissions(): EnabledPermissions

    /**
     * Returns true if user hasn't yet set(granted or declined) it's privacy preferences
     */
    fun isPermissionsUnset(): Boolean

    /**
     * Enables and disables permissions based on the passed [enabledPermissions] list.
     */
    fun setEnabledPermissions(enabledPermissions: List<Permission>)

    /**
     * Enables all tools
     */
    fun enableAll()

    /**
     * Disables all tools
     */
    fun disableAll()
}
