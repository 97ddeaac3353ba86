/*
 * Converts JSON objects to and from BlpStatusHelper instances with Jackson's streaming API. Keys
 * this class does not know, and the inherited fields, go to the RootObject mapper. When
 * serializing, that mapper writes after this class's four fields and inside the same open object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BlpStatusHelper$$JsonObjectMapper extends JsonMapper<BlpStatusHelper> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public BlpStatusHelper parse(JsonParser jsonParser) throws IOException {
    BlpStatusHelper instance = new BlpStatusHelper();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value is skipped and returns null, not an empty helper.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BlpStatusHelper instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cost".equals(fieldName)) {
      // cost is a boxed Double, so a JSON null stays null instead of becoming the 0.0 that
      // getValueAsDouble would give. For example, "cost": 12.5 stores 12.5.
      instance.cost = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("formatted_cost".equals(fieldName)) {
      instance.formattedCost = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BlpStatusHelper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field here is nullable and is omitted when null, so a cost parsed as null is written
    // back as a missing key.
    if (object.cost != null) {
      jsonGenerator.writeNumberField("cost", object.cost);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.formattedCost != null) {
      jsonGenerator.writeStringField("formatted_cost", object.formattedCost);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    // Passing false keeps the parent from opening its own object, so its fields land inside the
    // braces written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
