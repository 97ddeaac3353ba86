/*
 * Converts LineItem to and from JSON for LoganSquare, using Jackson's streaming API. parse loops
 * over one object and routes each key through parseField, which fills scalar fields directly,
 * builds assortments with the RestAssortment mapper, reads message through the LineItemMessage
 * mapper, and passes unknown keys to the RootObject mapper. serialize writes the same keys in
 * alphabetical order, then the RootObject fields, all inside one object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `LineItem$$JsonObjectMapper` : JsonMapper<LineItem>() {

    companion object {
        /**
         * Keys this class does not know go to the RootObject mapper; all three mappers are looked
         * up once per class load.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

        private val lineItemMessageMapper = LoganSquare.mapperFor(LineItemMessage::class.java)
        private val restAssortmentMapper = LoganSquare.mapperFor(RestAssortment::class.java)
    }

    override fun parse(jp: JsonParser): LineItem? {
        val instance = LineItem()
        if (jp.currentToken == null) jp.nextToken()
        // Anything but an object, JSON null included, gives null rather than an empty LineItem.
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips nested content that parseField did not read, keeping the loop aligned on field
            // names.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: LineItem,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("assortments" == fieldName) {
            // Only a JSON array builds a list: "assortments":[] gives an empty list, while null or
            // any other value sets the field to null, and parse then skips an object value.
            if (jp.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<RestAssortment>()
                // Each nextToken lands on the first token of one element, and the RestAssortment
                // mapper starts parsing it there.
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    val item = restAssortmentMapper.parse(jp)
                    collection.add(item)
                }
                instance.assortments = collection
            } else {
                instance.assortments = null
            }
        } else if ("assortments_group" == fieldName) {
            instance.assortmentsGroup = jp.getValueAsString(null)
        } else if ("assortments_prompt" == fieldName) {
            instance.assortmentsPrompt = jp.getValueAsString(null)
        } else if ("display_size" == fieldName) {
            instance.displaySize = jp.getValueAsString(null)
        } else if ("marketplace" == fieldName) {
            instance.marketplace = jp.getValueAsBoolean()
        } else if ("message" == fieldName) {
            // A null or non-object message comes back null from the LineItemMessage mapper.
            instance.message = lineItemMessageMapper.parse(jp)
        } else if ("mobile_app_censored" == fieldName) {
            instance.mobileAppCensored = jp.getValueAsBoolean()
        } else if ("product_id" == fieldName) {
            // The numeric getters return 0 when the value is null or cannot be converted; a
            // numeric string such as "42" still gives 42.
            instance.productId = jp.getValueAsLong()
        } else if ("product_name" == fieldName) {
            instance.productName = jp.getValueAsString(null)
        } else if ("quantity" == fieldName) {
            instance.quantity = jp.getValueAsInt()
        } else if ("size_select_label" == fieldName) {
            instance.sizeSelectLabel = jp.getValueAsString(null)
        } else if ("sku_id" == fieldName) {
            instance.skuId = jp.getValueAsLong()
        } else if ("sku_image" == fieldName) {
            instance.skuImage = jp.getValueAsString(null)
        } else if ("unit_price" == fieldName) {
            instance.unitPrice = jp.getValueAsDouble()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        instance: LineItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // writeStartAndEnd is false when the caller has already opened the object and will close
        // it.
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        val assortments = instance.assortments
        // A null list leaves out the key, and an empty list writes "assortments":[]; null elements
        // are skipped, so the array can be shorter than the list.
        if (assortments != null) {
            jsonGenerator.writeFieldName("assortments")
            jsonGenerator.writeStartArray()
            for (restAssortment in assortments) {
                if (restAssortment != null)
                    restAssortmentMapper
                        .serialize(restAssortment, jsonGenerator, true)
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.assortmentsGroup != null) {
            jsonGenerator.writeStringField("assortments_group", instance.assortmentsGroup)
        }
        if (instance.assortmentsPrompt != null) {
            jsonGenerator.writeStringField("assortments_prompt", instance.assortmentsPrompt)
        }
        if (instance.displaySize != null) {
            jsonGenerator.writeStringField("display_size", instance.displaySize)
        }
        // Booleans and numbers are written even when they hold their defaults, so a LineItem with
        // no SKU writes "sku_id":-1 and "quantity":0.
        jsonGenerator.writeBooleanField("marketplace", instance.marketplace)
        if (instance.message != null) {
            jsonGenerator.writeFieldName("message")
            lineItemMessageMapper.serialize(instance.message, jsonGenerator, true)
        }
        jsonGenerator.writeBooleanField("mobile_app_censored", instance.mobileAppCensored)
        jsonGenerator.writeNumberField("product_id", instance.productId)
        if (instance.productName != null) {
            jsonGenerator.writeStringField("product_name", instance.productName)
        }
        jsonGenerator.writeNumberField("quantity", instance.quantity)
        if (instance.sizeSelectLabel != null) {
            jsonGenerator.writeStringField("size_select_label", instance.sizeSelectLabel)
        }
        jsonGenerator.writeNumberField("sku_id", instance.skuId)
        if (instance.skuImage != null) {
            jsonGenerator.writeStringField("sku_image", instance.skuImage)
        }
        jsonGenerator.writeNumberField("unit_price", instance.unitPrice)
        // Written last and with false, so the RootObject fields go into the same object before it
        // is closed.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }

}
