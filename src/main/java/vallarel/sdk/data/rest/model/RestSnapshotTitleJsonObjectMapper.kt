/*
 * Reads and writes RestSnapshotTitle as JSON with Jackson's streaming API. parseField fills text,
 * font_weight and text_size and passes other names to the RootObject mapper. serialize writes the
 * non-null values before the parent adds its fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSnapshotTitle$$JsonObjectMapper` : JsonMapper<RestSnapshotTitle>() {
	/**
	 * Returns null for a value that is not an object; for an object, parseField reads each field
	 * and any unread nested value is skipped.
	 */
	override fun parse(jsonParser: JsonParser): RestSnapshotTitle? {
		val instanceRestSnapshotTitle: RestSnapshotTitle = RestSnapshotTitle()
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
			parseField(instanceRestSnapshotTitle, fieldName, jsonParser)
			jsonParser.skipChildren()
		}
		return instanceRestSnapshotTitle
	}

	override fun parseField(instanceRestSnapshotTitle: RestSnapshotTitle, fieldName: String?, jsonParser: JsonParser) {
		if ("font_weight".equals(fieldName)) {
			// A JSON null keeps the weight null; other tokens are read as an int, which fails on a
			// non-numeric value.
			instanceRestSnapshotTitle.fontWeight = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getIntValue() else null
		} else if ("text_size".equals(fieldName)) {
			instanceRestSnapshotTitle.textSize = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getIntValue() else null
		} else if ("text".equals(fieldName)) {
			// getValueAsString gives null for a JSON null, an object or an array, and gives the
			// text of a number, so 12 becomes "12".
			instanceRestSnapshotTitle.text = jsonParser.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(instanceRestSnapshotTitle, fieldName, jsonParser)
		}
	}

	override fun serialize(objectRestSnapshotTitle: RestSnapshotTitle, jsonGenerator: JsonGenerator, writeStartAndEndor: Boolean) {
		if (writeStartAndEndor) {
			jsonGenerator.writeStartObject()
		}
		if (objectRestSnapshotTitle.fontWeight != null) {
			jsonGenerator.writeNumberField("font_weight", objectRestSnapshotTitle.fontWeight!!)
		}
		if (objectRestSnapshotTitle.textSize != null) {
			jsonGenerator.writeNumberField("text_size", objectRestSnapshotTitle.textSize!!)
		}
		if (objectRestSnapshotTitle.text != null) {
			jsonGenerator.writeStringField("text", objectRestSnapshotTitle.text!!)
		}
		// Runs before writeEndObject so the parent's fields land inside this object.
		parentObjectMapper.serialize(objectRestSnapshotTitle, jsonGenerator, false)
		if (writeStartAndEndor) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {
		private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
	}
}
