/*
 * Maps RestPromoBannerItem to and from JSON in the same way as the banner mapper. parse steps
 * through the object's fields, and parseField fills the four string properties and passes any
 * other name to the RootObject mapper. serialize writes each non-null string field, then lets the
 * RootObject mapper add its fields to the same object before the closing brace is written.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestPromoBannerItem$$JsonObjectMapper` : JsonMapper<RestPromoBannerItem>() {

	companion object {

		/**
		 * Shared by parseField for unknown names and by serialize with writeStartAndEnd false,
		 * which keeps inherited fields inside this item's object.
		 */
		private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): RestPromoBannerItem? {
		var instance = RestPromoBannerItem()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			// This null is what puts null entries into a banner's items list when an element is
			// not an object.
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
	override fun parseField(`object`: RestPromoBannerItem?, fieldName: String, jsonParser: JsonParser) {
		if ("dark_icon_url" == fieldName) {
			// Null, object or array values become null; number or boolean values are kept as their
			// text.
			`object`!!.darkIconUrl = jsonParser.getValueAsString(null)
		} else if ("light_icon_url" == fieldName) {
			`object`!!.lightIconUrl = jsonParser.getValueAsString(null)
		} else if ("sub_text" == fieldName) {
			`object`!!.subText = jsonParser.getValueAsString(null)
		} else if ("text" == fieldName) {
			`object`!!.text = jsonParser.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(`object`, fieldName, jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: RestPromoBannerItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) jsonGenerator.writeStartObject()
		if (`object`.darkIconUrl != null) {
			jsonGenerator.writeStringField("dark_icon_url", `object`.darkIconUrl)
		}
		if (`object`.lightIconUrl != null) {
			jsonGenerator.writeStringField("light_icon_url", `object`.lightIconUrl)
		}
		if (`object`.subText != null) {
			jsonGenerator.writeStringField("sub_text", `object`.subText)
		}
		if (`object`.text != null) {
			jsonGenerator.writeStringField("text", `object`.text)
		}
		parentObjectMapper.serialize(`object`, jsonGenerator, false)

		if (writeStartAndEnd) jsonGenerator.writeEndObject()
	}
}
