/*
 * Builds a coroutine scope whose failures are passed to an optional logger under the tag
 * "RealImageLoader". It also provides extension functions on h_2.a_2 that chain registrations and
 * add service-loader results when t_2.a allows it.
 */
package y8

import coil3.util.FetcherServiceLoaderTarget
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * With SupervisorJob, a failing child cancels neither its siblings nor the scope; with a null
 * logger, uncaught exceptions are dropped silently.
 */
private fun c(logger: w9.v_2?): CoroutineScope {
    val supervisorJob = SupervisorJob()
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logger?.let { w9.w_2.a(it, "RealImageLoader", throwable) }
    }
    return CoroutineScope(supervisorJob + handler)
}

internal fun d(logger: w9.v_2?): CoroutineScope = c(logger)

internal fun h_2.a_2.e(): h_2.a_2 {
    return this.k(j9.f_2(), String::class)
        .k(j9.d_2(), okio.o1_2::class)
        .j(i9.b_2(), h0_2::class)
        .j(i9.d_2(), h0_2::class)
        .h(e9.l_2.a_2(), h0_2::class)
        .h(e9.c_2.a_2(), ByteArray::class)
        .h(e9.h_2.b_2(), h0_2::class)
}

// Registers the fetchers and decoders found through the service loader when the options allow it
internal fun h_2.a_2.f(options: w_2.a_2): h_2.a_2 {
    // When t_2.a returns false, the builder is returned unchanged.
    if (t_2.a(options)) {
        o { g() }
        n { h() }
    }
    return this
}

// Highest priority first; targets without a factory or a type are skipped
private fun g() =
    w9.d0_2.f()
        .sortedWith(compareByDescending { it.priority() })
        .mapNotNull {
            val target = it as FetcherServiceLoaderTarget<Any>
            target.factory()?.let { factory -> target.type()?.let { type -> factory to type } }
        }

/**
 * Sorted in descending order of a(), keeping only the non-null results of b().
 */
private fun h() = w9.d0_2.e()
    .sortedWith(compareByDescending { it.a() })
    .mapNotNull { it.b() }
