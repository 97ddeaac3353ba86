/*
 * Reads and writes the JSON form of RestPlusExplanationsModal, the top of a chain of LoganSquare
 * mappers. parse requires an object, passes each key to parseField and skips what parseField left
 * unread, so unknown keys and their nested values are ignored. Each known key is delegated to the
 * companion mapper for its type; description goes to the description mapper and subscriptions to
 * the subscriptions-extra mapper, which read their own nested objects. serialize mirrors this,
 * writing the non-null fields in a fixed order.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

// The name follows LoganSquare's mapper lookup convention.
class `RestPlusExplanationsModal$$JsonObjectMapper` : JsonMapper<RestPlusExplanationsModal>() {
	override fun parse(jsonParser: JsonParser): RestPlusExplanationsModal? {
		val instance = RestPlusExplanationsModal()
		// Before the first read the parser has no current token, so it is advanced onto the value
		// itself.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken()
		}
		// A non-object value, such as null, is passed over and yields null rather than an empty
		// modal.
		if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = jsonParser.getCurrentName()
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			// After a nested mapper has consumed an object this is a no-op; for an unknown key
			// holding an object or array, it skips the whole value.
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: RestPlusExplanationsModal, fieldName: String?, jsonParser: JsonParser) {
		if ("description" == fieldName) {
			instance.description = REST_PLUS_EXPLANATIONS_DESCRIPTION_MAPPER.parse(jsonParser)
		} else if ("header" == fieldName) {
			instance.header = REST_TEXT_MAPPER.parse(jsonParser)
		} else if ("image" == fieldName) {
			instance.image = REST_ICON_MAPPER.parse(jsonParser)
		} else if ("modal_footer" == fieldName) {
			instance.modalFooter = REST_TEXT_MAPPER.parse(jsonParser)
		} else if ("subscriptions" == fieldName) {
			// The JSON key subscriptions holds the extra object with the selections array, title
			// and terms, not a bare list.
			instance.subscriptions = REST_PLUS_EXPLANATIONS_SUBSCRIPTIONS_EXTRA_MAPPER.parse(jsonParser)
		} else if ("title" == fieldName) {
			instance.title = REST_TEXT_MAPPER.parse(jsonParser)
		}
	}

	override fun serialize(instance: RestPlusExplanationsModal, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		// Nested values are always written with their own braces; only this level lets the caller
		// opt out.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (instance.description != null) {
			jsonGenerator.writeFieldName("description")
			REST_PLUS_EXPLANATIONS_DESCRIPTION_MAPPER.serialize(instance.description, jsonGenerator, true)
		}
		if (instance.header != null) {
			jsonGenerator.writeFieldName("header")
			REST_TEXT_MAPPER.serialize(instance.header, jsonGenerator, true)
		}
		if (instance.image != null) {
			jsonGenerator.writeFieldName("image")
			REST_ICON_MAPPER.serialize(instance.image, jsonGenerator, true)
		}
		if (instance.modalFooter != null) {
			jsonGenerator.writeFieldName("modal_footer")
			REST_TEXT_MAPPER.serialize(instance.modalFooter, jsonGenerator, true)
		}
		if (instance.subscriptions != null) {
			jsonGenerator.writeFieldName("subscriptions")
			REST_PLUS_EXPLANATIONS_SUBSCRIPTIONS_EXTRA_MAPPER.serialize(instance.subscriptions, jsonGenerator, true)
		}
		if (instance.title != null) {
			jsonGenerator.writeFieldName("title")
			REST_TEXT_MAPPER.serialize(instance.title, jsonGenerator, true)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

    companion object {
        private val REST_TEXT_MAPPER = LoganSquare.mapperFor<RestText>(
            RestText::class.java
        )

        private val REST_ICON_MAPPER = LoganSquare.mapperFor<RestIcon>(
            RestIcon::class.java
        )

        private val REST_PLUS_EXPLANATIONS_SUBSCRIPTIONS_EXTRA_MAPPER = LoganSquare.mapperFor<RestPlusExplanationsSubscriptionsExtra>(
            RestPlusExplanationsSubscriptionsExtra::class.java
        )

        private val REST_PLUS_EXPLANATIONS_DESCRIPTION_MAPPER = LoganSquare.mapperFor<RestPlusExplanationsDescription>(
            RestPlusExplanationsDescription::class.java
        )
    }
}
