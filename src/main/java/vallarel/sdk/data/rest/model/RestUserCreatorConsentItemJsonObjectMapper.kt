/*
 * Reads and writes RestUserCreatorConsentItem as JSON with Jackson's streaming parser and
 * generator. parse walks one object's keys and hands each value to parseField, which sets the
 * matching property, passes options to the RestUserCreatorConsent mapper and sends any other key
 * to the RootObject mapper. serialize writes the same keys in reverse.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `RestUserCreatorConsentItem$$JsonObjectMapper` : JsonMapper<RestUserCreatorConsentItem>() {

	companion object {
		/**
		 * Both mappers are looked up once and shared by every instance of this class.
		 */
		private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
		private final val restUserCreatorConsentMapper: JsonMapper<RestUserCreatorConsent> = LoganSquare.mapperFor<RestUserCreatorConsent>(RestUserCreatorConsent::class.java)
	}

	override fun parse(jp: JsonParser): RestUserCreatorConsentItem? {
		var instance: RestUserCreatorConsentItem? = RestUserCreatorConsentItem()
		if (jp.getCurrentToken() == null) {
			jp.nextToken()
		}
		// A value that is not an object, such as JSON null or an array, is skipped whole and
		// yields null rather than an empty item.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.getCurrentName()
			jp.nextToken()
			parseField(instance, fieldName, jp)
			// Skips any nested object or array that parseField left unread, so the next nextToken
			// lands on the following key.
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: RestUserCreatorConsentItem?, fieldName: String, jp: JsonParser) {
		if ("applied".equals(fieldName)) {
			// getValueAsBoolean reads a nonzero number as true and most non-boolean tokens as
			// false. Only an explicit JSON null keeps the property null.
			instance!!.applied = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
		} else if ("code".equals(fieldName)) {
			instance!!.code = jp.getValueAsString(null)
		} else if ("disabled".equals(fieldName)) {
			instance!!.disabled = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
		} else if ("name".equals(fieldName)) {
			instance!!.name = jp.getValueAsString(null)
		} else if ("options".equals(fieldName)) {
			instance!!.options = restUserCreatorConsentMapper.parse(jp)
		} else {
			parentObjectMapper.parseField(instance, fieldName, jp)
		}
	}

	override fun serialize(`object`: RestUserCreatorConsentItem?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (`object`!!.applied != null) {
			jsonGenerator.writeBooleanField("applied", `object`!!.applied!!)
		}
		if (`object`!!.code != null) {
			jsonGenerator.writeStringField("code", `object`!!.code)
		}
		if (`object`!!.disabled != null) {
			jsonGenerator.writeBooleanField("disabled", `object`!!.disabled!!)
		}
		if (`object`!!.name != null) {
			jsonGenerator.writeStringField("name", `object`!!.name)
		}
		if (`object`!!.options != null) {
			jsonGenerator.writeFieldName("options")
			restUserCreatorConsentMapper.serialize(`object`!!.options!!, jsonGenerator, true)
		}
		// Passing false makes the parent mapper write its fields into this object instead of
		// opening a second one.
		parentObjectMapper.serialize(`object`, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
