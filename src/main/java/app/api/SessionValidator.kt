/*
 * Derives the expected session key as the Base64 of client id plus client secret and compares it
 * with the stored key; an empty or different key yields NewKey carrying the derived value.
 */
package app.api

class SessionValidator(
    private val clientId: String,
    private val clientSecret: String,
    private val base64Util: Base64Encoder
) {

    fun verifySessionKey(sessionKey: String): SessionKeyResult {
        val newSessionKey = (clientId + clientSecret).base64Encode()
        return when {
            sessionKey.isEmpty() || sessionKey != newSessionKey -> {
                SessionKeyResult.NewKey(newSessionKey)
            }
            else -> {
                SessionKeyResult.Valid
            }
        }
    }

    private fun String.base64Encode(): String =
        this.let { base64Util.encode(it) }.trim()
}
