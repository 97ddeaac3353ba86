/*
 * Maps RootObject as a JSON object with no fields. Parsing checks for an object and walks past
 * every field, and serializing writes only the braces, and only when asked to.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RootObject$$JsonObjectMapper extends JsonMapper<RootObject> {
  @Override 
  public RootObject parse(JsonParser jsonParser) throws IOException {
    RootObject instance = new RootObject();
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

  /**
   * Empty body: every field is ignored, so subclass mappers that delegate here drop any field they
   * do not know.
   */
  @Override 
  public void parseField(RootObject instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override 
  public void serialize(RootObject object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Subclass mappers call this with false, so in that case nothing at all is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
