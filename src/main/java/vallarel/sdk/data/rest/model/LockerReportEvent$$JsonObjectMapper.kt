/*
 * Converts LockerReportEvent to and from JSON through Jackson's streaming parser and generator.
 * parse requires the parser to be at an object, walks its keys and passes each value to
 * parseField, which sets the matching property and ignores unknown keys. serialize writes the
 * properties back under the same keys, and the caller's writeStartAndEnd decides whether this
 * mapper opens and closes the object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LockerReportEvent$$JsonObjectMapper` : JsonMapper<LockerReportEvent>() {

  override fun parse(jp: JsonParser): LockerReportEvent? {
    val instance = LockerReportEvent()
    // A fresh parser has no current token, so it is advanced once. A parser already positioned by
    // an enclosing mapper is left as it is.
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
      // Steps past any object or array value that parseField left unread, such as one under an
      // unknown key. After a scalar value it does nothing.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: LockerReportEvent, fieldName: String, jp: JsonParser) {
    if ("bluetooth_status" == fieldName) {
      instance.bluetoothStatus = jp.getValueAsString(null)
      return
    }
    if ("error_code" == fieldName) {
      instance.errorCode = jp.intValue
      return
    }
    if ("error_message" == fieldName) {
      instance.errorMessage = jp.getValueAsString(null)
      return
    }
    if ("event_timestamp" == fieldName) {
      instance.eventTimeStamp = jp.longValue
      return
    }
    // The JSON key locker_response fills the lockerUpdate property.
    if ("locker_response" == fieldName) {
      instance.lockerUpdate = jp.getValueAsString(null)
      return
    }
    if ("status" == fieldName) {
      instance.status = jp.getValueAsString(null)
    }
  }

  override fun serialize(
      instance: LockerReportEvent, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (instance.bluetoothStatus != null) {
      jgen.writeStringField("bluetooth_status", instance.bluetoothStatus)
    }
    // The two numeric fields are always written, 0 included, while string fields are left out when
    // null.
    jgen.writeNumberField("error_code", instance.errorCode)
    if (instance.errorMessage != null) {
      jgen.writeStringField("error_message", instance.errorMessage)
    }
    jgen.writeNumberField("event_timestamp", instance.eventTimeStamp)
    if (instance.lockerUpdate != null) {
      jgen.writeStringField("locker_response", instance.lockerUpdate)
    }
    if (instance.status != null) {
      jgen.writeStringField("status", instance.status)
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
