/*
 * Reads and writes AppliedFiltersExtra as JSON through Jackson's streaming API, handling max, min
 * and name itself and passing every other field to the BaseObject mapper. The AppliedFilters
 * mapper calls parse once for each element of its extras lists.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppliedFiltersExtra$$JsonObjectMapper extends JsonMapper<AppliedFiltersExtra> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public AppliedFiltersExtra parse(JsonParser jsonParser) throws IOException {
    AppliedFiltersExtra instance = new AppliedFiltersExtra();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a bare number inside an extras array, yields null; skipChildren
    // only moves the parser when that value is an array or an object.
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
  public void parseField(AppliedFiltersExtra instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max".equals(fieldName)) {
      // JSON null gives a null Double; other values go through getValueAsDouble, so text that
      // cannot be read as a number becomes 0.0.
      instance.maxValue = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
    } else if ("min".equals(fieldName)) {
      instance.minValue = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
    } else if ("name".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, which replaces the empty-string
      // default, and returns the text form of numbers and booleans.
      instance.name = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppliedFiltersExtra object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so min and max are omitted rather than written as null, while an
    // empty name is still written as "".
    if (object.maxValue != null) {
      jsonGenerator.writeNumberField("max", object.maxValue);
    }
    if (object.minValue != null) {
      jsonGenerator.writeNumberField("min", object.minValue);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
