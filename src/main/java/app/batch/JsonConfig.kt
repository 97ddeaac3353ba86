/*
 * Provides a lazily built shared Json that ignores unknown keys and encodes defaults and nulls.
 */
package app.batch

import kotlinx.serialization.json.Json

val sdkNameMap = mapOf("moe-android-sdk" to "moeSdk")

private val jsonLazy = lazy {
    Json {
        ignoreUnknownKeys = true
        isLenient = false
        encodeDefaults = true
        explicitNulls = true
    }
}

fun getJson(): Json = jsonLazy.value
