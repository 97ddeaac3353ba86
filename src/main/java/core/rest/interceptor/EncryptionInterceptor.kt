/*
 * Replaces a request's body with an encrypted copy and adds headers naming the algorithm and key
 * version, then passes the new request down the chain. The key comes Base64-encoded from the
 * request's encryption config and is decoded just before AES-256-GCM encryption through
 * EncryptionHelper. Any failure is turned into an error response here rather than thrown, so later
 * interceptors never see a half-built request.
 */
package core.rest.interceptor

import android.util.Base64
import com.moengage.core.internal.exception.CryptographyFailedException
import com.moengage.core.internal.exception.SecurityModuleMissingException
import crypto.CryptoAlgorithm
import app.json.serializers.JsonBuilder
import app.json.serializers.QueryParams
import json.putString
import rest.ApiError
import rest.InterceptorRequest
import rest.InterceptorResponse
import rest.RequestBuilder
import security.EncryptionHelper

internal class EncryptionInterceptor : Interceptor2 {
    private val logTag = "Core_RestClient_EncryptionInterceptor"
    override fun intercept2(chain: InterceptorChain): InterceptorResponse {
        return try {
            chain.logInfo(logTag, "intercept(): Will try to encrypt request ")
            val request = chain.request
            chain.logInfo(logTag, "intercept() : Request Body: ${request.data.body}")
            // Read before the body block, because the key version is needed for the header even
            // when there is no body.
            val encryptionConfig = request.data.encryptionConfig
            val builder = RequestBuilder(request.data)
            // When the body is null the body stays as it was, but both headers are still added
            // below.
            request.data.body?.run {
                val dataJson = JsonBuilder()
                // The whole original body is serialised to a string, encrypted, and sent as the
                // single "data" field of a new JSON object.
                dataJson.putString("data", encrypt(encryptionConfig.decodedEncryptionKey, this))
                builder.setBody(dataJson.build())
            }
            builder.addHeader("MOE-PAYLOAD-ENC-ALGO", "V2")
                .addHeader("MOE-PAYLOAD-ENC-KEY-VERSION", encryptionConfig.keyVersion)
            chain.proceed(InterceptorRequest(builder.build()))
        } catch (t: Throwable) {
            chain.logError(logTag, "intercept(): ", t)
            // Both known encryption errors return an ApiError without calling the rest of the
            // chain, and they are told apart only by the codes -2 and -1. Any other throwable ends
            // the chain through abort.
            return when (t) {
                is SecurityModuleMissingException -> InterceptorResponse(ApiError(-2, "Encryption failed!"))
                is CryptographyFailedException -> InterceptorResponse(ApiError(-1, "Encryption failed!"))
                else -> chain.abort()
            }
        }
    }

    @Throws(SecurityModuleMissingException::class, CryptographyFailedException::class)
    private fun encrypt(encryptionKey: String, requestBody: QueryParams): String {
        // Base64.DEFAULT decoding of the stored key must produce the key bytes; a malformed string
        // makes decode throw, which the caller's catch handles.
        return EncryptionHelper.encryptPayload(
            algorithm = CryptoAlgorithm.AES_256_GCM,
            data = Base64.decode(encryptionKey, Base64.DEFAULT),
            payload = requestBody.toString()
        )
    }
}
