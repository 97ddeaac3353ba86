/*
 * Reads and writes RestManualCouponRedemption JSON with Jackson's streaming parser and generator.
 * parse walks the fields of one object in order and hands each name to parseField. parseField
 * passes nested text and button values to the RestText and RestButton mappers. serialize writes
 * only the properties that are not null, so keys that were absent on input are left out instead of
 * being written as nulls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name.
class `RestManualCouponRedemption$$JsonObjectMapper` : JsonMapper<RestManualCouponRedemption>() {

    /**
     * Resolved once through LoganSquare when the companion initializes, then shared by every parse
     * and serialize call of this mapper.
     */
    companion object {
        private val restTextMapper: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
        private val restButtonMapper: JsonMapper<RestButton> = LoganSquare.mapperFor(RestButton::class.java)
    }

    /**
     * A fresh parser has no current token, so one nextToken call moves it onto the first token.
     * When called as a nested mapper, it already sits on the field's value. Any value other than
     * an object start, such as a JSON null or a string, is skipped and returns null. In each loop
     * step the parser reads the field name and advances onto the value. skipChildren then moves
     * past any object or array that parseField did not read, so an unknown key with a structured
     * value cannot throw off the loop.
     */
    override fun parse(jsonParser: JsonParser): RestManualCouponRedemption? {
        val manualCouponRedemption = RestManualCouponRedemption()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(manualCouponRedemption, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return manualCouponRedemption
    }

    /**
     * A name that matches no branch is ignored, and the caller's skipChildren discards its value.
     * The !! relies on parse passing the instance it just created.
     */
    override fun parseField(instance: RestManualCouponRedemption?, fieldName: String?, jsonParser: JsonParser) {
        if ("button" == fieldName) {
            instance!!.button = restButtonMapper.parse(jsonParser)
        } else if ("header" == fieldName) {
            // getValueAsString(null) returns null for a JSON null, an object or an array, and the
            // text form for other scalars; for example a JSON 5 becomes "5".
            instance!!.header = jsonParser.getValueAsString(null)
        } else if ("new_coupon_description" == fieldName) {
            instance!!.manualCouponDescription = restTextMapper.parse(jsonParser)
        } else if ("new_coupon_prompt" == fieldName) {
            instance!!.manualCouponPrompt = restTextMapper.parse(jsonParser)
        } else if ("placeholder" == fieldName) {
            instance!!.placeholder = restTextMapper.parse(jsonParser)
        } else if ("title" == fieldName) {
            instance!!.title = restTextMapper.parse(jsonParser)
        }
    }

    /**
     * Passing writeStartAndEnd as false lets an enclosing mapper write these keys into an object
     * it has already opened. Keys come out in alphabetical order, and each nested value is written
     * with its own braces.
     */
    override fun serialize(obj: RestManualCouponRedemption?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj!!.button != null) {
            jsonGenerator.writeFieldName("button")
            restButtonMapper.serialize(obj.button, jsonGenerator, true)
        }
        if (obj.header != null) {
            jsonGenerator.writeStringField("header", obj.header)
        }
        if (obj.manualCouponDescription != null) {
            jsonGenerator.writeFieldName("new_coupon_description")
            restTextMapper.serialize(obj.manualCouponDescription, jsonGenerator, true)
        }
        if (obj.manualCouponPrompt != null) {
            jsonGenerator.writeFieldName("new_coupon_prompt")
            restTextMapper.serialize(obj.manualCouponPrompt, jsonGenerator, true)
        }
        if (obj.placeholder != null) {
            jsonGenerator.writeFieldName("placeholder")
            restTextMapper.serialize(obj.placeholder, jsonGenerator, true)
        }
        if (obj.title != null) {
            jsonGenerator.writeFieldName("title")
            restTextMapper.serialize(obj.title, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
