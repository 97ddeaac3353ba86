/*
 * Reads and writes RestPromoTag JSON, passing both nested values to shared component mappers:
 * "background" to the RestColor mapper and "text" to the RestText mapper. parse walks the object
 * field by field through parseField. Unknown names are ignored, and skipChildren skips their
 * values. serialize writes each non-null nested value as a complete object under its field name.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestText

class `RestPromoTag$$JsonObjectMapper` : JsonMapper<RestPromoTag>() {

	companion object {

		private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)
		private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): RestPromoTag? {
		var instance = RestPromoTag()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		// A non-object tag value, such as null or a string, gives null and its tokens are skipped.
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			jsonParser.skipChildren()
		}
		return instance!!
	}

	@Throws(IOException::class)
	override fun parseField(`object`: RestPromoTag?, fieldName: String, jsonParser: JsonParser) {
		// Unlike the banner mappers there is no RootObject fallback, so any name other than these
		// two is dropped.
		if ("background" == fieldName) {
			`object`!!.background = restColorMapper.parse(jsonParser)
		} else if ("text" == fieldName) {
			`object`!!.text = restTextMapper.parse(jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: RestPromoTag, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) jsonGenerator.writeStartObject()
		if (`object`.background != null) {
			jsonGenerator.writeFieldName("background")
			// true makes the nested mapper write its own braces, since only the field name was
			// written here.
			restColorMapper.serialize(`object`.background, jsonGenerator, true)
		}

		if (`object`.text != null) {
			jsonGenerator.writeFieldName("text")
			restTextMapper.serialize(`object`.text, jsonGenerator, true)
		}
		if (writeStartAndEnd) jsonGenerator.writeEndObject()
	}
}
