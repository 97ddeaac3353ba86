/*
 * Reads and writes RestCartOverview as a flat JSON object: string keys for colors, icon URLs,
 * title and subtitle, a numeric progress and a nested action. parse walks the object's fields and
 * passes each to parseField. Keys not listed there go on to the RootObject mapper, so inherited
 * fields are read from the same object. serialize writes the non-null own fields and then lets the
 * RootObject mapper add its fields before the closing brace. The action and parent mappers are
 * looked up once in the companion and shared by all instances.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

internal class `RestCartOverview$$JsonObjectMapper` : JsonMapper<RestCartOverview?>() {
    companion object {
        /**
         * Reads and writes the fields declared on RootObject, which RestCartOverview extends; both
         * parseField and serialize pass it this class's object.
         */
        private val parentObjectMapper: JsonMapper<RootObject> =
            LoganSquare.mapperFor<RootObject>(RootObject::class.java)

        private val restActionMapper: JsonMapper<RestAction> =
            LoganSquare.mapperFor<RestAction>(RestAction::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestCartOverview? {
        val instance = RestCartOverview()
        // A parser that has not been started is stepped onto its first token before the object
        // check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped in full and yields null, so the caller's parser
        // stays aligned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // parseField is entered with the parser on the field's value. skipChildren then passes
        // over any object or array value that was not consumed, while a scalar or a value already
        // read leaves the parser in place.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName
            jsonParser.nextToken()
            this.parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(`object`: RestCartOverview?, fieldName: String?, jsonParser: JsonParser) {
        if ("action" == fieldName) {
            // The nested RestAction mapper reads the whole action object, so the loop's
            // skipChildren finds nothing left to skip.
            `object`?.action = `RestCartOverview$$JsonObjectMapper`.restActionMapper.parse(jsonParser)
            return
        }
        if ("background_color" == fieldName) {
            // getValueAsString(null) yields null for a JSON null or for an object or array value,
            // and yields the text of a number or boolean, so "background_color": 255 is stored as
            // "255".
            `object`?.backgroundColor = jsonParser.getValueAsString(null)
            return
        }
        if ("background_color_dark" == fieldName) {
            `object`?.backgroundColorDark = jsonParser.getValueAsString(null)
            return
        }
        if ("icon_url" == fieldName) {
            `object`?.iconUrl = jsonParser.getValueAsString(null)
            return
        }
        if ("icon_url_dark" == fieldName) {
            `object`?.iconUrlDark = jsonParser.getValueAsString(null)
            return
        }
        if ("progress" == fieldName) {
            // A JSON null clears progress. Any other value is read with floatValue, which throws
            // when the token is not a number, for example a quoted "0.5".
            `object`?.progress = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.floatValue as Float?
            return
        }
        if ("progress_color" == fieldName) {
            `object`?.progressColor = jsonParser.getValueAsString(null)
            return
        }
        if ("progress_color_dark" == fieldName) {
            `object`?.progressColorDark = jsonParser.getValueAsString(null)
            return
        }
        if ("progress_fill_color" == fieldName) {
            `object`?.progressFillColor = jsonParser.getValueAsString(null)
            return
        }
        if ("progress_fill_color_dark" == fieldName) {
            `object`?.progressFillColorDark = jsonParser.getValueAsString(null)
            return
        }
        if ("subtitle" == fieldName) {
            `object`?.subtitle = jsonParser.getValueAsString(null)
            return
        }
        if ("subtitle_text_color" == fieldName) {
            `object`?.subtitleTextColor = jsonParser.getValueAsString(null)
            return
        }
        if ("subtitle_text_color_dark" == fieldName) {
            `object`?.subtitleTextColorDark = jsonParser.getValueAsString(null)
            return
        }
        if ("text_color" == fieldName) {
            `object`?.textColor = jsonParser.getValueAsString(null)
            return
        }
        if ("text_color_dark" == fieldName) {
            `object`?.textColorDark = jsonParser.getValueAsString(null)
            return
        }
        if ("title" == fieldName) {
            `object`?.title = jsonParser.getValueAsString(null)
            return
        }
        // Every key not matched above, including ones RootObject does not know, is passed to the
        // parent mapper, which decides whether to keep it.
        parentObjectMapper.parseField(`object`, fieldName, jsonParser)
    }

    override fun serialize(
        `object`: RestCartOverview?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false, the caller has already opened the object and these fields are written into
        // it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`?.action != null) {
            jsonGenerator.writeFieldName("action")
            `RestCartOverview$$JsonObjectMapper`.restActionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`?.backgroundColor != null) {
            jsonGenerator.writeStringField("background_color", `object`.backgroundColor)
        }
        if (`object`?.backgroundColorDark != null) {
            jsonGenerator.writeStringField("background_color_dark", `object`.backgroundColorDark)
        }
        if (`object`?.iconUrl != null) {
            jsonGenerator.writeStringField("icon_url", `object`.iconUrl)
        }
        if (`object`?.iconUrlDark != null) {
            jsonGenerator.writeStringField("icon_url_dark", `object`.iconUrlDark)
        }
        // progress is written as a number only when it is set; 0.5f becomes "progress": 0.5.
        `object`?.progress?.let {
            jsonGenerator.writeNumberField("progress", it)
        }
        if (`object`?.progressColor != null) {
            jsonGenerator.writeStringField("progress_color", `object`.progressColor)
        }
        if (`object`?.progressColorDark != null) {
            jsonGenerator.writeStringField("progress_color_dark", `object`.progressColorDark)
        }
        if (`object`?.progressFillColor != null) {
            jsonGenerator.writeStringField("progress_fill_color", `object`.progressFillColor)
        }
        if (`object`?.progressFillColorDark != null) {
            jsonGenerator.writeStringField("progress_fill_color_dark", `object`.progressFillColorDark)
        }
        if (`object`?.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", `object`.subtitle)
        }
        if (`object`?.subtitleTextColor != null) {
            jsonGenerator.writeStringField("subtitle_text_color", `object`.subtitleTextColor)
        }
        if (`object`?.subtitleTextColorDark != null) {
            jsonGenerator.writeStringField("subtitle_text_color_dark", `object`.subtitleTextColorDark)
        }
        if (`object`?.textColor != null) {
            jsonGenerator.writeStringField("text_color", `object`.textColor)
        }
        if (`object`?.textColorDark != null) {
            jsonGenerator.writeStringField("text_color_dark", `object`.textColorDark)
        }
        if (`object`?.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        // Called with false so RootObject's fields join this same object instead of a nested one,
        // which is why it must run before writeEndObject.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
