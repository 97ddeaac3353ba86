/*
 * Converts RestMuteNotificationAction to and from a JSON object with Jackson's streaming parser
 * and generator. parse walks the object's name/value pairs and hands each one to parseField.
 * parseField fills one of six string properties, or passes any other name on to the RootObject
 * mapper. serialize writes each non-null string property, then lets the RootObject mapper add its
 * fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestMuteNotificationAction$$JsonObjectMapper` : JsonMapper<RestMuteNotificationAction>() {
   companion object {
      /**
       * Resolved once and reused for the fields that RestMuteNotificationAction inherits from
       * RootObject.
       */
      private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
   }

   //
   // Parsing
   //
   @Throws(IOException::class)
   override fun parse(jp: JsonParser): RestMuteNotificationAction? {
      val instance = RestMuteNotificationAction()
      // A fresh parser has no current token, so one step moves it onto the first token; a parser
      // already placed on a nested object is left where it is.
      if (jp.currentToken == null) {
         jp.nextToken()
      }
      // A non-object value, such as a JSON null or an array, is skipped whole and gives null.
      if (jp.currentToken != JsonToken.START_OBJECT) {
         jp.skipChildren()
         return null
      }
      while (jp.nextToken() != JsonToken.END_OBJECT) {
         val fieldName = jp.currentName
         jp.nextToken()
         parseField(instance, fieldName, jp)
         // Steps past any object or array value that parseField did not consume, so the next
         // nextToken reaches the following field name.
         jp.skipChildren()
      }
      return instance
   }

   @Throws(IOException::class)
   override fun parseField(
      instance: RestMuteNotificationAction,
      fieldName: String,
      jp: JsonParser,
   ) {
      if ("description" == fieldName) {
         instance.description = jp.getValueAsString(null)
         return
      }
      if ("icon_url" == fieldName) {
         instance.iconUrl = jp.getValueAsString(null)
         return
      }
      if ("icon_url_dark" == fieldName) {
         instance.iconUrlDark = jp.getValueAsString(null)
         return
      }
      if ("primary_action_text" == fieldName) {
         instance.primaryAction = jp.getValueAsString(null)
         return
      }
      if ("secondary_action_text" == fieldName) {
         instance.secondaryAction = jp.getValueAsString(null)
         return
      }
      if ("title" == fieldName) {
         instance.title = jp.getValueAsString(null)
         return
      }
      parentObjectMapper.parseField(instance, fieldName, jp)
   }

   //
   // Serialize
   //
   @Throws(IOException::class)
   override fun serialize(
      instance: RestMuteNotificationAction,
      generator: JsonGenerator,
      writeStartAndEnd: Boolean,
   ) {
      if (writeStartAndEnd) {
         generator.writeStartObject()
      }
      if (instance?.description != null) {
         generator.writeStringField("description", instance.description)
      }
      if (instance?.iconUrl != null) {
         generator.writeStringField("icon_url", instance.iconUrl)
      }
      if (instance?.iconUrlDark != null) {
         generator.writeStringField("icon_url_dark", instance.iconUrlDark)
      }
      if (instance?.primaryAction != null) {
         generator.writeStringField("primary_action_text", instance.primaryAction)
      }
      if (instance?.secondaryAction != null) {
         generator.writeStringField("secondary_action_text", instance.secondaryAction)
      }
      if (instance?.title != null) {
         generator.writeStringField("title", instance.title)
      }
      // Passing false stops the parent from opening or closing its own object, so its fields join
      // these braces.
      parentObjectMapper.serialize(instance, generator, false)
      if (writeStartAndEnd) {
         generator.writeEndObject()
      }
   }
}
