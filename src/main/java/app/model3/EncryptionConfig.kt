/*
 * Carries encryption settings: an on/off flag, a key string and its version.
 */
package app.model3

internal class EncryptionConfig(
    val isEncryptionEnabled: Boolean,
    val decodedEncryptionKey: String,
    val keyVersion: String,
) {

    companion object {
        /**
         * Returns a configuration with encryption switched off.
         */
        fun empty() = EncryptionConfig(false, "", "")
    }
}
