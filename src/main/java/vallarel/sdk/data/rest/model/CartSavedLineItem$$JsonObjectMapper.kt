/*
 * Converts CartSavedLineItem objects to and from JSON through LoganSquare's JsonMapper contract,
 * using Jackson's streaming parser and generator. parse walks one JSON object and hands each key,
 * with the parser sitting on its value, to parseField. parseField fills the matching property, or
 * passes any other key to the BaseObject mapper. serialize writes this class's properties and then
 * has the BaseObject mapper add its own fields inside the same object. The assortments list goes
 * through the RestAssortment mapper in both directions, and both helper mappers live in the
 * companion object, shared by every instance.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare looks this mapper up by the model's class name plus "$$JsonObjectMapper".
class `CartSavedLineItem$$JsonObjectMapper` : JsonMapper<CartSavedLineItem>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): CartSavedLineItem? {
        var parsedObject: CartSavedLineItem? = CartSavedLineItem()
        // A fresh parser has read no token yet, so it is advanced once; a parser already placed on
        // a value is used as it stands.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // For a JSON null or a scalar, skipChildren does nothing; for an array it moves to the
        // closing bracket, so the caller resumes after the whole value.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a key, then steps onto its value before dispatching; the loop stops at
        // the object's closing brace.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()

            parsedObject = parsedObject!!
            parseField(parsedObject, fieldName, jp)
            // After a handler returns, this skips any object or array value it did not consume, so
            // the next nextToken lands on the following key rather than inside a nested value.
            jp.skipChildren()
        }
        return parsedObject
    }

    @Throws(IOException::class)
    override fun parseField(
        parsedObject: CartSavedLineItem,
        fieldName: String,
        jp: JsonParser?
    ) {
        if ("assortments" == fieldName) {
            // Any assortments value other than an array, such as JSON null, sets the list to null
            // instead of leaving the previous value.
            if (jp!!.currentToken == JsonToken.START_ARRAY) {
                val list = arrayListOf<RestAssortment>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // The parser is on each element's first token; after the element mapper
                    // returns, the loop's nextToken moves on to the next element or to the closing
                    // bracket.
                    val item = RestAssortmentJsonObjectMapper.parse(jp)
                    list.add(item)
                }
                parsedObject.assortments = list
            } else {
                parsedObject.assortments = null
            }
        } else if ("assortments_group" == fieldName) {
            // getValueAsString(null) yields null for JSON null, objects and arrays, and the text
            // of a number or boolean, so 5 becomes "5".
            parsedObject.assortmentsGroup = jp!!.getValueAsString(null)
        } else if ("assortments_prompt" == fieldName) {
            parsedObject.assortmentsPrompt = jp!!.getValueAsString(null)
        } else if ("availability_error" == fieldName) {
            parsedObject.availabilityError = jp!!.getValueAsString(null)
        } else if ("available" == fieldName) {
            // valueAsBoolean gives false for null or a missing-looking value, and true for true, a
            // non-zero integer or the string "true".
            parsedObject.isAvailable = jp!!.valueAsBoolean
        } else if ("display_size" == fieldName) {
            parsedObject.displaySize = jp!!.getValueAsString(null)
        } else if ("formatted_unit_price" == fieldName) {
            parsedObject.formattedUnitPrice = jp!!.getValueAsString(null)
        } else if ("marketplace" == fieldName) {
            parsedObject.isMarketplace = jp!!.valueAsBoolean
        } else if ("mobile_app_censored" == fieldName) {
            parsedObject.isMobileAppCensored = jp!!.valueAsBoolean
        } else if ("name" == fieldName) {
            parsedObject.name = jp!!.getValueAsString(null)
        } else if ("product_id" == fieldName) {
            // A JSON null leaves productId null; any other non-numeric token makes longValue
            // throw.
            parsedObject.productId = if (jp!!.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
        } else if ("size" == fieldName) {
            parsedObject.size = jp!!.getValueAsString(null)
        } else if ("size_select_label" == fieldName) {
            parsedObject.sizeSelectLabel = jp!!.getValueAsString(null)
        } else if ("sku_id" == fieldName) {
            // sku_id is read without a null check, so its value must be numeric.
            parsedObject.skuId = jp!!.longValue
        } else if ("sku_image" == fieldName) {
            parsedObject.skuImage = jp!!.getValueAsString(null)
        } else if ("unit_price" == fieldName) {
            parsedObject.unitPrice = if (jp!!.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
        } else {
            // Keys this class does not know are passed on, so fields declared on BaseObject are
            // still filled.
            parentObjectMapper.parseField(parsedObject, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: CartSavedLineItem,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // A null list omits the key entirely, while an empty list is written as [].
        if (`object`.assortments != null) {
            jgen.writeFieldName("assortments")
            jgen.writeStartArray()
            for (lineItemsElement in `object`.assortments!!) {
                // Null elements are dropped, so a list of three with one null is written as a
                // two-element array.
                if (lineItemsElement != null) {
                    RestAssortmentJsonObjectMapper.serialize(lineItemsElement, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.assortmentsGroup != null) {
            jgen.writeStringField("assortments_group", `object`.assortmentsGroup)
        }
        if (`object`.assortmentsPrompt != null) {
            jgen.writeStringField("assortments_prompt", `object`.assortmentsPrompt)
        }
        if (`object`.availabilityError != null) {
            jgen.writeStringField("availability_error", `object`.availabilityError)
        }
        // The boolean fields and sku_id are always written, even at their defaults of false and 0.
        jgen.writeBooleanField("available", `object`.isAvailable)
        if (`object`.displaySize != null) {
            jgen.writeStringField("display_size", `object`.displaySize)
        }
        if (`object`.formattedUnitPrice != null) {
            jgen.writeStringField("formatted_unit_price", `object`.formattedUnitPrice)
        }
        jgen.writeBooleanField("marketplace", `object`.isMarketplace)
        jgen.writeBooleanField("mobile_app_censored", `object`.isMobileAppCensored)
        if (`object`.name != null) {
            jgen.writeStringField("name", `object`.name)
        }
        if (`object`.productId != null) {
            // A null productId is omitted rather than written as JSON null.
            jgen.writeNumberField("product_id", `object`.productId!!)
        }
        if (`object`.size != null) {
            jgen.writeStringField("size", `object`.size)
        }
        if (`object`.sizeSelectLabel != null) {
            jgen.writeStringField("size_select_label", `object`.sizeSelectLabel)
        }
        jgen.writeNumberField("sku_id", `object`.skuId)
        if (`object`.skuImage != null) {
            jgen.writeStringField("sku_image", `object`.skuImage)
        }
        if (`object`.unitPrice != null) {
            jgen.writeNumberField("unit_price", `object`.unitPrice!!)
        }
        // The parent's fields follow this class's fields in the same object, with no braces of
        // their own.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val RestAssortmentJsonObjectMapper = LoganSquare.mapperFor(RestAssortment::class.java)
    }
}
