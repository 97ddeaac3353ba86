/*
 * Reads and writes SkuReviewAnswer objects as JSON. parse confirms an object start, walks its keys
 * and passes each value to parseField. parseField fills text or selected and sends any other key
 * to the BaseObject mapper. serialize writes the two properties when they are set, then lets the
 * BaseObject mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SkuReviewAnswer$$JsonObjectMapper` : JsonMapper<SkuReviewAnswer>() {
	companion object {
		private val baseObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): SkuReviewAnswer? {
		val instance = SkuReviewAnswer()

		if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken() }

		// A value that is not an object, JSON null included, yields null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}

		while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = jsonParser.getCurrentName()
			jsonParser.nextToken()

			parseField(instance, fieldName, jsonParser)

			// Skips nested values that the field handlers left unread.
			jsonParser.skipChildren()
		}

		return instance
	}

	@Throws(IOException::class)
	override fun parseField(instance: SkuReviewAnswer, fieldName: String?, jsonParser: JsonParser) {
		if ("selected" == fieldName)
		{
			// A JSON null keeps selected null; any other token goes through Jackson's boolean
			// coercion.
			instance.selected = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
		}
		else if ("text" == fieldName)
		{
			instance.text = jsonParser.getValueAsString(null)
		}
		else
		{
			baseObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: SkuReviewAnswer, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
		// Unset properties are omitted rather than written as null.
		if (`object`.selected != null)
		{
			jsonGenerator.writeBooleanField("selected", `object`.selected!!)
		}
		if (`object`.text != null)
		{
			jsonGenerator.writeStringField("text", `object`.text)
		}
		// false keeps the BaseObject fields inside this object instead of opening a new one.
		baseObjectMapper.serialize(`object`, jsonGenerator, false)
		if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
	}
}
