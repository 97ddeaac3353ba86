/*
 * Reads and writes RestSnackbarDetails as JSON with Jackson's streaming API. parse walks one
 * object and hands each field to parseField. The three text fields go through the RestText mapper,
 * image_url is read as a string, and unknown names go to the BaseObject mapper. serialize writes
 * each non-null property, then lets the BaseObject mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestSnackbarDetails$$JsonObjectMapper` : JsonMapper<RestSnackbarDetails>() {
	/**
	 * A non-object value yields null after being skipped; otherwise fields are read until the
	 * matching end of the object.
	 */
	override fun parse(jsonParser: JsonParser): RestSnackbarDetails? {
		val instanceRestSnackbarDetails: RestSnackbarDetails = RestSnackbarDetails()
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
			parseField(instanceRestSnackbarDetails, fieldName, jsonParser)
			// Skips any part of an array or object value left unread, so the next token read is a
			// field name or the end of the object.
			jsonParser.skipChildren()
		}
		return instanceRestSnackbarDetails
	}

	override fun parseField(instanceRestSnackbarDetails: RestSnackbarDetails, fieldName: String?, jsonParser: JsonParser) {
		if ("cta_text".equals(fieldName)) {
			// The nested mapper starts from the value token, which the nextToken call in parse has
			// already moved to.
			instanceRestSnackbarDetails.ctaText = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser)
		} else if ("image_url".equals(fieldName)) {
			instanceRestSnackbarDetails.imageUrl = jsonParser.getValueAsString(null)
		} else if ("subtitle".equals(fieldName)) {
			instanceRestSnackbarDetails.subtitle = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser)
		} else if ("title".equals(fieldName)) {
			instanceRestSnackbarDetails.title = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser)
		} else {
			parentObjectMapper.parseField(instanceRestSnackbarDetails, fieldName, jsonParser)
		}
	}

	override fun serialize(objectRestSnackbarDetails: RestSnackbarDetails, jsonGenerator: JsonGenerator, writeStartAndEndor: Boolean) {
		if (writeStartAndEndor) {
			jsonGenerator.writeStartObject()
		}
		if (objectRestSnackbarDetails.ctaText != null) {
			var value1: RestText = objectRestSnackbarDetails.ctaText!!
			jsonGenerator.writeFieldName("cta_text")
			// true makes the RestText mapper wrap its fields in their own braces under the
			// cta_text name.
			VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(value1, jsonGenerator, true)
		}
		if (objectRestSnackbarDetails.imageUrl != null) {
			jsonGenerator.writeStringField("image_url", objectRestSnackbarDetails.imageUrl!!)
		}
		if (objectRestSnackbarDetails.subtitle != null) {
			var value2: RestText = objectRestSnackbarDetails.subtitle!!
			jsonGenerator.writeFieldName("subtitle")
			VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(value2, jsonGenerator, true)
		}
		if (objectRestSnackbarDetails.title != null) {
			var value3: RestText = objectRestSnackbarDetails.title!!
			jsonGenerator.writeFieldName("title")
			VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(value3, jsonGenerator, true)
		}
		// false lets the BaseObject mapper add its fields into this object without opening a new
		// one.
		parentObjectMapper.serialize(objectRestSnackbarDetails, jsonGenerator, false)
		if (writeStartAndEndor) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {
		private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
		private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
	}
}
