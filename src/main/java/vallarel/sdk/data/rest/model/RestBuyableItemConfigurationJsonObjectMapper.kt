/*
 * Reads and writes RestBuyableItemConfiguration with Jackson's streaming parser and generator for
 * LoganSquare. parse checks that the input is an object and walks its fields, handing each value
 * to parseField. parseField matches the same key strings the model declares and forwards any other
 * key to the RootObject mapper. serialize writes only the fields that are not null, then has the
 * parent mapper add its fields inside the same object. The result is that a null field parses back
 * to null rather than false.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestBuyableItemConfiguration$$JsonObjectMapper` : JsonMapper<RestBuyableItemConfiguration>() {
    /**
     * This mapper is looked up once per mapper instance. It receives every key not listed below,
     * and it appends the parent's fields during serialize.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    override fun parse(jp: JsonParser): RestBuyableItemConfiguration? {
        val instance = RestBuyableItemConfiguration()
        // A fresh parser has no current token yet. A caller that has already moved onto the
        // object's start token keeps its position.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // For an array, skipChildren moves past the whole array. For a scalar it does nothing.
        // Either way, no instance is produced.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass lands on a field name and then on its value. The skipChildren call after
        // parseField steps over any nested object or array the handler left unread, so the next
        // pass starts at the following field name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestBuyableItemConfiguration, fieldName: String, jp: JsonParser) {
        if ("add_to_cart_enabled" == fieldName) {
            // An explicit JSON null stays null. Any other token is coerced by Jackson's
            // getValueAsBoolean, which treats an integer 0 as false and any other integer as true.
            instance.addToCartEnabled = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
        } else if ("border_enabled" == fieldName) {
            instance.bordersEnable = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
        } else if ("card_size" == fieldName) {
            // Passing null as the default makes a JSON null, an object or an array yield null,
            // while numbers and booleans come back as their text.
            instance.cardSize = jp.getValueAsString(null)
        } else if ("checkbox_active" == fieldName) {
            instance.checkboxActive = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
        } else if ("checkbox_enabled" == fieldName) {
            instance.checkboxEnabled = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
        } else if ("image_opaque" == fieldName) {
            instance.imageActive = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
        } else if ("quantity_picker_enabled" == fieldName) {
            instance.quantityPickerEnabled = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
        } else if ("replace_text" == fieldName) {
            instance.replaceText = jp.getValueAsString(null)
        } else if ("show_replace" == fieldName) {
            instance.showReplace = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
        } else {
            // This covers keys the parent type may own. Such a key reaches the parent only if no
            // branch above matched first.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    /**
     * With writeStartAndEnd false, only the field entries are written. That lets an enclosing
     * mapper merge them into an object it has already opened.
     */
    override fun serialize(
        `object`: RestBuyableItemConfiguration,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null field writes no key at all. Parsing the output then leaves that field null, which
        // toBuyableItemConfiguration turns into false.
        if (`object`.addToCartEnabled != null) {
            jsonGenerator.writeBooleanField("add_to_cart_enabled", `object`.addToCartEnabled!!)
        }
        if (`object`.bordersEnable != null) {
            jsonGenerator.writeBooleanField("border_enabled", `object`.bordersEnable!!)
        }
        if (`object`.cardSize != null) {
            jsonGenerator.writeStringField("card_size", `object`.cardSize)
        }
        if (`object`.checkboxActive != null) {
            jsonGenerator.writeBooleanField("checkbox_active", `object`.checkboxActive!!)
        }
        if (`object`.checkboxEnabled != null) {
            jsonGenerator.writeBooleanField("checkbox_enabled", `object`.checkboxEnabled!!)
        }
        if (`object`.imageActive != null) {
            jsonGenerator.writeBooleanField("image_opaque", `object`.imageActive!!)
        }
        if (`object`.quantityPickerEnabled != null) {
            jsonGenerator.writeBooleanField("quantity_picker_enabled", `object`.quantityPickerEnabled!!)
        }
        if (`object`.replaceText != null) {
            jsonGenerator.writeStringField("replace_text", `object`.replaceText)
        }
        if (`object`.showReplace != null) {
            jsonGenerator.writeBooleanField("show_replace", `object`.showReplace!!)
        }
        // The false argument keeps the parent's fields inside this object instead of opening a
        // second one. They come after this class's own keys.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
