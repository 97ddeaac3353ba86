/*
 * Reads and writes RestSkuSummary as JSON with a Jackson streaming parser and generator. parse
 * walks one object field by field and hands each value to parseField, which fills the matching
 * property and passes unknown names to the RootObject mapper. serialize writes each non-null
 * property and then lets the same parent mapper add its own fields into the open object. Nested
 * show_more_data goes through the ShowMoreDetails mapper in both directions.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSkuSummary$$JsonObjectMapper` : JsonMapper<RestSkuSummary>() {
	/**
	 * Returns null, after skipping the value, when the current token does not start an object; a
	 * fresh parser is first advanced to its first token.
	 */
	override fun parse(jsonParser: JsonParser): RestSkuSummary? {
		val instanceRestSkuSummary: RestSkuSummary = RestSkuSummary()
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
			// Moves from the field name onto its value, which is the token parseField reads.
			jsonParser.nextToken()
			parseField(instanceRestSkuSummary, fieldName, jsonParser)
			// Skips the rest of any array or object value that parseField left unread, so the loop
			// lands on the next field name.
			jsonParser.skipChildren()
		}
		return instanceRestSkuSummary
	}

	override fun parseField(instanceRestSkuSummary: RestSkuSummary, fieldName: String?, jsonParser: JsonParser) {
		if ("items".equals(fieldName)) {
			if (jsonParser.currentToken == JsonToken.START_ARRAY) {
				val collection1: java.util.ArrayList<String?> = java.util.ArrayList<String?>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					var value1: String? = jsonParser.getValueAsString(null)
					// JSON nulls are kept as list elements
					collection1.add(value1)
				}
				@Suppress("UNCHECKED_CAST")
				var value: java.util.ArrayList<String> = collection1 as java.util.ArrayList<String>
				instanceRestSkuSummary.items = value
			} else {
				// Any value that is not an array, including JSON null, clears the list.
				instanceRestSkuSummary.items = null
			}
		} else if ("show_more".equals(fieldName)) {
			// getBooleanValue fails on a non-boolean token such as a string.
			instanceRestSkuSummary.showMore = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getBooleanValue() else null
		} else if ("show_more_data".equals(fieldName)) {
			instanceRestSkuSummary.showMoreDetails = VALLAREL_SDK_DATA_REST_MODEL_SHOWMOREDETAILS__JSONOBJECTMAPPER.parse(jsonParser)
		} else if ("show_more_label".equals(fieldName)) {
			instanceRestSkuSummary.showMoreLabel = jsonParser.getValueAsString(null)
		} else if ("title".equals(fieldName)) {
			instanceRestSkuSummary.title = jsonParser.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(instanceRestSkuSummary, fieldName, jsonParser)
		}
	}

	override fun serialize(objectRestSkuSummary: RestSkuSummary, jsonGenerator: JsonGenerator, writeStartAndEndor: Boolean) {
		if (writeStartAndEndor) {
			jsonGenerator.writeStartObject()
		}
		if (objectRestSkuSummary.items != null) {
			var value1: List<String> = objectRestSkuSummary.items!!
			jsonGenerator.writeFieldName("items")
			jsonGenerator.writeStartArray()
			for (item in value1!!) {
				// Null entries are dropped, so ["a", null] parsed from JSON is written back as
				// ["a"].
				if (item != null) {
					jsonGenerator.writeString(item)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (objectRestSkuSummary.showMore != null) {
			jsonGenerator.writeBooleanField("show_more", objectRestSkuSummary.showMore!!)
		}
		if (objectRestSkuSummary.showMoreDetails != null) {
			var value2: ShowMoreDetails = objectRestSkuSummary.showMoreDetails!!
			jsonGenerator.writeFieldName("show_more_data")
			VALLAREL_SDK_DATA_REST_MODEL_SHOWMOREDETAILS__JSONOBJECTMAPPER.serialize(value2, jsonGenerator, true)
		}
		if (objectRestSkuSummary.showMoreLabel != null) {
			jsonGenerator.writeStringField("show_more_label", objectRestSkuSummary.showMoreLabel!!)
		}
		if (objectRestSkuSummary.title != null) {
			jsonGenerator.writeStringField("title", objectRestSkuSummary.title!!)
		}
		// false keeps the parent from opening or closing an object of its own.
		parentObjectMapper.serialize(objectRestSkuSummary, jsonGenerator, false)
		if (writeStartAndEndor) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {
		private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
		private val VALLAREL_SDK_DATA_REST_MODEL_SHOWMOREDETAILS__JSONOBJECTMAPPER: JsonMapper<ShowMoreDetails> = LoganSquare.mapperFor(ShowMoreDetails::class.java)
	}
}
