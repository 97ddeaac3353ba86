/*
 * Reads and writes RestEcommerceCartCouponItem as JSON for LoganSquare over Jackson's streaming
 * parser and generator. parse walks the object's keys and hands each value to parseField, which
 * routes it by key to the RestText, RestColor, RestIcon or RestAction mapper, reads is_selected as
 * a boolean and passes unknown keys to the RootObject mapper. serialize mirrors this by writing
 * each non-null property under the same key, then letting the RootObject mapper add its fields to
 * the same object. The five sub-mappers are looked up once in the companion and shared across
 * calls and fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

internal class `RestEcommerceCartCouponItem$$JsonObjectMapper` : JsonMapper<RestEcommerceCartCouponItem>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )

        private val restColorMapper = LoganSquare.mapperFor(
            RestColor::class.java
        )

        /**
         * One text mapper serves all five text fields: code_caption, description, discount,
         * expiration and footer_caption.
         */
        private val restTextMapper = LoganSquare.mapperFor(
            RestText::class.java
        )

        private val restIconMapper = LoganSquare.mapperFor(
            RestIcon::class.java
        )

        private val restActionMapper = LoganSquare.mapperFor(
            RestAction::class.java
        )
    }

    override fun parse(jp: JsonParser): RestEcommerceCartCouponItem? {
        val instance = RestEcommerceCartCouponItem()
        // Reads the first token only when the parser has none yet, so parse works whether it is
        // called on a fresh parser or on one already on the value.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            // JSON null or any other non-object value is skipped whole, and the caller gets null
            // rather than an empty item.
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            // Moves from the field name to its value, since every branch of parseField expects the
            // parser to sit on the value.
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // When parseField ignores an object or array value, this skips to its end; after a
            // sub-mapper has read an object, the parser is already on its END_OBJECT and nothing
            // is skipped.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestEcommerceCartCouponItem, fieldName: String?, jp: JsonParser
    ) {
        // Keys are compared by exact string equality; any key not listed here falls through to the
        // RootObject mapper.
        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jp)
        } else if ("background_color" == fieldName) {
            instance.backgroundColor = restColorMapper.parse(jp)
        } else if ("code_caption" == fieldName) {
            instance.codeCaption = restTextMapper.parse(jp)
        } else if ("description" == fieldName) {
            instance.description = restTextMapper.parse(jp)
        } else if ("discount" == fieldName) {
            instance.discount = restTextMapper.parse(jp)
        } else if ("discount_background_color" == fieldName) {
            instance.discountBackgroundColor = restColorMapper.parse(jp)
        } else if ("expiration" == fieldName) {
            instance.expiration = restTextMapper.parse(jp)
        } else if ("footer_caption" == fieldName) {
            instance.footerCaption = restTextMapper.parse(jp)
        } else if ("logo_background_color" == fieldName) {
            instance.logoBackgroundColor = restColorMapper.parse(jp)
        } else if ("logo_icon" == fieldName) {
            instance.logoIcon = restIconMapper.parse(jp)
        } else if ("is_selected" == fieldName) {
            // The JSON key is_selected fills the selected property; JSON null keeps it null, and
            // other values go through booleanValue, which expects true or false.
            instance.selected = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                jp.booleanValue
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestEcommerceCartCouponItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each property is written only when non-null, and the sub-mapper writes the braces of its
        // nested object.
        `object`.action?.also {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(it, jsonGenerator, true)
        }
        `object`.backgroundColor?.also {
            jsonGenerator.writeFieldName("background_color")
            restColorMapper.serialize(it, jsonGenerator, true)
        }
        `object`.codeCaption?.also {
            jsonGenerator.writeFieldName("code_caption")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        `object`.description?.also {
            jsonGenerator.writeFieldName("description")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        `object`.discount?.also {
            jsonGenerator.writeFieldName("discount")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        `object`.discountBackgroundColor?.also {
            jsonGenerator.writeFieldName("discount_background_color")
            restColorMapper.serialize(it, jsonGenerator, true)
        }
        `object`.expiration?.also {
            jsonGenerator.writeFieldName("expiration")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        `object`.footerCaption?.also {
            jsonGenerator.writeFieldName("footer_caption")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        `object`.logoBackgroundColor?.also {
            jsonGenerator.writeFieldName("logo_background_color")
            restColorMapper.serialize(it, jsonGenerator, true)
        }
        `object`.logoIcon?.also {
            jsonGenerator.writeFieldName("logo_icon")
            restIconMapper.serialize(it, jsonGenerator, true)
        }
        `object`.selected?.also {
            jsonGenerator.writeBooleanField("is_selected", it)
        }
        // false tells the parent mapper to add its fields without opening a new object, so this
        // call must run before writeEndObject.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
