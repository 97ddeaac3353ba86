package auth2

import com.bluelinelabs.logansquare.LoganSquare
import okhttp3.Response
import remote.datasource.applyRequestId
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.data.rest.model.SKZError
import vallarel.sdk.data.rest.model.Token

/**
 * Extracts the [SKZError] from the raw [body] JSON, or creates a parse error
 * if the body cannot be read as one.
 */
private fun parseError(body: String): SKZError = try {
    LoganSquare.parse(body, SKZError::class.java)
} catch (e: Exception) {
    // A body that is not error JSON, such as an HTML page, still yields an SKZError carrying code
    // 100 and the cause.
    SKZError.create(100, e)
}

/**
 * Extracts a validated [Token] from the raw [body] JSON, or returns null
 * if it holds no valid access token.
 */
private fun parseToken(body: String): Token? {
    val token = LoganSquare.parse(body, Token::class.java)
    // A parsed token without a valid access token is reported as null, so the caller falls back to
    // the error path.
    return if (token.hasValidAccessToken()) token else null
}

/**
 * Parses an OkHttp [Response] into a [Result] holding either a valid [Token]
 * or an [SKZError].
 */
internal fun parseResponse(response: Response): Result<Token, SKZError> {
    try {
        // An absent body fails here and, like any other parse exception, lands in the catch block
        // below as a code 101 error.
        val body = checkNotNull(response.body?.string())
        // Token and error are both parsed from the same body; a valid token takes precedence.
        val token = parseToken(body)
        val error = parseError(body).also {
            it.statusCode = response.code
            it.applyRequestId(response)
        }
        return if (token != null) Success(token) else Failure(error)
    } catch (e: Exception) {
        // The status code and request id are attached here too, so callers always get them
        // whatever the failure.
        return Failure(
            SKZError.create(101, e).apply {
                statusCode = response.code
            }.applyRequestId(response)
        )
    }
}
