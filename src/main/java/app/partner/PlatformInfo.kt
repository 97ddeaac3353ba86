/*
 * Value type pairing a required platform type with a nullable OS type.
 */
package app.partner

data class PlatformInfo(val platformType: String, val osType: String?)
