package push.action

import app.callback.PermissionResultCallback

/**
 * Process-wide holder of registered [PermissionResultCallback]s.
 */
internal object CampaignRegistry {

    /**
     * A single list shared by the whole process, because this is an object.
     */
    val campaigns: MutableList<PermissionResultCallback> = mutableListOf()
}
