/*
 * Moves RestOrdersTab between JSON and its fields with Jackson's streaming API. parse reads one
 * object and hands each field to parseField. parseField fills title, parses action and indication
 * through their own mappers, and passes unknown names to the RootObject mapper because the class
 * extends RootObject. serialize writes the non-null own fields, then has the parent mapper append
 * its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestOrdersTab$$JsonObjectMapper` : JsonMapper<RestOrdersTab>() {

  public override fun parse(jsonParser: JsonParser): RestOrdersTab? {
    val instance = RestOrdersTab()
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    // A non-object value, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Moves past any nested value that parseField did not consume, which keeps the loop aligned
      // on field names.
      jsonParser.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: RestOrdersTab?,
    fieldName: String,
    jsonParser: JsonParser
  ) {
    if("action" == fieldName) {
      instance!!.action = ACTION__JSONOBJECTMAPPER.parse(jsonParser)
    } else if("indication" == fieldName) {
      instance!!.indication = INDICATION__JSONOBJECTMAPPER.parse(jsonParser)
    } else if("title" == fieldName) {
      instance!!.title = jsonParser.getValueAsString(null)
    } else {
      // Fields not declared here belong to the parent object.
      PARENTOBJECTMAPPER.parseField(instance, fieldName, jsonParser)
    }
  }

  public override fun serialize(
    `object`: RestOrdersTab?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`!!.action != null) {
      jsonGenerator.writeFieldName("action")
      ACTION__JSONOBJECTMAPPER.serialize(`object`.action, jsonGenerator, true)
    }
    if (`object`.indication != null) {
      jsonGenerator.writeFieldName("indication")
      INDICATION__JSONOBJECTMAPPER.serialize(`object`.indication, jsonGenerator, true)
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    // With false, the parent mapper writes no braces, so its fields join this object rather than
    // forming a new one.
    PARENTOBJECTMAPPER.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val ACTION__JSONOBJECTMAPPER: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
    private val INDICATION__JSONOBJECTMAPPER: JsonMapper<RestOrdersTabIndication> = LoganSquare.mapperFor(RestOrdersTabIndication::class.java)
    /**
     * Each mapper is looked up once in the companion and reused on every call.
     */
    private val PARENTOBJECTMAPPER = LoganSquare.mapperFor(RootObject::class.java)
  }
}
