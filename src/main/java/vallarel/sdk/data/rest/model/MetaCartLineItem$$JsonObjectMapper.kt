/*
 * Converts MetaCartLineItem to and from JSON with Jackson's streaming API. It handles
 * max_quantity_reached and sku_recommendations itself and hands every other key to the Meta
 * mapper. parse walks one object key by key and lets parseField fill the instance. serialize
 * writes the flag, then the recommendation array, then Meta's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `MetaCartLineItem$$JsonObjectMapper` : JsonMapper<MetaCartLineItem>() {
    companion object {
        /**
         * Created once for the class and used to read and write the fields MetaCartLineItem
         * inherits from Meta.
         */
        private val parentObjectMapper= LoganSquare.mapperFor(Meta::class.java)
        private val skuRecommendationMapper = LoganSquare.mapperFor(SkuRecommendation::class.java)
    }


    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): MetaCartLineItem? {
        val instance = MetaCartLineItem()
        // A fresh parser has no current token yet, while a parent mapper calls this with the
        // parser already on the value.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This jumps over any object or array value that parseField left unread. For example,
            // in {"x":[1,2],"max_quantity_reached":true} the parser moves to the ], so the next
            // nextToken finds the next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: MetaCartLineItem, fieldName: String, jsonParser: JsonParser) {
        if ("max_quantity_reached" == fieldName) {
            instance.maxQuantityReached=(jsonParser.valueAsBoolean)
        } else if ("sku_recommendations" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<SkuRecommendation>()
                // Each element reaches the SKU mapper with the parser on its first token. That
                // mapper ends on the element's last token, so the next call moves to the following
                // element or to ].
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    var item = skuRecommendationMapper.parse(jsonParser)
                    list.add(item)
                }
                instance.skuRecommendations=(list)
            } else {
                // the list is non-null, so a non-array value leaves it empty
                instance.skuRecommendations=(ArrayList<SkuRecommendation>())
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: MetaCartLineItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeBooleanField("max_quantity_reached", `object`.maxQuantityReached)
        val list = `object`.skuRecommendations
        if (list != null) {
            jsonGenerator.writeFieldName("sku_recommendations")
            jsonGenerator.writeStartArray()
            for (skuRecommendation in list) {
                if (skuRecommendation != null) {
                    skuRecommendationMapper.serialize(skuRecommendation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
