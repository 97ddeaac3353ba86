/*
 * Reads and writes RestVideoUploadUrl as JSON under the keys upload_url and video_uid. parse walks
 * the keys of one object and routes each value through parseField. Keys it does not know go to the
 * RootObject mapper, and that mapper's serialize output is written after the two fields of this
 * class.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `RestVideoUploadUrl$$JsonObjectMapper` : JsonMapper<RestVideoUploadUrl>() {

	companion object {
		private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
	}

	override fun parse(jp: JsonParser): RestVideoUploadUrl? {
		var instance: RestVideoUploadUrl? = RestVideoUploadUrl()
		if (jp.getCurrentToken() == null) {
			jp.nextToken()
		}
		// A value that is not an object, such as JSON null, is skipped and produces null.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.getCurrentName()
			jp.nextToken()
			parseField(instance, fieldName, jp)
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: RestVideoUploadUrl?, fieldName: String, jp: JsonParser) {
		if ("upload_url".equals(fieldName)) {
			// getValueAsString(null) gives null for JSON null or for a nested object or array. For
			// a number or boolean it gives the text form, so 42 becomes "42".
			instance!!.uploadUrl = jp.getValueAsString(null)
		} else if ("video_uid".equals(fieldName)) {
			instance!!.videoUid = jp.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(instance, fieldName, jp)
		}
	}

	override fun serialize(`object`: RestVideoUploadUrl?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (`object`!!.uploadUrl != null) {
			jsonGenerator.writeStringField("upload_url", `object`!!.uploadUrl)
		}
		if (`object`!!.videoUid != null) {
			jsonGenerator.writeStringField("video_uid", `object`!!.videoUid)
		}
		parentObjectMapper.serialize(`object`, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
