/*
 * Converts one RestNotificationSettingsOption to and from a JSON object, passing unknown field
 * names and inherited fields to the RootObject mapper. parseField fills four string properties and
 * the two Boolean flags, editable and enabled. serialize writes the strings only when they are set
 * but writes both flags on each call, then adds the parent's fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestNotificationSettingsOption$$JsonObjectMapper` :
   JsonMapper<RestNotificationSettingsOption>() {
   companion object {
      private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
   }

   //
   // Parsing
   //
   @Throws(IOException::class)
   override fun parse(jp: JsonParser): RestNotificationSettingsOption? {
      val instance = RestNotificationSettingsOption()
      // Moves a fresh parser onto its first token; a parser already placed, as when reading inside
      // an options array, stays put.
      if (jp.currentToken == null) {
         jp.nextToken()
      }
      // A non-object gives null; skipChildren moves past an array so that the caller's loop stays
      // in step.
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

   @Throws(IOException::class)
   override fun parseField(
      instance: RestNotificationSettingsOption,
      fieldName: String,
      jp: JsonParser,
   ) {
      if ("category" == fieldName) {
         instance.category = jp.getValueAsString(null)
         return
      }
      if ("channel" == fieldName) {
         instance.channel = jp.getValueAsString(null)
         return
      }
      if ("description" == fieldName) {
         instance.description = jp.getValueAsString(null)
         return
      }
      if ("editable" == fieldName) {
         // booleanValue accepts only true or false tokens; a JSON null or a string throws instead
         // of keeping the default.
         instance.editable = jp.booleanValue
         return
      }
      if ("enabled" == fieldName) {
         instance.enabled = jp.booleanValue
         return
      }
      if ("label" == fieldName) {
         instance.label = jp.getValueAsString(null)
         return
      }
      parentObjectMapper.parseField(instance, fieldName, jp)
   }

   //
   // Serialize
   //
   @Throws(IOException::class)
   override fun serialize(
      instance: RestNotificationSettingsOption,
      generator: JsonGenerator,
      writeStartAndEnd: Boolean,
   ) {
      if (writeStartAndEnd) {
         generator.writeStartObject()
      }
      if (instance?.category != null) {
         generator.writeStringField("category", instance.category)
      }
      if (instance?.channel != null) {
         generator.writeStringField("channel", instance.channel)
      }
      if (instance?.description != null) {
         generator.writeStringField("description", instance.description)
      }
      // Unlike the strings, the flags are non-null, so a false value or the default still appears
      // in the output.
      generator.writeBooleanField("editable", instance?.editable ?: return)
      generator.writeBooleanField("enabled", instance?.enabled ?: return)
      if (instance?.label != null) {
         generator.writeStringField("label", instance.label)
      }
      // Passing false makes the parent write into this object rather than opening its own.
      parentObjectMapper.serialize(instance, generator, false)
      if (writeStartAndEnd) {
         generator.writeEndObject()
      }
   }
}
