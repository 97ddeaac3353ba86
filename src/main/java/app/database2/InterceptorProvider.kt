/*
 * When invoked, supplies a list of OkHttp interceptors; being a fun interface, it can be given as
 * a lambda.
 */
package app.database2

import okhttp3.Interceptor

fun interface InterceptorProvider {
    operator fun invoke(): List<Interceptor>
}
