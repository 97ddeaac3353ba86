/*
 * Converts between JSON and RestProductBox using Jackson's streaming parser and generator, and
 * hands each nested object to the LoganSquare mapper for its class. parse checks that the value is
 * an object, then walks its fields and passes each name and value to parseField, which fills the
 * matching property. serialize writes the properties back under the same snake_case keys. The six
 * nested mappers are held in the companion, so they are looked up once and shared by every
 * instance and call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestProductBox$$JsonObjectMapper` : JsonMapper<RestProductBox>() {

    private companion object {
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXSELLERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProductBoxSellerInfo::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXPRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProductBoxPriceInfo::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXTOPBOX__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProductBoxTopBox::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXBADGEBOX__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProductBoxBadgeBox::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProductInfo::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXINFOBOX__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProductBoxInfoBox::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestProductBox? {
        val instance = RestProductBox()
        // A parser that has not yet been advanced has no current token, so it is moved onto the
        // first one. A parser that an outer mapper has already placed on the value is left where
        // it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null. This is how a null nested value or a null list element reaches the caller.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, steps onto its value and lets parseField consume it.
        // skipChildren then jumps past any object or array that parseField ignored, such as one
        // under an unknown key. It does nothing when the value was a scalar or was already read to
        // its closing token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(objectInstance: RestProductBox, fieldName: String?, jsonParser: JsonParser) {
        // Keys are matched exactly. Unknown keys leave the instance untouched, and a repeated key
        // overwrites the earlier value.
        if ("badge_box" == fieldName) {
            objectInstance.badgeBox = VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXBADGEBOX__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("info_box" == fieldName) {
            // Only an array is read as a list, and any other value, null included, sets infoBox to
            // null. Null elements are kept, so [{...}, null] gives a list of two with a null
            // second entry.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<RestProductBoxInfoBox?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXINFOBOX__JSONOBJECTMAPPER.parse(jsonParser))
                }
                objectInstance.infoBox = collection
            } else {
                objectInstance.infoBox = null
            }
        } else if ("price_info" == fieldName) {
            objectInstance.priceInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXPRICEINFO__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("product_info" == fieldName) {
            objectInstance.productInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTINFO__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("seller_info" == fieldName) {
            objectInstance.sellerInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXSELLERINFO__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("top_box" == fieldName) {
            objectInstance.topBox = VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXTOPBOX__JSONOBJECTMAPPER.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RestProductBox, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out rather than written as JSON null. Keys come out in
        // alphabetical order, not in the order the class declares them.
        if (`object`.badgeBox != null) {
            jsonGenerator.writeFieldName("badge_box")
            VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXBADGEBOX__JSONOBJECTMAPPER.serialize(`object`.badgeBox, jsonGenerator, true)
        }
        if (`object`.infoBox != null) {
            jsonGenerator.writeFieldName("info_box")
            jsonGenerator.writeStartArray()
            for (element : RestProductBoxInfoBox? in `object`.infoBox!!) {
                // Null elements are dropped, so a list of two with one null is written as a
                // one-element array. An empty list still writes info_box as [].
                if (element != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXINFOBOX__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.priceInfo != null) {
            jsonGenerator.writeFieldName("price_info")
            VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXPRICEINFO__JSONOBJECTMAPPER.serialize(`object`.priceInfo, jsonGenerator, true)
        }
        if (`object`.productInfo != null) {
            jsonGenerator.writeFieldName("product_info")
            VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTINFO__JSONOBJECTMAPPER.serialize(`object`.productInfo, jsonGenerator, true)
        }
        if (`object`.sellerInfo != null) {
            jsonGenerator.writeFieldName("seller_info")
            VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXSELLERINFO__JSONOBJECTMAPPER.serialize(`object`.sellerInfo, jsonGenerator, true)
        }
        if (`object`.topBox != null) {
            jsonGenerator.writeFieldName("top_box")
            VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOXTOPBOX__JSONOBJECTMAPPER.serialize(`object`.topBox, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }


}
