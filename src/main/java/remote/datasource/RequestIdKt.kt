/*
 * Extension helpers that pass a response's X-Request-Id header, when present, to a UserIdHandler
 * and return it for chaining.
 */
@file:JvmName("RequestIdKt")

package remote.datasource

import okhttp3.Response

fun <T : UserIdHandler> T.applyRequestId(response: okhttp3.Response): T {
    response.header("X-Request-Id")?.let { this.handle(it) }
    return this
}

fun <T : UserIdHandler> T.applyRequestIdFromRetrofit(response: retrofit2.Response<*>): T {
    return applyRequestId(response.raw())
}
