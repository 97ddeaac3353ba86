/*
 * LoganSquare JSON mapper for RestHomeSectionItem. parse walks the fields of one JSON object,
 * sends "action" and "attributes" to their own mappers and every other name to the RootObject
 * mapper. serialize writes those two fields when they are non-null and then lets the parent mapper
 * add its own fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.RootObject

class `RestHomeSectionItem$$JsonObjectMapper` : JsonMapper<RestHomeSectionItem>() {
	@Throws(IOException::class)
	override fun parse(parser: JsonParser): RestHomeSectionItem? {
		val `object` = RestHomeSectionItem()
		// A parser that has not started yet is moved onto its first token.
		if (parser.getCurrentToken() == null) {
			parser.nextToken()
		}
		// A value that is not an object, such as null or an array, is skipped and gives null
		// rather than an empty item.
		if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
			parser.skipChildren()
			return null
		}
		while (parser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = parser.getCurrentName()
			// Moves to the field's value, hands it to parseField, and then skipChildren skips an
			// object or array value the field parsing left unread, so the loop stays on field
			// names.
			parser.nextToken()
			parseField(`object`, fieldName, parser)
			parser.skipChildren()
		}
		return `object`
	}

	@Throws(IOException::class)
	override fun parseField(`object`: RestHomeSectionItem?, fieldName: String?, parser: JsonParser?) {
		if ("action" == fieldName) {
			`object`!!.action = actionMapper.parse(parser)
		} else if ("attributes" == fieldName) {
			`object`!!.attributes = attributesMapper.parse(parser)
		} else {
			parentObjectMapper.parseField(`object`, fieldName, parser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: RestHomeSectionItem?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			generator!!.writeStartObject()
		}
		if (`object`!!.action != null) {
			generator!!.writeFieldName("action")
			actionMapper.serialize(`object`.action, generator, true)
		}
		if (`object`.attributes != null) {
			generator!!.writeFieldName("attributes")
			attributesMapper.serialize(`object`.attributes, generator, true)
		}
		// Passes false so the parent's fields are written inside this object, without a second
		// start and end.
		parentObjectMapper.serialize(`object`, generator, false)
		if (writeStartAndEnd) {
			generator!!.writeEndObject()
		}
	}

	companion object {
		/**
		 * Resolved once per class load and shared by every parse and serialize call.
		 */
		private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
		private val actionMapper = LoganSquare.mapperFor(RestRouteAction::class.java)
		private val attributesMapper = LoganSquare.mapperFor(RestHomeSectionItemAttributes::class.java)
	}
}
