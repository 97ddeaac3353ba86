/*
 * Reads and writes RestSkuSpecificationExplanationItem as JSON with Jackson's streaming API. parse
 * begins at the object's opening brace and sends each field value to parseField. parseField stores
 * name, description and image_url as text and leaves other names to the BaseObject mapper.
 * serialize writes the non-null text fields, then the BaseObject fields, into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// region JSONOBJECT mapper
class `RestSkuSpecificationExplanationItem$$JsonObjectMapper` : JsonMapper<RestSkuSpecificationExplanationItem>() {
	private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)

	override fun parse(jp: JsonParser): RestSkuSpecificationExplanationItem? {
		val instance = RestSkuSpecificationExplanationItem()
		if (jp.currentToken == null){
			jp.nextToken()
		}
		// A value that is not an object is skipped and yields null, which keeps the caller's
		// parser aligned.
		if (jp.currentToken != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.currentName
			jp.nextToken()
			parseField(instance, fieldName, jp)
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: RestSkuSpecificationExplanationItem, fieldName: String?, jp: JsonParser) {
		if ("description" == fieldName) {
			// getValueAsString returns text for scalars, so the number 5 becomes "5"; it returns
			// null for JSON null, objects and arrays.
			instance.description = jp.getValueAsString(null)
		} else if ("image_url" == fieldName) {
			instance.imageUrl = jp.getValueAsString(null)
		} else if ("name" == fieldName) {
			instance.name = jp.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(instance, fieldName, jp)
		}
	}

	override fun serialize(`object`: RestSkuSpecificationExplanationItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jgen.writeStartObject()
		}
		`object`.description?.let{description -> jgen.writeStringField("description", description)}
		`object`.imageUrl?.let{imageUrl -> jgen.writeStringField("image_url", imageUrl)}
		`object`.name?.let{name -> jgen.writeStringField("name", name)}
		parentObjectMapper.serialize(`object`, jgen, false)
		if (writeStartAndEnd) {
			jgen.writeEndObject()
		}
	}

}
// endregion
