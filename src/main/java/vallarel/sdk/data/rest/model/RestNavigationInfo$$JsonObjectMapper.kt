/*
 * Converts RestNavigationInfo to and from a JSON object holding an integer navigation_id and a
 * string navigation_label. parse steps through the pairs and calls parseField for each one. There
 * is no parent mapper, so any other field name is ignored and its value skipped. serialize writes
 * only the properties that are set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestNavigationInfo$$JsonObjectMapper` : JsonMapper<RestNavigationInfo>() {
   //
   // Parsing
   //
   @Throws(IOException::class)
   override fun parse(jp: JsonParser): RestNavigationInfo? {
      val instance = RestNavigationInfo()
      // Moves a fresh parser onto its first token; a parser that is already placed stays put.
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
         // Skips any nested value that parseField did not read.
         jp.skipChildren()
      }
      return instance
   }

   @Throws(IOException::class)
   override fun parseField(
      instance: RestNavigationInfo,
      fieldName: String,
      jp: JsonParser,
   ) {
      if ("navigation_id" == fieldName) {
         // A JSON null leaves the id null; any other token is read with intValue, which throws for
         // a non-numeric token.
         instance.navigationId = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
         return
      }
      if ("navigation_label" == fieldName) {
         instance.navigationLabel = jp.getValueAsString(null)
         return
      }
   }

   //
   // Serialize
   //
   @Throws(IOException::class)
   override fun serialize(
      instance: RestNavigationInfo,
      generator: JsonGenerator,
      writeStartAndEnd: Boolean,
   ) {
      if (writeStartAndEnd) {
         generator.writeStartObject()
      }
      if (instance?.navigationId != null) {
         generator.writeNumberField("navigation_id", instance.navigationId ?: return)
      }
      if (instance?.navigationLabel != null) {
         generator.writeStringField("navigation_label", instance.navigationLabel)
      }
      if (writeStartAndEnd) {
         generator.writeEndObject()
      }
   }
}
