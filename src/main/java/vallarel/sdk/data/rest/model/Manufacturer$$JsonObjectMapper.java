/*
 * Converts Manufacturer objects to and from JSON for LoganSquare. It reads the keys "image_url"
 * and "name" itself and hands every other key to the BaseObject mapper. parse builds a default
 * Manufacturer, walks the object's key/value pairs and calls parseField for each one. serialize
 * writes this class's two strings, then lets the parent mapper add its fields inside the same
 * object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Manufacturer$$JsonObjectMapper extends JsonMapper<Manufacturer> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public Manufacturer parse(JsonParser jsonParser) throws IOException {
    Manufacturer instance = new Manufacturer();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null. skipChildren passes over an array so the parser
    // ends after it, and does nothing for a scalar or JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a nested object or array that parseField did not consume, this skips to its matching
      // end, so the loop's next step lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Manufacturer instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key missing from the JSON leaves the constructor's "" in place, while an explicit JSON
    // null sets the field to null.
    if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Manufacturer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // false makes the parent write its fields without opening or closing an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
