package app.storage

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object JsonConverterProvider {
    /**
     * One shared Json instance keeps network parsing and local storage consistent.
     */
    val json = Json {
        configureJson(this)
    }
    /**
     * Retrofit converter built from the same Json, declared as UTF-8 JSON.
     */
    val converterFactory: Converter.Factory =
        json.asConverterFactory("application/json; charset=UTF8".toMediaType())

    private fun configureJson(builder: JsonBuilder) {
        builder.f(true)
        builder.g(true)
        builder.d(true)
        builder.h(true)
        builder.c(false)
        builder.i(true)
    }
}
