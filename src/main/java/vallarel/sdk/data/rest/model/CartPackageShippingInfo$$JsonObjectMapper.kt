/*
 * Maps CartPackageShippingInfo to and from JSON. parse creates the object and passes each field
 * name to parseField, which sets the four known keys and hands any other name to the RootObject
 * mapper. serialize writes the fields that are set, then the fields of that mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CartPackageShippingInfo$$JsonObjectMapper` : JsonMapper<CartPackageShippingInfo>() {

  override fun parse(parser: JsonParser): CartPackageShippingInfo? {
    val instance = CartPackageShippingInfo()
    if (parser.p() == null) parser.Y()

    // Any value other than an object yields null, rather than a partly filled instance.
    if (parser.p() !== JsonToken.START_OBJECT) {
      parser.Z()
      return null
    }

    while (parser.Y() !== JsonToken.END_OBJECT) {
      val fieldName = parser.o()
      parser.Y()
      parseField(instance, fieldName, parser)
      parser.Z()
    }
    return instance
  }

  override fun parseField(instance: CartPackageShippingInfo?, fieldName: String, parser: JsonParser) {
    when {
        "fulfilled" == fieldName -> {
          // A JSON null gives null rather than false, so an explicit null and a missing key both
          // leave fulfilled null. progress follows the same rule.
          instance!!.fulfilled = if (parser.p() !== JsonToken.VALUE_NULL) parser.x() else null
        }

        "icon_truck" == fieldName -> {
          instance!!.iconTruck = parser.S(null)
        }

        "indicator_text" == fieldName -> {
          instance!!.indicatorText = parser.S(null)
        }

        "progress" == fieldName -> {
          instance!!.progress = if (parser.p() !== JsonToken.VALUE_NULL) parser.K() else null
        }

        else -> {
          parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }
  }

  override fun serialize(requestObject: CartPackageShippingInfo, generator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      generator.u()
    }

    // Null fields are left out instead of being written as JSON null. Re-serializing therefore
    // drops keys that arrived as null.
    if (requestObject.fulfilled != null) {
      generator.d("fulfilled", requestObject.fulfilled!!)
    }

    if (requestObject.iconTruck != null) {
      generator.x("icon_truck", requestObject.iconTruck)
    }

    if (requestObject.indicatorText != null) {
      generator.x("indicator_text", requestObject.indicatorText)
    }

    if (requestObject.progress != null) {
      generator.r("progress", requestObject.progress!!)
    }

    // writeStartAndEnd is false, so the parent's fields are written inside this object rather than
    // opening another one.
    parentObjectMapper.serialize(requestObject, generator, false)

    if (writeStartAndEnd) {
      generator.g()
    }
  }

  companion object {

    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
  }
}
