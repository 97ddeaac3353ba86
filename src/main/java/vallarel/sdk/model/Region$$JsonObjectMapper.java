/*
 * Converts Region to and from JSON, handling name here and passing every other field to the
 * BaseObject mapper. The parent mapper writes into the same object rather than a nested one.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Region$$JsonObjectMapper extends JsonMapper<Region> {
  private static final JsonMapper<BaseObject> parentObjectMapper
      = LoganSquare.mapperFor(BaseObject.class);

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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(Region instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // A JSON null sets name to null, replacing the empty string the constructor set; when the
      // field is absent, name stays empty.
      instance.name = jsonParser.getValueAsString(null); // name
    } else {
      // Unknown and inherited fields go to the BaseObject mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(Region object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null name is left out entirely rather than written as JSON null.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name); // name
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
