package app.utils

import java.util.UUID

/**
 * Helpers about the app and SDK state.
 */
object AppStateUtils {

    /** A fresh random id, such as an SDK instance's id. */
    fun newUniqueId(): String = UUID.randomUUID().toString()
}
