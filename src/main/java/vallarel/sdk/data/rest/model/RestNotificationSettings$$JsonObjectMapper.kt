/*
 * Converts RestNotificationSettings to and from JSON, including its options array, and hands
 * inherited fields to the BaseObject mapper. parseField fills title and description, builds the
 * options list by running the option mapper on each array element, and passes other names to the
 * parent. serialize writes title and description when set and writes options as an array even when
 * it is empty. It then lets the parent add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestNotificationSettings$$JsonObjectMapper` : JsonMapper<RestNotificationSettings>() {
   companion object {
      private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
      /**
       * Shared by parsing and serialization for each element of the options array.
       */
      private val optionObjectMapper = LoganSquare.mapperFor(RestNotificationSettingsOption::class.java)
   }

   //
   // Parsing
   //
   @Throws(IOException::class)
   override fun parse(jp: JsonParser): RestNotificationSettings? {
      val instance = RestNotificationSettings()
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

   @Throws(IOException::class)
   override fun parseField(
      instance: RestNotificationSettings,
      fieldName: String,
      jp: JsonParser,
   ) {
      if ("description" == fieldName) {
         instance.description = jp.getValueAsString(null)
         return
      }
      if ("options" == fieldName) {
         // A non-array value, such as a JSON null, sets an empty list, so parsing never leaves
         // options null.
         if (jp.currentToken == JsonToken.START_ARRAY) {
            val options: MutableList<RestNotificationSettingsOption> = ArrayList()
            while (jp.nextToken() != JsonToken.END_ARRAY) {
               // Each parse call starts on an element's opening token and ends on its END_OBJECT,
               // so the next nextToken reaches the following element or END_ARRAY; for example,
               // [{...},{...}] gives two options.
               options.add(optionObjectMapper.parse(jp))
            }
            instance.options = options
         } else {
            instance.options = listOf()
         }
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
      instance: RestNotificationSettings,
      generator: JsonGenerator,
      writeStartAndEnd: Boolean,
   ) {
      if (writeStartAndEnd) {
         generator.writeStartObject()
      }
      if (instance?.description != null) {
         generator.writeStringField("description", instance.description)
      }
      // options is declared non-null with an empty default, so an empty list is still written as
      // "options": [].
      if (instance?.options != null) {
         generator.writeFieldName("options")
         generator.writeStartArray()
         for (aValue in instance.options ?: return) {
            if (aValue != null) {
               optionObjectMapper.serialize(aValue, generator, true)
            }
         }
         generator.writeEndArray()
      }
      if (instance?.title != null) {
         generator.writeStringField("title", instance.title)
      }
      parentObjectMapper.serialize(instance, generator, false)
      if (writeStartAndEnd) {
         generator.writeEndObject()
      }
   }
}
