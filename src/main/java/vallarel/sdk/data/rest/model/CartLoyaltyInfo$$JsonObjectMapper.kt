/*
 * Converts CartLoyaltyInfo to and from JSON through Jackson's streaming parser and generator.
 * serialize writes each non-null property under its snake_case key, then passes the same generator
 * to the RootObject mapper so inherited fields land in the same object. parse walks the object's
 * keys and sends each one to parseField, which fills a known property or hands the key to that
 * RootObject mapper. The RootObject mapper is looked up once in the companion and shared by every
 * call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `CartLoyaltyInfo$$JsonObjectMapper` : JsonMapper<CartLoyaltyInfo>() {
    /* 
         * Serialize
         */
        @Throws(IOException::class)
        override fun serialize(
            `object`: CartLoyaltyInfo?,
            jsonGenerator: JsonGenerator?,
            writeStartAndEnd: Boolean
        ) {
            // When false, the caller has already opened the object, for example when this object
            // is nested inside another, so the braces are left to the caller.
            if (writeStartAndEnd) {
                jsonGenerator!!.writeStartObject()
            }
            // Null properties are omitted instead of written as JSON null, so an absent key and an
            // explicit null read back the same way.
            if (`object`!!.fulfilled != null) {
                jsonGenerator!!.writeBooleanField("fulfilled", `object`.fulfilled!!)
            }
            if (`object`!!.iconUrl != null) {
                jsonGenerator!!.writeStringField("icon_url", `object`.iconUrl)
            }
            if (`object`!!.indicatorText != null) {
                jsonGenerator!!.writeStringField("indicator_text", `object`.indicatorText)
            }
            if (`object`!!.progress != null) {
                jsonGenerator!!.writeNumberField("progress", `object`.progress!!)
            }
    
            // Passing false writes the RootObject fields inside this object's braces, so this call
            // must come before writeEndObject.
            parentObjectMapper.serialize(`object`, jsonGenerator, false)
    
            if (writeStartAndEnd) {
                jsonGenerator!!.writeEndObject()
            }
        }
    
        /* 
         * Parse
         */
        @Throws(IOException::class)
        override fun parse(jsonParser: JsonParser?): CartLoyaltyInfo? {
            val `object` = CartLoyaltyInfo()
            // A fresh parser has no current token yet, so it is advanced once to the opening
            // brace; a parser already positioned by an outer mapper is used where it stands.
            if (jsonParser!!.getCurrentToken() == null) {
                jsonParser.nextToken()
            }
            // Any value other than an object, such as JSON null or an array, is skipped whole and
            // parses as null.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
                // Steps past any nested object or array the field handler left unread, so the next
                // nextToken reaches the following key; after a scalar it does nothing.
                jsonParser.skipChildren()
            }
            return `object`
        }
    
        @Throws(IOException::class)
        override fun parseField(
            `object`: CartLoyaltyInfo?,
            fieldName: String?,
            jsonParser: JsonParser?
        ) {
            if ("fulfilled".equals(fieldName)) {
                // JSON null keeps the property null; otherwise Jackson coerces, so true, a nonzero
                // number or the string "true" give true and other values give false.
                `object`!!.fulfilled = if (jsonParser!!.getCurrentToken() != JsonToken.VALUE_NULL)
                    jsonParser.getValueAsBoolean()
                else
                    null
            }
            else if ("icon_url".equals(fieldName)) {
                `object`!!.iconUrl = jsonParser!!.getValueAsString(null)
            }
            else if ("indicator_text".equals(fieldName)) {
                `object`!!.indicatorText = jsonParser!!.getValueAsString(null)
            }
            else if ("progress".equals(fieldName)) {
                // Jackson coercion means "7" or 7.9 both give 7, and a value that cannot be
                // converted gives 0 rather than null.
                `object`!!.progress = if (jsonParser!!.getCurrentToken() != JsonToken.VALUE_NULL)
                    jsonParser.getValueAsInt()
                else
                    null
            }
            else {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    
        companion object {
            private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        }
}
