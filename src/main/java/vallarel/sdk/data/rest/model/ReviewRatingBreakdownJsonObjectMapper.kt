/*
 * Reads and writes ReviewRatingBreakdown as JSON. parse consumes one object key by key, and
 * parseField sets count, impression and percentage. No parent mapper is involved, so unknown keys
 * are dropped. serialize writes only the non-null properties.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `ReviewRatingBreakdown$$JsonObjectMapper` : JsonMapper<ReviewRatingBreakdown>() {


	override fun parse(jp: JsonParser): ReviewRatingBreakdown? {
		var instance: ReviewRatingBreakdown? = ReviewRatingBreakdown()
		if (jp.getCurrentToken() == null) {
			jp.nextToken()
		}
		// A value that does not start an object, such as an array, is skipped and the method
		// returns null.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.getCurrentName()
			jp.nextToken()
			parseField(instance, fieldName, jp)
			// An ignored key may hold an object or an array, and skipping it here stops those
			// inner tokens from being read as keys.
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: ReviewRatingBreakdown?, fieldName: String, jp: JsonParser) {
		if ("count".equals(fieldName)) {
			// getIntValue needs a numeric token, so a string such as "5" throws instead of being
			// converted.
			instance!!.count = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getIntValue() else null
		} else if ("impression".equals(fieldName)) {
			instance!!.impression = jp.getValueAsString(null)
		} else if ("percentage".equals(fieldName)) {
			instance!!.percentage = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getIntValue() else null
		}
	}

	override fun serialize(`object`: ReviewRatingBreakdown?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (`object`!!.count != null) {
			jsonGenerator.writeNumberField("count", `object`!!.count!!)
		}
		if (`object`!!.impression != null) {
			jsonGenerator.writeStringField("impression", `object`!!.impression)
		}
		if (`object`!!.percentage != null) {
			jsonGenerator.writeNumberField("percentage", `object`!!.percentage!!)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
