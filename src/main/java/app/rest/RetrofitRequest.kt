package app.rest

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Converter
import vallarel.sdk.data.rest.response.Response

/**
 * Implementation of a Retrofit [Call] that executes HTTP requests and converts the raw
 * [okhttp3.ResponseBody] into the requested [Response] type using the provided [Converter].
 *
 * This wrapper always delegates the actual network work to an underlying `Call<ResponseBody>`
 * and centralizes body conversion, while remaining compatible with the Retrofit call abstraction.
 *
 * Behavior:
 * - [enqueue]: Wraps the provided [retrofit2.Callback] so that on 2xx responses with a non-null body,
 *   the raw body is transformed by [converter] and delivered as a successful response.
 *   A 2xx response with a null body is delivered as a success with a null body.
 *   On non-2xx responses, the original HTTP error details are delivered.
 * - [execute]: Executes synchronously and mirrors [enqueue] behavior by returning either a
 *   successful response containing the converted body, or an error response with the
 *   original code and error body.
 * - [clone]: Produces a fresh instance backed by a cloned underlying delegate call.
 * - [request], [cancel], [isExecuted], [isCanceled], [timeout]: Simply delegate to the
 *   underlying call to preserve Retrofit semantics.
 *
 * Notes:
 * - No data parsing or mapping is performed here beyond the conversion delegated to [converter].
 *
 * @param delegate The underlying Retrofit call producing a [okhttp3.ResponseBody].
 * @param targetClass Runtime class token passed on to clones; not involved in conversion.
 * @param converter Function object that transforms a raw [okhttp3.ResponseBody] into the desired `T : Response`.
 */
internal class RetrofitRequest<T : Response>(
    private val delegate: Call<ResponseBody>,
    private val targetClass: Class<T>,
    private val converter: Converter<ResponseBody, T>
) : Call<T> {

    /**
     * A Retrofit call runs at most once, so a clone needs its own delegate clone. The converter
     * and class token are shared.
     */
    override fun clone(): Call<T> {
        return RetrofitRequest(delegate.clone(), targetClass, converter)
    }

    override fun enqueue(callback: retrofit2.Callback<T>) {
        // Passes this wrapper rather than the delegate, so callers get their own Call back in
        // callbacks.
        delegate.enqueue(ConvertingCallback(callback, this))
    }

    override fun execute(): retrofit2.Response<T> {
        delegate.execute().apply {
        // A 2xx response with a null body is returned as a success with a null body and keeps the
        // original status code.
        return if (this.isSuccessful) {
            retrofit2.Response.success(this.body()?.let { converter.convert(it) }, this.raw())
        } else {
            retrofit2.Response.error(this.code(), this.errorBody()!!)
        }
    }
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    /**
     * Adapts a raw-body callback to a typed one. It reads the converter from the owning request,
     * so clones convert the same way.
     */
    private class ConvertingCallback<T : Response>(
        private val callback: retrofit2.Callback<T>,
        private val request: RetrofitRequest<T>
    ) : retrofit2.Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: retrofit2.Response<ResponseBody>
        ) {
            // Uses the same success rule as execute, so sync and async calls return matching
            // results.
            val convertedResponse = if (response.isSuccessful) {
                retrofit2.Response.success(response.body()?.let { request.converter.convert(it) }, response.raw())
            } else {
                retrofit2.Response.error(response.code(), response.errorBody()!!)
            }
            // The wrapper, not the raw delegate, is reported as the call.
            callback.onResponse(request, convertedResponse)
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // report the failure against the wrapping call
            callback.onFailure(request, t)
        }
    }
}
