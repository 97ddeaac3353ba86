/*
 * Performs a password-grant login by posting form fields (client id and secret, device id, scopes
 * and the user's credentials) to the configured token URL, and suspends the caller until OkHttp
 * reports back. passwordLogin builds the form and the request, then enqueues the call through
 * FirebasePerfOkHttpClient with a LoginCallback that holds the coroutine's continuation. That
 * callback turns the OkHttp outcome into a NativeAuthResult and resumes the continuation with it.
 */
package auth2

import android.net.Uri
import app.api.Identifiable
import app.api.SdkConfig
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import result.Failure
import result.Success
import vallarel.sdk.data.rest.model.SKZError
import java.io.IOException
import kotlin.coroutines.resume

/**
 * [NativeAuthClient] backed by OkHttp. Sends a form-encoded POST to the
 * OAuth2 token endpoint with `grant_type=password`.
 *
 * Bridges OkHttp's Callback-based API to Kotlin coroutines via
 * [suspendCancellableCoroutine]. Uses [parseResponse] to handle the response.
 */
internal class OkHttpNativeAuthClient(
    private val httpClient: OkHttpClient,
    private val configuration: SdkConfig,
    private val applicationIdProvider: Identifiable
) : NativeAuthClient {

    override suspend fun passwordLogin(
        username: String,
        password: String,
        scopes: String
    ): NativeAuthResult = suspendCancellableCoroutine { continuation ->
        val body = FormBody.Builder()
            .add("grant_type", "password")
            .add("client_id", configuration.clientId)
            .add("device_id", applicationIdProvider.id)
            .add("client_secret", configuration.clientSecret)
            .add("scope", scopes)
            .add("username", username)
            .add("password", password)
            .build()

        // The credentials and client secret travel only in the form-encoded POST body; the URL is
        // the token URL parsed as-is.
        val request = Request.Builder()
            .url(buildBaseUri().toString())
            .addHeader("User-Agent", configuration.userAgentFull)
            .post(body)
            .build()

        val callback = LoginCallback(continuation)
        // The call is enqueued asynchronously, so this block returns at once and the coroutine
        // stays suspended until a LoginCallback method resumes it.
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), callback)
    }

    private fun buildBaseUri(): Uri = Uri.parse(configuration.tokenUrl)

    private class LoginCallback(
        private val continuation: CancellableContinuation<NativeAuthResult>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (call.isCanceled()) return
            // I/O failures, such as no connection or a timeout, become an ErrorResult built with
            // code 99.
            continuation.resume(
                NativeAuthResult.ErrorResult(
                    SKZError.create(99, e)
                )
            )
        }

        override fun onResponse(call: Call, response: Response) {
            // Responses with any HTTP status arrive here; parseResponse decides by the body, so a
            // body with a valid access token gives TokenSuccess, and anything else gives an
            // ErrorResult carrying the status code and request id.
            when (val result = parseResponse(response)) {
                is Success -> continuation.resume(NativeAuthResult.TokenSuccess(result.value))
                is Failure -> continuation.resume(NativeAuthResult.ErrorResult(result.error))
            }
        }
    }

    companion object
}
