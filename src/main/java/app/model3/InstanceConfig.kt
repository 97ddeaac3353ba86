/*
 * Identifies an instance and whether it is the default one and a test environment.
 */
package app.model3

internal class InstanceConfig(
    val instanceId: String,
    val isDefaultInstance: Boolean,
    val isTestEnvironment: Boolean,
)
