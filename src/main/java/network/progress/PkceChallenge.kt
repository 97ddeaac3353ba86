package network.progress

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * PKCE pair (RFC 7636) for the OAuth authorization-code flow: a random code verifier and its
 * S256 challenge. An empty instance means no PKCE is in use.
 */
class PkceChallenge(
    @JvmField val codeVerifier: String = "",
    @JvmField val codeChallenge: String = "",
    @JvmField val codeChallengeMethod: String = ""
) {
    companion object {
        private const val METHOD_S256 = "S256"
        private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

        /** A new verifier of 32 random bytes and its SHA-256 challenge, both base64url. */
        @JvmStatic
        fun getPkceElement(): PkceChallenge {
            val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
            val verifier = Base64.encodeToString(bytes, FLAGS)
            val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
            return PkceChallenge(verifier, Base64.encodeToString(digest, FLAGS), METHOD_S256)
        }

        /** True when the pair can be sent: challenge and method are both present. */
        @JvmStatic
        fun isValid(pkce: PkceChallenge?): Boolean =
            pkce != null && pkce.codeChallenge.isNotBlank() && pkce.codeChallengeMethod.isNotBlank()

        /** True when a verifier has been generated. */
        @JvmStatic
        fun isSet(pkce: PkceChallenge?): Boolean = pkce != null && pkce.codeVerifier.isNotBlank()

        /** True when a verifier is there to send with the code exchange. */
        @JvmStatic
        fun isPresent(pkce: PkceChallenge?): Boolean = isSet(pkce) && isValid(pkce)
    }
}
