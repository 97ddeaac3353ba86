/*
 * Converts RestContentSectionItem to and from JSON using the keys action, attributes and type.
 * parse checks for an object and loops over its fields. parseField sends action and attributes to
 * their own mappers, reads type as a string and passes other keys to the RootObject mapper.
 * serialize writes the non-null fields, nesting action and attributes as objects, and then appends
 * the parent's fields.
 */
package vallarel.sdk.data.rest.model.sections.item

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestContentSectionItemAttributes
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestContentSectionItem$$JsonObjectMapper` : JsonMapper<RestContentSectionItem>() {
	private companion object {
		private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
		private val VALLAREL_SDK_DATA_REST_MODEL_RESTCONTENTSECTIONITEMATTRIBUTES__JSONOBJECTMAPPER = LoganSquare.mapperFor<RestContentSectionItemAttributes>(RestContentSectionItemAttributes::class.java)
		private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor<RestAction>(RestAction::class.java)
	}


	/**
	 * A non-object value, including JSON null, is skipped and returns null.
	 */
	override fun parse(jp: JsonParser): RestContentSectionItem? {
		val instance = RestContentSectionItem()
		if (jp.`currentToken`() == null) {
			jp.nextToken()
		}
		if (jp.`currentToken`() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		// After each field, skipChildren passes over any nested object or array left unread, such
		// as one under a key the parent ignores.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.`currentName`
			jp.nextToken()
			parseField(instance, fieldName, jp)
			jp.skipChildren()
		}
		return instance
	}


	override fun parseField(instance: RestContentSectionItem?, fieldName: String?, jp: JsonParser) {
		if ("action".equals(fieldName)) {
			// The nested mapper returns null when the value is not an object, so "action": null
			// leaves action null.
			instance!!.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jp)
		} else if ("attributes".equals(fieldName)) {
			instance!!.attributes = VALLAREL_SDK_DATA_REST_MODEL_RESTCONTENTSECTIONITEMATTRIBUTES__JSONOBJECTMAPPER.parse(jp)
		} else if ("type".equals(fieldName)) {
			instance!!.type = jp.getValueAsString(null)
		} else {
			// Keys not known here are offered to the parent mapper.
			parentObjectMapper.parseField(instance, fieldName, jp)
		}
	}


	override fun serialize(instance: RestContentSectionItem?, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator!!.writeStartObject()
		}
		// Null fields are omitted, and each nested value is written as a complete object of its
		// own.
		if (instance!!.action != null) {
			jsonGenerator!!.writeFieldName("action")
			VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(instance!!.action, jsonGenerator, true)
		}
		if (instance!!.attributes != null) {
			jsonGenerator!!.writeFieldName("attributes")
			VALLAREL_SDK_DATA_REST_MODEL_RESTCONTENTSECTIONITEMATTRIBUTES__JSONOBJECTMAPPER.serialize(instance!!.attributes, jsonGenerator, true)
		}
		if (instance!!.type != null) {
			jsonGenerator!!.writeStringField("type", instance!!.type)
		}

		// Passing false keeps the inherited fields inside this object's braces.
		parentObjectMapper.serialize(instance, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator!!.writeEndObject()
		}
	}
}
