/*
 * Converts Region to and from JSON. It handles only the name key itself and passes every other
 * key, on read and on write, to the BaseObject mapper. parse returns null when the input is not a
 * JSON object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Region$$JsonObjectMapper extends JsonMapper<Region> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public Region parse(JsonParser jsonParser) throws IOException {
    Region instance = new Region();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the parser on the next key even when a value was a nested object or array that
      // nothing read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Region instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // A JSON null stores null, replacing the empty-string default, so toString then returns
      // null.
      instance.name = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Region object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null name is omitted, but an empty name is still written as "".
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
