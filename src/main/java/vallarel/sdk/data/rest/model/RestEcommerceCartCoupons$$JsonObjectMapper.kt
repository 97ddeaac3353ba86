/*
 * Reads and writes RestEcommerceCartCoupons as JSON for LoganSquare in one streaming pass over a
 * Jackson parser or generator. parse walks the object's fields and hands each one to parseField,
 * which fills the matching property, builds the coupon list through the item mapper, and passes
 * any other key to the RootObject mapper. serialize writes only the properties that are set, then
 * lets the RootObject mapper add its fields inside the same object. The three nested mappers sit
 * in the companion object and are shared by every call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestEcommerceCartCoupons$$JsonObjectMapper` :
    JsonMapper<RestEcommerceCartCoupons>() {

    /**
     * Returns null when the current token is not an object start; for example, a JSON array here
     * is skipped whole, so the parser ends up past its closing bracket.
     */
    override fun parse(jp: JsonParser): RestEcommerceCartCoupons? {
        val instance = RestEcommerceCartCoupons()
        // A fresh parser has no current token yet, so the first token is read before checking for
        // the object start.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            // Moves from the field name to its value, so parseField always sees the value's first
            // token.
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left a nested object or array unread, this skips to its end so the
            // next nextToken lands on the next field name; on a scalar it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestEcommerceCartCoupons,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jp)
        } else if ("coupons_list" == fieldName) {
            // Any value that is not an array, such as null or a string, clears the list instead of
            // failing. Entries that the item mapper returns as null are kept, so the list can hold
            // nulls.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val newInstances: MutableList<RestEcommerceCartCouponItem?> =
                    ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val newInstance: RestEcommerceCartCouponItem? =
                        restEcommerceCartCouponItemMapper.parse(
                            jp
                        )
                    newInstances.add(newInstance)
                }
                instance.coupons = newInstances
            } else {
                instance.coupons = null
            }
        } else if ("enabled_coupons_count" == fieldName) {
            // JSON null stays null. Other tokens go through Jackson's conversion, which gives 0
            // (or false for expanded) for values it cannot convert.
            instance.enabledCouponsCount = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
        } else if ("expanded" == fieldName) {
            instance.expanded = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
        } else if ("icon_url" == fieldName) {
            instance.iconUrl = jp.getValueAsString(null)
        } else if ("icon_url_dark" == fieldName) {
            instance.iconUrlDark = jp.getValueAsString(null)
        } else if ("input_title" == fieldName) {
            instance.inputTitle = jp.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)
        } else {
            // Keys not handled above go to the RootObject mapper, so inherited fields are still
            // filled from the same object.
            parentObjectMapper.parseField(
                instance as RootObject?,
                fieldName,
                jp
            )
        }
    }

    /**
     * Both instance and jgen must be non-null, or the !! calls throw. When writeStartAndEnd is
     * false, a caller can write these fields into an object it has already opened.
     */
    override fun serialize(
        instance: RestEcommerceCartCoupons?,
        jgen: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        // Nested objects are written with their own braces (true), unlike the parent mapper call
        // below.
        if (instance!!.action != null) {
            jgen!!.writeFieldName("action")
            restActionMapper.serialize(
                instance.action,
                jgen,
                true
            )
        }
        if (instance.coupons != null) {
            jgen!!.writeFieldName("coupons_list")
            jgen.writeStartArray()
            // Null entries are skipped, so [item, null] is written as a one-element array and
            // reads back without the null.
            for (couponListElement in instance.coupons!!) {
                if (couponListElement != null) {
                    restEcommerceCartCouponItemMapper.serialize(
                        couponListElement,
                        jgen,
                        true
                    )
                }
            }
            jgen.writeEndArray()
        }
        if (instance.enabledCouponsCount != null) {
            jgen!!.writeNumberField("enabled_coupons_count", instance.enabledCouponsCount!!)
        }
        if (instance.expanded != null) {
            jgen!!.writeBooleanField("expanded", instance.expanded!!)
        }
        if (instance.iconUrl != null) {
            jgen!!.writeStringField("icon_url", instance.iconUrl)
        }
        if (instance.iconUrlDark != null) {
            jgen!!.writeStringField("icon_url_dark", instance.iconUrlDark)
        }
        if (instance.inputTitle != null) {
            jgen!!.writeStringField("input_title", instance.inputTitle)
        }
        if (instance.title != null) {
            jgen!!.writeStringField("title", instance.title)
        }
        // RootObject fields share this object's braces. That is why they are written with false,
        // and before the closing brace below.
        parentObjectMapper.serialize(
            instance as RootObject?,
            jgen,
            false
        )
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    /**
     * Mappers are looked up once, when the companion is first used.
     */
    companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        private val restActionMapper =
            LoganSquare.mapperFor(RestAction::class.java)
        private val restEcommerceCartCouponItemMapper =
            LoganSquare.mapperFor(RestEcommerceCartCouponItem::class.java)
    }
}
