/*
 * Maps ShopReview to and from JSON. parse loops over the object's fields, and parseField sets
 * negative and shop_reply while forwarding every other name to the Review mapper. serialize writes
 * these two fields, then has the Review mapper add its own fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `ShopReview$$JsonObjectMapper` : JsonMapper<ShopReview>() {

    override fun parse(jp: JsonParser): ShopReview? {
        val instance = ShopReview()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShopReview, fieldName: String?, jp: JsonParser) {
        // negative uses getValueAsBoolean, so a null or non-boolean value sets it to false.
        // shop_reply becomes null for a JSON null, an object or an array.
        when (fieldName) {
            "negative" ->
                instance.negative = jp.getValueAsBoolean()
            "shop_reply" ->
                instance.shopReply = jp.getValueAsString(null)
            else ->
                parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            instance: ShopReview,
            jgen: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // negative is written on every call, while shop_reply is left out when null.
        jgen.writeBooleanField("negative", instance.negative)
        if (instance.shopReply != null) {
            jgen.writeStringField("shop_reply", instance.shopReply)
        }
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Review::class.java)
    }
}
