/*
 * Two-state flag telling whether stored data is encrypted or not.
 */
package app.storage.encryption

public enum class EncryptionMode {
    ENCRYPTED,
    NON_ENCRYPTED
}
