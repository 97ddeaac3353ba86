/*
 * Reads and writes RestValuePlaceholder as JSON. parse steps through one object's keys, and
 * parseField fills placeholder and value. serialize writes whichever of the two is non-null, with
 * no parent fields added.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `RestValuePlaceholder$$JsonObjectMapper` : JsonMapper<RestValuePlaceholder>() {


	override fun parse(jp: JsonParser): RestValuePlaceholder? {
		var instance: RestValuePlaceholder? = RestValuePlaceholder()
		if (jp.getCurrentToken() == null) {
			jp.nextToken()
		}
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		// parseField ignores keys other than value and placeholder, and skipChildren then discards
		// any nested object or array they held.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.getCurrentName()
			jp.nextToken()
			parseField(instance, fieldName, jp)
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: RestValuePlaceholder?, fieldName: String, jp: JsonParser) {
		if ("placeholder".equals(fieldName)) {
			instance!!.placeholder = jp.getValueAsString(null)
		} else if ("value".equals(fieldName)) {
			// getFloatValue needs a numeric token, so a quoted number like "3" throws and aborts
			// the parse. JSON null leaves value null.
			instance!!.value = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getFloatValue() else null
		}
	}

	override fun serialize(`object`: RestValuePlaceholder?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (`object`!!.placeholder != null) {
			jsonGenerator.writeStringField("placeholder", `object`!!.placeholder)
		}
		if (`object`!!.value != null) {
			jsonGenerator.writeNumberField("value", `object`!!.value!!)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
