/*
 * Converts RestText to and from JSON with Jackson's streaming parser and generator, using
 * snake_case keys. parse walks the fields of one JSON object and passes each value to parseField,
 * which fills the known keys and hands any other key to the RootObject mapper. Nested colors and
 * format-text entries go through their own mappers, which the companion object holds. serialize
 * writes only the non-null fields, then lets the parent mapper add the inherited fields inside the
 * same braces.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `RestText$$JsonObjectMapper` : JsonMapper<RestText>() {
	private companion object {
		/**
		 * Shared by parseField, for keys not handled here, and by serialize, for the inherited
		 * fields, so both directions cover RootObject's part of the object.
		 */
		private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
		private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER = LoganSquare.mapperFor<RestColor>(RestColor::class.java)
		private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTFORMATTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor<RestFormatText>(RestFormatText::class.java)
	}


	override fun parse(jp: JsonParser): RestText? {
		val instance = RestText()
		// A parser that has not yet been advanced has no current token, so it is moved onto the
		// first token before the object check.
		if (jp.`currentToken`() == null) {
			jp.nextToken()
		}
		// Any value other than an object, such as JSON null or an array, is skipped whole and
		// yields null instead of an empty RestText.
		if (jp.`currentToken`() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		// Each pass starts on a FIELD_NAME and steps onto its value. skipChildren then passes over
		// any object or array that parseField left unread, so the next pass lands on the next
		// field name.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.`currentName`
			jp.nextToken()
			parseField(instance, fieldName, jp)
			jp.skipChildren()
		}
		return instance
	}


	override fun parseField(instance: RestText?, fieldName: String?, jp: JsonParser) {
		if ("text_color".equals(fieldName)) {
			instance!!.textColor = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(jp)
		} else if ("format_text".equals(fieldName)) {
			// Any non-array value, JSON null included, clears the list. "format_text": [] gives an
			// empty list, not null.
			if (jp.`currentToken`() === JsonToken.START_ARRAY) {
				val collection1 = ArrayList<RestFormatText>()
				while (jp.nextToken() !== JsonToken.END_ARRAY) {
					collection1.add(VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTFORMATTEXT__JSONOBJECTMAPPER.parse(jp))
				}
				instance!!.formatTexts = collection1
			} else {
				instance!!.formatTexts = null
			}
		} else if ("max_lines".equals(fieldName)) {
			// JSON null maps to null. Otherwise the numeric value is read with intValue, so
			// "max_lines": 3 gives 3.
			instance!!.maxLines = if (jp.`currentToken`() !== JsonToken.VALUE_NULL) jp.intValue else null
		} else if ("text".equals(fieldName)) {
			// getValueAsString returns the text of string and other scalar tokens, and returns
			// null for JSON null, objects and arrays.
			instance!!.text = jp.getValueAsString(null)
		} else if ("typography_token".equals(fieldName)) {
			instance!!.typographyToken = jp.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(instance, fieldName, jp)
		}
	}


	override fun serialize(instance: RestText?, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator!!.writeStartObject()
		}
		// Null fields are left out instead of written as JSON null. parse leaves missing keys
		// null, so the round trip keeps the same values.
		if (instance!!.textColor != null) {
			jsonGenerator!!.writeFieldName("text_color")
			VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(instance!!.textColor, jsonGenerator, true)
		}
		val lsunauthorizedcomponentsformatText = instance!!.formatTexts
		if (lsunauthorizedcomponentsformatText != null) {
			jsonGenerator!!.writeFieldName("format_text")
			jsonGenerator!!.writeStartArray()
			for (componentsformatTextElement in lsunauthorizedcomponentsformatText) {
				// Null entries are dropped, so a list of [a, null, b] is written as a two-element
				// array.
				if (componentsformatTextElement != null) {
					VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTFORMATTEXT__JSONOBJECTMAPPER.serialize(componentsformatTextElement, jsonGenerator, true)
				}
			}
			jsonGenerator!!.writeEndArray()
		}
		if (instance!!.maxLines != null) {
			jsonGenerator!!.writeNumberField("max_lines", instance!!.maxLines!!)
		}
		if (instance!!.text != null) {
			jsonGenerator!!.writeStringField("text", instance!!.text)
		}
		if (instance!!.typographyToken != null) {
			jsonGenerator!!.writeStringField("typography_token", instance!!.typographyToken)
		}

		// Passing false writes the parent's fields into the current object without another pair of
		// braces.
		parentObjectMapper.serialize(instance, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator!!.writeEndObject()
		}
	}
}
