/*
 * Streams RestConfigurations to and from JSON: parse loops over the object's fields, parseField
 * fills the currency object and the replacement_bottom_tabs array through their own mappers, and
 * serialize writes those two keys back. RestConfigurations has no parent type here, so there is no
 * RootObject mapper and keys other than these two are ignored.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestConfigurations$$JsonObjectMapper` : JsonMapper<RestConfigurations>() {
    companion object {
        /**
         * Looked up once through LoganSquare and shared by every parse and serialize call.
         */
        private val replacementBottomTabMapper =
            LoganSquare.mapperFor(RestReplacementBottomTab::class.java)
        private val currencyMapper = LoganSquare.mapperFor(RestCurrency::class.java)
    }

    override fun parse(jp: JsonParser): RestConfigurations? {
        val instance = RestConfigurations()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object yields null, with any array skipped whole.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips anything parseField left unread, such as the value of an unknown key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestConfigurations,
        fieldName: String?,
        jp: JsonParser
    ) {
        when (fieldName) {
            "replacement_bottom_tabs" -> {
                val collection: ArrayList<RestReplacementBottomTab>?
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    collection = ArrayList()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element goes through the tab mapper, which returns null for
                        // non-object elements, so the list may hold nulls that toConfigurations
                        // later drops.
                        collection.add(replacementBottomTabMapper.parse(jp))
                    }
                } else {
                    collection = null
                }
                instance.bottomTabsReplacements = collection
            }

            "currency" -> instance.currency = currencyMapper.parse(jp)
        }
    }

    override fun serialize(
        `object`: RestConfigurations,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val collection = `object`.bottomTabsReplacements
        if (collection != null) {
            jsonGenerator.writeFieldName("replacement_bottom_tabs")
            jsonGenerator.writeStartArray()
            for (replacementBottomTabsItem in collection) {
                // Null items are skipped when writing, so they do not come back on a later parse.
                if (replacementBottomTabsItem != null) {
                    replacementBottomTabMapper.serialize(replacementBottomTabsItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.currency != null) {
            jsonGenerator.writeFieldName("currency")
            currencyMapper.serialize(`object`.currency, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
