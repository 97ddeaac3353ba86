/*
 * Reads and writes PlusPromoBanner as JSON. Its own fields, title, subtitle and
 * plus_bundle_promo_params, go through the RestText and RestPlusBundlePromoParams mappers. All
 * other fields are passed to the RootObject mapper, so inherited properties are filled on the same
 * instance. serialize writes the own fields first and then has the parent append its fields to the
 * same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

/**
 * This class is used by the JSON serialization library to parse and serialize
 * [PlusPromoBanner] instances.
 */
class `PlusPromoBanner$$JsonObjectMapper` : JsonMapper<PlusPromoBanner>() {

    companion object {
        /**
         * Handles the inherited RootObject fields for both parsing and writing.
         */
        private val parentObjectMapper =
                LoganSquare.mapperFor<RootObject>(RootObject::class.java)
        /**
         * One RestText mapper serves both title and subtitle.
         */
        private val restTextMapper = LoganSquare.mapperFor<RestText>(RestText::class.java)
        private val restPlusBundlePromoParamsJsonMapper = LoganSquare.mapperFor<RestPlusBundlePromoParams>(RestPlusBundlePromoParams::class.java)
    }

    override fun parse(jsonParser: JsonParser): PlusPromoBanner? {
        val `object` = PlusPromoBanner()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped and returns null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(`object`, fieldName, jsonParser)
            // Skips any nested value that neither this mapper nor the parent consumed.
            jsonParser.skipChildren()
        }
        return `object`
    }

    override fun parseField(`object`: PlusPromoBanner, fieldName: String?, jsonParser: JsonParser) {
        if ("plus_bundle_promo_params" == fieldName) {
            `object`.plusBundlePromoParams = restPlusBundlePromoParamsJsonMapper.parse(jsonParser)
        } else if ("subtitle" == fieldName) {
            `object`.subTitle = restTextMapper.parse(jsonParser)
        } else if ("title" == fieldName) {
            `object`.title = restTextMapper.parse(jsonParser)
        } else {
            // Names this class does not know go to the parent's parseField. What the parent leaves
            // unread is skipped by the loop in parse.
            parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: PlusPromoBanner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.plusBundlePromoParams != null) {
            jsonGenerator.writeFieldName("plus_bundle_promo_params")
            restPlusBundlePromoParamsJsonMapper
                    .serialize(`object`.plusBundlePromoParams, jsonGenerator, true)
        }

        if (`object`.subTitle != null) {
            jsonGenerator.writeFieldName("subtitle")
            restTextMapper.serialize(`object`.subTitle, jsonGenerator, true)
        }
        if (`object`.title != null) {
            jsonGenerator.writeFieldName("title")
            restTextMapper.serialize(`object`.title, jsonGenerator, true)
        }

        // false keeps the parent from opening a second object, so its fields follow title inside
        // the same braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
