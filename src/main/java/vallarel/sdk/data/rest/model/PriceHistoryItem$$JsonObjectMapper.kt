/*
 * Reads and writes PriceHistoryItem as JSON. The fields date, formattedPrice, price and shop_name
 * are handled here, and any other name goes to the BaseObject mapper, which fills inherited
 * properties on the same instance. parse follows the same check, loop and skip pattern as the
 * other mappers. serialize writes the own fields and then the parent's fields into one object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PriceHistoryItem$$JsonObjectMapper` : JsonMapper<PriceHistoryItem>() {

    companion object {
        /**
         * Covers the inherited BaseObject fields both ways.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<BaseObject>(BaseObject::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PriceHistoryItem? {
        val instance = PriceHistoryItem()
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
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: PriceHistoryItem, fieldName: String?, jsonParser: JsonParser) {
        if ("date" == fieldName) {
            // A JSON null gives null here, which replaces the "" default of date.
            instance.date = jsonParser.getValueAsString(null)
        } else if ("formattedPrice" == fieldName) {
            instance.formattedPrice = jsonParser.getValueAsString(null)
        } else if ("price" == fieldName) {
            // Jackson parses numeric strings, so "12.5" becomes 12.5. JSON null or non-numeric
            // text becomes 0.0.
            instance.price = jsonParser.valueAsDouble
        } else if ("shop_name" == fieldName) {
            // A JSON null keeps the empty default of the non-null String property.
            instance.shopName = jsonParser.getValueAsString(null) ?: instance.shopName
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: PriceHistoryItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.date != null) {
            // Null date and formattedPrice are left out rather than written as JSON null.
            jsonGenerator.writeStringField("date", `object`.date)
        }
        if (`object`.formattedPrice != null) {
            jsonGenerator.writeStringField("formattedPrice", `object`.formattedPrice)
        }
        // price is always written, even when it is 0.0.
        jsonGenerator.writeNumberField("price", `object`.price)
        if (`object`.shopName != null) {
            // shopName is never null, so it is always written, and an empty name appears as "".
            jsonGenerator.writeStringField("shop_name", `object`.shopName)
        }
        // false appends the BaseObject fields inside this same object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
