/*
 * Reads and writes SKZApiError as JSON. parse walks one object, and parseField sets code, builds
 * messages from a JSON array and hands any other key to the RootObject mapper. serialize writes
 * code and messages when non-null, then lets the parent write its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `SKZApiError$$JsonObjectMapper` : JsonMapper<SKZApiError>() {

	companion object {
		private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
	}

	override fun parse(jp: JsonParser): SKZApiError? {
		var instance: SKZApiError? = SKZApiError()
		if (jp.getCurrentToken() == null) {
			jp.nextToken()
		}
		// A top-level value that is not an object, such as null, is skipped and yields null.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.getCurrentName()
			jp.nextToken()
			parseField(instance, fieldName, jp)
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: SKZApiError?, fieldName: String, jp: JsonParser) {
		if ("code".equals(fieldName)) {
			instance!!.code = jp.getValueAsString(null)
		} else if ("messages".equals(fieldName)) {
			// A non-array value, as in "messages": "oops", sets messages to null. An empty array
			// gives an empty array, not null.
			if (jp.currentToken == JsonToken.START_ARRAY) {
				val tempArray: ArrayList<String> = ArrayList()
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					// Each element is read as text, so the number 7 is stored as "7".
					tempArray.add(jp.getValueAsString(null))
				}
				instance!!.messages = tempArray.toTypedArray()
			} else {
				instance!!.messages = null
			}
		} else {
			parentObjectMapper.parseField(instance, fieldName, jp)
		}
	}

	override fun serialize(`object`: SKZApiError?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (`object`!!.code != null) {
			jsonGenerator.writeStringField("code", `object`!!.code)
		}
		if (`object`!!.messages != null) {
			jsonGenerator.writeFieldName("messages")
			jsonGenerator.writeStartArray()
			for (item in (`object`!!.messages as Array<String>)) {
				// Null entries are left out, so the written array can be shorter than messages.
				if (item != null) {
					jsonGenerator.writeString(item)
				}
			}
			jsonGenerator.writeEndArray()
		}
		parentObjectMapper.serialize(`object`, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
