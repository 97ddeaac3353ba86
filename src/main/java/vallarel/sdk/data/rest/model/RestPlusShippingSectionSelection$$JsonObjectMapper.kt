/*
 * Converts RestPlusShippingSectionSelection to and from JSON as a LoganSquare mapper, using a
 * streaming Jackson parser and generator. parse creates an empty instance and walks the object one
 * field at a time. It hands each field to parseField, which fills the matching property and uses
 * shared nested mappers for actions, colors and texts. serialize writes each non-null property
 * under the same snake_case key and hands nested values to those mappers. Null properties are left
 * out on write, so they come back as unset on the next parse.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestText

internal class `RestPlusShippingSectionSelection$$JsonObjectMapper` : JsonMapper<RestPlusShippingSectionSelection>() {

    /**
     * Keep references to the `JsonMapper` of fields' type
     */
    companion object {
        /**
         * These are looked up once and shared by every parse and serialize call. The color mapper
         * serves three fields and the text mapper serves seven.
         */
        private val mColorMapper = LoganSquare.mapperFor(RestColor::class.java)
        private val mTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val mActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(jp: JsonParser): RestPlusShippingSectionSelection? {
        val instance = RestPlusShippingSectionSelection()
        // A fresh parser has no current token yet, so it is moved onto the first one. A parser
        // already positioned on this value, as when a parent mapper calls in, is left where it is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole so the
        // caller's parser stays in step. null is then returned instead of the instance built
        // above.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass starts on a field name. The name is read, the parser steps onto the value, and
        // parseField runs. skipChildren then jumps past any object or array that was not consumed,
        // such as one under an unknown key, so the next nextToken lands on the following field
        // name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Keys not listed here are ignored. Each nested mapper is entered with the parser on the first
     * token of the field's value.
     */
    override fun parseField(instance: RestPlusShippingSectionSelection, fieldName: String?, jp: JsonParser) {
        if ("action" == fieldName) {
            instance.action = mActionMapper.parse(jp)
        } else if ("background_color" == fieldName) {
            instance.backgroundColor = mColorMapper.parse(jp)
        } else if ("border_color" == fieldName) {
            instance.borderColor = mColorMapper.parse(jp)
        } else if ("description" == fieldName) {
            instance.description = mTextMapper.parse(jp)
        } else if ("footer_description" == fieldName) {
            instance.footerDescription = mTextMapper.parse(jp)
        } else if ("footer_text" == fieldName) {
            instance.footerText = mTextMapper.parse(jp)
        } else if ("footer_value" == fieldName) {
            instance.footerValue = mTextMapper.parse(jp)
        } else if ("main_cost_label" == fieldName) {
            instance.mainCostLabel = mTextMapper.parse(jp)
        } else if ("auxiliary_cost_label" == fieldName) {
            instance.auxiliaryCostLabel = mTextMapper.parse(jp)
        } else if ("ribbon_background_color" == fieldName) {
            instance.ribbonBackgroundColor = mColorMapper.parse(jp)
        } else if ("ribbon_text" == fieldName) {
            instance.ribbonText = mTextMapper.parse(jp)
        } else if ("selected" == fieldName) {
            // An explicit JSON null stores null. Any other token is read as a boolean, and Jackson
            // throws an exception when that token is not true or false.
            instance.selected = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can place them inside
     * an object it has already opened. Nested values always get their own braces.
     */
    override fun serialize(`object`: RestPlusShippingSectionSelection, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.action != null) {
            jgen.writeFieldName("action")
            mActionMapper.serialize(`object`.action, jgen, true)
        }
        if (`object`.backgroundColor != null) {
            jgen.writeFieldName("background_color")
            mColorMapper.serialize(`object`.backgroundColor, jgen, true)
        }
        if (`object`.borderColor != null) {
            jgen.writeFieldName("border_color")
            mColorMapper.serialize(`object`.borderColor, jgen, true)
        }
        if (`object`.description != null) {
            jgen.writeFieldName("description")
            mTextMapper.serialize(`object`.description, jgen, true)
        }
        if (`object`.footerDescription != null) {
            jgen.writeFieldName("footer_description")
            mTextMapper.serialize(`object`.footerDescription, jgen, true)
        }
        if (`object`.footerText != null) {
            jgen.writeFieldName("footer_text")
            mTextMapper.serialize(`object`.footerText, jgen, true)
        }
        if (`object`.footerValue != null) {
            jgen.writeFieldName("footer_value")
            mTextMapper.serialize(`object`.footerValue, jgen, true)
        }
        if (`object`.mainCostLabel != null) {
            jgen.writeFieldName("main_cost_label")
            mTextMapper.serialize(`object`.mainCostLabel, jgen, true)
        }
        if (`object`.auxiliaryCostLabel != null) {
            jgen.writeFieldName("auxiliary_cost_label")
            mTextMapper.serialize(`object`.auxiliaryCostLabel, jgen, true)
        }
        if (`object`.ribbonBackgroundColor != null) {
            jgen.writeFieldName("ribbon_background_color")
            mColorMapper.serialize(`object`.ribbonBackgroundColor, jgen, true)
        }
        if (`object`.ribbonText != null) {
            jgen.writeFieldName("ribbon_text")
            mTextMapper.serialize(`object`.ribbonText, jgen, true)
        }
        if (`object`.selected != null) {
            // The non-null assertion repeats the check above it. It is needed because the property
            // is a mutable var, which Kotlin does not smart-cast.
            jgen.writeBooleanField("selected", `object`.selected!!)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
