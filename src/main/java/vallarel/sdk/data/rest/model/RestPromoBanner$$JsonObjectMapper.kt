/*
 * Converts RestPromoBanner to and from JSON. parse walks the object's fields, and parseField
 * routes each known name to its property. Strings are read with getValueAsString, the flag as a
 * boolean, action through the RestAction mapper, and the items array element by element through
 * the item mapper. Names it does not know fall through to the RootObject mapper, which handles
 * fields that RestPromoBanner inherits from RootObject. serialize mirrors this: it writes the
 * banner's own non-null fields first, then asks the RootObject mapper to append its fields inside
 * the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestPromoBanner$$JsonObjectMapper` : JsonMapper<RestPromoBanner>() {

	companion object {

		/**
		 * Called with writeStartAndEnd false in serialize, so RootObject's fields land inside this
		 * banner's braces rather than in a separate object.
		 */
		private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
		private val promoBannerItemMapper = LoganSquare.mapperFor(RestPromoBannerItem::class.java)
		private val actionMapper = LoganSquare.mapperFor(RestAction::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): RestPromoBanner? {
		var instance = RestPromoBanner()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			// Needed after the RootObject fallback too: a nested value left unread by either
			// mapper is skipped, so the next nextToken lands on a field name or the closing brace.
			jsonParser.skipChildren()
		}
		return instance!!
	}

	@Throws(IOException::class)
	override fun parseField(`object`: RestPromoBanner?, fieldName: String, jsonParser: JsonParser) {
		if ("action" == fieldName) {
			`object`!!.action = actionMapper.parse(jsonParser)
		} else if ("background_color" == fieldName) {
			// getValueAsString(null) returns null for JSON null, objects and arrays, while numbers
			// and booleans come back as text, so 255 becomes "255".
			`object`!!.backgroundColor = jsonParser.getValueAsString(null)
		} else if ("background_color_dark" == fieldName) {
			`object`!!.backgroundColorDark = jsonParser.getValueAsString(null)
		} else if ("dismissible" == fieldName) {
			// booleanValue throws for any token other than true, false or null, so a string "true"
			// fails the whole parse. A JSON null leaves dismissible null, overriding the false
			// default.
			`object`!!.dismissible = if (jsonParser.currentToken == JsonToken.VALUE_NULL) (null as Boolean?) else jsonParser.booleanValue
		} else if ("items" == fieldName) {
			if (jsonParser.currentToken == JsonToken.START_ARRAY) {
				val collection = ArrayList<RestPromoBannerItem?>()
				// The item mapper parses each element. A non-object element such as null comes
				// back as null and is still added, so the list can hold null entries.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(promoBannerItemMapper.parse(jsonParser))
				}
				`object`!!.items = collection
			} else {
				`object`!!.items = null
			}
		} else if ("text_color" == fieldName) {
			`object`!!.textColor = jsonParser.getValueAsString(null)
		} else if ("text_color_dark" == fieldName) {
			`object`!!.textColorDark = jsonParser.getValueAsString(null)
		} else if ("title" == fieldName) {
			`object`!!.title = jsonParser.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(`object`, fieldName, jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: RestPromoBanner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) jsonGenerator.writeStartObject()
		if (`object`.action != null) {
			jsonGenerator.writeFieldName("action")
			actionMapper.serialize(`object`.action, jsonGenerator, true)
		}

		if (`object`.backgroundColor != null) {
			jsonGenerator.writeStringField("background_color", `object`.backgroundColor)
		}
		if (`object`.backgroundColorDark != null) {
			jsonGenerator.writeStringField("background_color_dark", `object`.backgroundColorDark)
		}
		if (`object`.dismissible != null) {
			jsonGenerator.writeBooleanField("dismissible", `object`.dismissible!!)
		}

		var lsubjectItems = `object`.items
		if (lsubjectItems != null) {
			jsonGenerator.writeFieldName("items")
			jsonGenerator.writeStartArray()
			for (item in lsubjectItems!!) {
				// Null entries are left out, so a list of [item, null] is written as a one-element
				// array.
				if (item != null) {
					promoBannerItemMapper.serialize(item, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}

		if (`object`.textColor != null) {
			jsonGenerator.writeStringField("text_color", `object`.textColor)
		}
		if (`object`.textColorDark != null) {
			jsonGenerator.writeStringField("text_color_dark", `object`.textColorDark)
		}
		if (`object`.title != null) {
			jsonGenerator.writeStringField("title", `object`.title)
		}
		// Runs after the banner's fields and before the closing brace, so RootObject's fields
		// share this JSON object.
		parentObjectMapper.serialize(`object`, jsonGenerator, false)

		if (writeStartAndEnd) jsonGenerator.writeEndObject()
	}
}
