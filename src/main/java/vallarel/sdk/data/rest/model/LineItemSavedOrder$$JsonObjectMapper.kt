/*
 * Converts LineItemSavedOrder objects to and from JSON using Jackson's streaming parser and
 * generator. parse enters the object and hands each field to parseField, which sets the matching
 * property or passes any other name to the BaseObject mapper. serialize writes each non-null
 * property, then the BaseObject fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Parses a [LineItemSavedOrder] obj from a json payload.
 */
class `LineItemSavedOrder$$JsonObjectMapper`: JsonMapper<LineItemSavedOrder>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }

    override fun parse(jp: JsonParser): LineItemSavedOrder? {
        val instance = LineItemSavedOrder()
        // A parser that has not started yet has no current token, so it takes one step first. A
        // parser that a caller has already placed on an element, such as one inside a list, stays
        // where it is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // skipChildren moves past any nested object or array that the field handler left
            // unread. This way the next nextToken lands on a field name or on END_OBJECT, not
            // inside that value.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LineItemSavedOrder, fieldName: String?, jp: JsonParser) {
        if ("name" == fieldName) {
            instance.name = jp.getValueAsString(null)
        } else if ("price" == fieldName) {
            // A JSON null leaves price null instead of reading it as a number. For example,
            // "price": 9.5 gives 9.5 and "price": null gives null. quantity and sku_id below
            // follow the same rule.
            instance.price = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
        } else if ("quantity" == fieldName) {
            instance.quantity = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
        } else if ("sku_id" == fieldName) {
            instance.skuId = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
        } else if ("image" == fieldName) {
            instance.image = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }


    override fun serialize(`object`: LineItemSavedOrder, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (`object`.name != null) {
            jg.writeStringField("name", `object`.name)
        }
        if (`object`.price != null) {
            jg.writeNumberField("price", `object`.price!!)
        }
        if (`object`.quantity != null) {
            jg.writeNumberField("quantity", `object`.quantity!!)
        }
        if (`object`.skuId != null) {
            jg.writeNumberField("sku_id", `object`.skuId!!)
        }
        if (`object`.image != null) {
            jg.writeStringField("image", `object`.image)
        }

        parentObjectMapper.serialize(`object`, jg, false)

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
