/*
 * Reads and writes SkuRatingBreakdown as a flat JSON object of three integers. parse walks the
 * keys of one object and hands each value to parseField, and serialize writes only the integers
 * that are set. This mapper has no BaseObject mapper to fall back on, so parseField ignores
 * unknown keys.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SkuRatingBreakdown$$JsonObjectMapper` : JsonMapper<SkuRatingBreakdown>() {

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): SkuRatingBreakdown? {
		val instance = SkuRatingBreakdown()

		if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken() }

		// A value that is not an object yields null once its children are skipped.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}

		while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = jsonParser.getCurrentName()
			jsonParser.nextToken()

			parseField(instance, fieldName, jsonParser)

			// This also skips nested values under unknown keys, which parseField leaves unread.
			jsonParser.skipChildren()
		}

		return instance
	}

	@Throws(IOException::class)
	override fun parseField(instance: SkuRatingBreakdown, fieldName: String?, jsonParser: JsonParser) {
		if ("count" == fieldName)
		{
			// A JSON null keeps the field null. Otherwise Jackson coerces the value, so the string
			// "42" becomes 42 and a value it cannot convert becomes 0.
			instance.count = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
		}
		else if ("percentage" == fieldName)
		{
			instance.percentage = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
		}
		else if ("star" == fieldName)
		{
			instance.star = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: SkuRatingBreakdown, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
		// Unset numbers are omitted rather than written as null.
		if (`object`.count != null)
		{
			jsonGenerator.writeNumberField("count", `object`.count!!)
		}
		if (`object`.percentage != null)
		{
			jsonGenerator.writeNumberField("percentage", `object`.percentage!!)
		}
		if (`object`.star != null)
		{
			jsonGenerator.writeNumberField("star", `object`.star!!)
		}
		if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
	}
}
