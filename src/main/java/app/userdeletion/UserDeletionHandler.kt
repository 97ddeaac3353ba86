/*
 * Exposes a flag, one per SDK instance, for whether user deletion is running; it starts false.
 */
package app.userdeletion

import app.model3.SdkInstance

internal class UserDeletionHandler(private val sdkInstance: SdkInstance) {
    private val logTag = "Core_UserDeletionHandler"
    private var deletionInProgress = false

    fun isDeletionInProgress(): Boolean {
        return deletionInProgress
    }
}
