package auth2

import vallarel.sdk.data.rest.model.SKZError
import vallarel.sdk.data.rest.model.Token

/**
 * Outcome of a native (password grant) login: a token, or the typed error the server or the
 * transport gave.
 */
internal sealed class NativeAuthResult {
    data class TokenSuccess(val token: Token) : NativeAuthResult()
    data class ErrorResult(val error: SKZError) : NativeAuthResult()
}
