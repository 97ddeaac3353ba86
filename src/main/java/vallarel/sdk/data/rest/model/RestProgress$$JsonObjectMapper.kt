/*
 * Reads and writes RestProgress as JSON through LoganSquare's Jackson streaming API. parse checks
 * that the current token opens an object, then for each field reads its name, steps to its value
 * and hands it to parseField. parseField sets progress from "numeric" and passes "text" to the
 * shared RestText mapper. serialize writes only non-null fields, and writes the braces only when
 * writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestText

class `RestProgress$$JsonObjectMapper` : JsonMapper<RestProgress>() {

	companion object {

		private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): RestProgress? {
		var instance = RestProgress()
		// A fresh parser has no current token yet, so it takes one step to reach the first token;
		// a parser already placed by an enclosing mapper stays where it is.
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		// Any non-object value, including JSON null, is skipped whole and gives null instead of an
		// empty RestProgress.
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			// Moves past any object or array value that parseField left unread, such as an unknown
			// field's nested object, so the loop resumes at the next field name.
			jsonParser.skipChildren()
		}
		return instance!!
	}

	@Throws(IOException::class)
	override fun parseField(`object`: RestProgress?, fieldName: String, jsonParser: JsonParser) {
		if ("numeric" == fieldName) {
			// JSON null keeps progress null; any other token goes through Jackson's valueAsInt
			// coercion, so "42" as a string becomes 42 and non-numeric text becomes 0.
			`object`!!.progress = if (jsonParser.currentToken == JsonToken.VALUE_NULL) (null as Int?) else jsonParser.valueAsInt
		} else if ("text" == fieldName) {
			`object`!!.text = restTextMapper.parse(jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: RestProgress, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) jsonGenerator.writeStartObject()
		if (`object`.progress != null) {
			jsonGenerator.writeNumberField("numeric", `object`.progress!!)
		}

		if (`object`.text != null) {
			jsonGenerator.writeFieldName("text")
			restTextMapper.serialize(`object`.text, jsonGenerator, true)
		}
		if (writeStartAndEnd) jsonGenerator.writeEndObject()
	}
}
