/*
 * The three outcomes a crypto operation can report: SUCCESS, FAILURE or MODULE_NOT_FOUND.
 */
package crypto

internal enum class CryptoResult { SUCCESS, FAILURE, MODULE_NOT_FOUND }
