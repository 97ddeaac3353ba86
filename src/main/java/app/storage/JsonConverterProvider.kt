/*
 * Builds one shared, lenient Json instance and a Retrofit converter factory from it, so network
 * responses and stored data parse with the same settings.
 */
package app.storage

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object JsonConverterProvider {
    val json = Json {
        configureJson(this)
    }
    val converterFactory: Converter.Factory =
        json.asConverterFactory("application/json; charset=UTF8".toMediaType())

    private fun configureJson(builder: JsonBuilder) {
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
        builder.coerceInputValues = true
        // With explicitNulls off, null properties are left out when encoding, and missing nullable
        // fields decode as null.
        builder.explicitNulls = false
        builder.allowStructuredMapKeys = true
    }
}
