/*
 * Reads and writes the JSON form of RestWelcomeScreenOption: four string properties plus whatever
 * RootObject adds. parse needs the current token, or the next one, to open an object. It feeds
 * each key and its value token to parseField and skips any nested structure left unread. Keys
 * other than the four known ones fall through to the RootObject mapper. serialize leaves out null
 * properties and writes the RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestWelcomeScreenOption$$JsonObjectMapper` : JsonMapper<RestWelcomeScreenOption>() {

  override fun parse(jp: JsonParser): RestWelcomeScreenOption? {
    val _instance = RestWelcomeScreenOption()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // When this mapper reads the welcome screen's shipping_location key, a JSON null or any other
    // non-object value makes it return null, so shippingLocation stays null.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val _fieldName = jp.currentName
      jp.nextToken()
      parseField(_instance, _fieldName, jp)
      // A nested object or array under any of the four string keys is jumped over here, so the
      // loop stays on field names.
      jp.skipChildren()
    }
    return _instance
  }

  override fun parseField(instance: RestWelcomeScreenOption, fieldName: String?, jp: JsonParser) {
    when {
      "selected_country_image_url".equals(fieldName) -> instance.selectedCountryImageUrl = jp.getValueAsString(null)
      "selected_country".equals(fieldName) -> instance.selectedCountry = jp.getValueAsString(null)
      "selected_country_code".equals(fieldName) -> instance.selectedCountryCode = jp.getValueAsString(null)
      "title".equals(fieldName) -> instance.title = jp.getValueAsString(null)
      else -> parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    instance: RestWelcomeScreenOption,
    jg: JsonGenerator,
    writeStartAndEnd: Boolean,
  ) {
    if (writeStartAndEnd) {
      jg.writeStartObject()
    }
    if (instance.selectedCountryImageUrl != null) {
      jg.writeStringField("selected_country_image_url", instance.selectedCountryImageUrl)
    }
    if (instance.selectedCountry != null) {
      jg.writeStringField("selected_country", instance.selectedCountry)
    }
    if (instance.selectedCountryCode != null) {
      jg.writeStringField("selected_country_code", instance.selectedCountryCode)
    }
    if (instance.title != null) {
      jg.writeStringField("title", instance.title)
    }
    // Passing false stops the parent from opening or closing a second object.
    parentObjectMapper.serialize(instance, jg, false)
    if (writeStartAndEnd) {
      jg.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
  }
}
