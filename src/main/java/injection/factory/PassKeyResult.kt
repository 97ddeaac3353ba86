package injection.factory

/**
 * Outcome of a passkey registration or sign-in through [PassKeysManager].
 */
sealed class PassKeyResult {
    /** The provider's response JSON. */
    data class Success(val value: String) : PassKeyResult()

    /** Passkeys are not available on this device. */
    data object NotSupported : PassKeyResult()

    /** The request failed or the user cancelled it. */
    data object Failure : PassKeyResult()
}
