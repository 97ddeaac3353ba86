/*
 * Storage encryption state: plain, or one of two encrypted versions.
 */
package app.storage.encryption

public enum class EncryptionVersion {
    NON_ENCRYPTED,
    ENCRYPTED_V1,
    ENCRYPTED_V2
}
