/*
 * Reads and writes RestSliderRange as JSON with Jackson's streaming API; parse feeds each field of
 * one object to parseField, and serialize writes only the bounds that are set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSliderRange$$JsonObjectMapper` : JsonMapper<RestSliderRange>() {
	override fun parse(jsonParser: JsonParser): RestSliderRange? {
		val instanceRestSliderRange: RestSliderRange = RestSliderRange()
		var token: com.fasterxml.jackson.core.JsonToken? = jsonParser.currentToken
		if (token == null) {
			token = jsonParser.nextToken()
		}
		if (token != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName: String? = jsonParser.currentName
			jsonParser.nextToken()
			parseField(instanceRestSliderRange, fieldName, jsonParser)
			// There is no parent mapper here, so fields other than min and max are skipped without
			// being stored.
			jsonParser.skipChildren()
		}
		return instanceRestSliderRange
	}

	override fun parseField(instanceRestSliderRange: RestSliderRange, fieldName: String?, jsonParser: JsonParser) {
		if ("max".equals(fieldName)) {
			// A JSON null gives a null bound and any other token is read as a float, so with min 2
			// and max null toRange later returns null.
			instanceRestSliderRange.max = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getFloatValue() else null
		} else if ("min".equals(fieldName)) {
			instanceRestSliderRange.min = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getFloatValue() else null
		}
	}

	override fun serialize(objectRestSliderRange: RestSliderRange, jsonGenerator: JsonGenerator, writeStartAndEndor: Boolean) {
		if (writeStartAndEndor) {
			jsonGenerator.writeStartObject()
		}
		// max is written before min, and a null bound is left out rather than written as null.
		if (objectRestSliderRange.max != null) {
			jsonGenerator.writeNumberField("max", objectRestSliderRange.max!!)
		}
		if (objectRestSliderRange.min != null) {
			jsonGenerator.writeNumberField("min", objectRestSliderRange.min!!)
		}
		if (writeStartAndEndor) {
			jsonGenerator.writeEndObject()
		}
	}

}
