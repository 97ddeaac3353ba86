/*
 * Maps RestUserRecommendations to and from JSON. Its only field of its own, suggested_size_banner,
 * is parsed and written through the RestSuggestionBanner mapper, and any other key goes to the
 * RootObject mapper. parse builds an empty instance, returns null unless m() is START_OBJECT, and
 * feeds each field to parseField until I() gives END_OBJECT. serialize writes the banner only when
 * it is set, then adds the parent's fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestUserRecommendations$$JsonObjectMapper` : JsonMapper<RestUserRecommendations>() {
    override fun parse(jsonParser: JsonParser): RestUserRecommendations? {
        val instance = RestUserRecommendations()
        if (jsonParser.m() == null) {
            jsonParser.I()
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        while (jsonParser.I() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.I()
            parseField(instance, fieldName, jsonParser)
            jsonParser.J()
        }
        return instance
    }

    override fun parseField(
        instance: RestUserRecommendations,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("suggested_size_banner".equals(fieldName)) {
            // A banner value that is not an object leaves suggestedSizeBanner null, because the
            // nested parse returns null for it. A missing key leaves the default null.
            instance.suggestedSizeBanner =
                restSuggestionBannerMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: RestUserRecommendations,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.t()
        }
        if (`object`.suggestedSizeBanner != null) {
            generator.h("suggested_size_banner")
            restSuggestionBannerMapper.serialize(`object`.suggestedSizeBanner, generator, true)
        }
        // false keeps the RootObject fields inside this object rather than opening a new one.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.f()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )
        private val restSuggestionBannerMapper =
            LoganSquare.mapperFor(
                RestSuggestionBanner::class.java
            )
    }
}
