/*
 * Converts between JSON and ReturnedLineItem with a streaming Jackson parser and generator. parse
 * walks one object, and parseField sets each known key and sends the rest to the RootObject
 * mapper. serialize writes the keys in alphabetical order, then the RootObject fields into the
 * same object. Nullable properties are written only when set, while marketplace, name, quantity
 * and sku_id are always written.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `ReturnedLineItem$$JsonObjectMapper` : JsonMapper<ReturnedLineItem>() {

    companion object {
        /**
         * Shared lookup for the RootObject mapper, which handles inherited fields on both read and
         * write.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jp: JsonParser): ReturnedLineItem? {
        val instance = ReturnedLineItem()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Non-object input, including a JSON null, is skipped and gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested object or array that parseField did not read, keeping the loop
            // aligned on the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ReturnedLineItem,
        fieldName: String?,
        jp: JsonParser,
    ) {
        when (fieldName) {
            "compensation_type" -> {
                instance.compensationType = jp.getValueAsString(null)
            }
            "display_size" -> {
                instance.displaySize = jp.getValueAsString(null)
            }
            "images" -> {
                if (jp.currentToken
                    === JsonToken.START_ARRAY
                ) {
                    // Each element is read with getValueAsString, so numbers and booleans become
                    // their text and a JSON null element is stored as null.
                    val collection = ArrayList<String?>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(jp.getValueAsString(null))
                    }
                    instance.images = collection
                } else {
                    // A JSON null or any non-array value sets images to null, not an empty list.
                    instance.images = null
                }
            }
            "marketplace" -> {
                instance.marketplace = jp.valueAsBoolean
            }
            "name" -> {
                // A JSON null keeps the current name, which is "" on a new instance, because the
                // property is non-null.
                instance.name = jp.getValueAsString(null) ?: instance.name
            }
            "product_id" -> {
                // VALUE_NULL is checked so a JSON null keeps productId null; any other value goes
                // through valueAsLong, which also parses numeric strings and gives 0 for other
                // text.
                instance.productId =
                    if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.valueAsLong
                    }
            }
            "quantity" -> {
                // valueAsInt gives 0 for a JSON null, the same as the default.
                instance.quantity = jp.valueAsInt
            }
            "rejection_reason" -> {
                instance.rejectionReason = jp.getValueAsString(null)
            }
            "return_reason" -> {
                instance.returnReason = jp.getValueAsString(null)
            }
            "shop_name" -> {
                instance.shopName = jp.getValueAsString(null)
            }
            "size_select_label" -> {
                instance.sizeSelectLabel = jp.getValueAsString(null)
            }
            "sku_id" -> {
                // valueAsLong turns a JSON null into 0, which replaces the -1 default.
                instance.skuId = jp.valueAsLong
            }
            "sku_image" -> {
                instance.skuImage = jp.getValueAsString(null)
            }
            "user_comments" -> {
                instance.userComments = jp.getValueAsString(null)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(
        `object`: ReturnedLineItem,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) { jg.writeStartObject() }
        if (`object`.compensationType != null) {
            jg.writeStringField("compensation_type", `object`.compensationType)
        }
        if (`object`.displaySize != null) {
            jg.writeStringField("display_size", `object`.displaySize)
        }
        val imagesLocalVar = `object`.images
        if (imagesLocalVar != null) {
            jg.writeFieldName("images")
            jg.writeStartArray()
            // Null entries are left out, so ["a", null] is written as ["a"].
            for (item in imagesLocalVar) {
                if (item != null) {
                    jg.writeString(item)
                }
            }
            jg.writeEndArray()
        }
        jg.writeBooleanField("marketplace", `object`.marketplace)
        if (`object`.name != null) {
            jg.writeStringField("name", `object`.name)
        }
        if (`object`.productId != null) {
            // product_id is omitted entirely when null, rather than written as a JSON null.
            jg.writeNumberField("product_id", `object`.productId!!)
        }
        jg.writeNumberField("quantity", `object`.quantity)
        if (`object`.rejectionReason != null) {
            jg.writeStringField("rejection_reason", `object`.rejectionReason)
        }
        if (`object`.returnReason != null) {
            jg.writeStringField("return_reason", `object`.returnReason)
        }
        if (`object`.shopName != null) {
            jg.writeStringField("shop_name", `object`.shopName)
        }
        if (`object`.sizeSelectLabel != null) {
            jg.writeStringField("size_select_label", `object`.sizeSelectLabel)
        }
        // sku_id is always written, as -1 when the input never supplied it.
        jg.writeNumberField("sku_id", `object`.skuId)
        if (`object`.skuImage != null) {
            jg.writeStringField("sku_image", `object`.skuImage)
        }
        if (`object`.userComments != null) {
            jg.writeStringField("user_comments", `object`.userComments)
        }
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) { jg.writeEndObject() }
    }
}
