/*
 * Holds serializable debugger logging settings, with a default that turns logging off.
 */
package app.logging.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In serialized data, this type is identified by the serial name below rather than by its Kotlin
 * class name.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.logging.DebuggerLogConfig")
data class DebuggerLogConfig(
    val logLevel: Int,
    val isLoggingEnabled: Boolean,
    val expiryTime: Long
) {

    companion object {
        /**
         * Builds a new instance on each call, with level 3, logging disabled and expiry -1.
         */
        fun defaultConfig() = DebuggerLogConfig(
            logLevel = 3,
            isLoggingEnabled = false,
            expiryTime = -1L
        )
    }
}
