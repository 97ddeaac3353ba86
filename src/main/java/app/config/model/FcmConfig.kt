/*
 * Serializable flag for FCM registration, which defaultConfig turns on.
 */
package app.config.model

import kotlinx.serialization.Serializable

@Serializable
data class FcmConfig(
    val isRegistrationEnabled: Boolean
) {
    companion object {

        fun defaultConfig() = FcmConfig(true)
    }
}
