/*
 * Reads and writes ServicesConsentRequest as a JSON object with the single boolean key
 * consent_given, working on Jackson tokens directly. parse returns null unless the input starts
 * with an object. parseField ignores every other key, and skipChildren in the loop steps over any
 * nested value those keys hold.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ServicesConsentRequest$$JsonObjectMapper` : JsonMapper<ServicesConsentRequest>() {
  override fun parse(jp: JsonParser): ServicesConsentRequest? {
    val instance = ServicesConsentRequest()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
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

  override fun parseField(
      instance: ServicesConsentRequest?,
      fieldName: String?,
      jp: JsonParser,
  ) {
    // valueAsBoolean reads the current value token as a boolean. If the key never appears,
    // consentGiven keeps its default of false.
    if ("consent_given" == fieldName) {
      instance!!.consentGiven = jp.valueAsBoolean
    }
  }

  override fun serialize(
      instance: ServicesConsentRequest,
      jgen: JsonGenerator,
      writeStartAndEnd: Boolean,
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    // The field is always written because it is a non-null Boolean, so an untouched request
    // produces "consent_given": false.
    jgen.writeBooleanField("consent_given", instance.consentGiven)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
