/*
 * Turns a JSON object into an empty RootObject and back. parse checks for an opening brace, then
 * walks each key through parseField, which reads nothing, so every value is skipped. serialize
 * writes only the braces, or nothing when the caller owns them, which is how the other mappers use
 * it as their parent.
 */
package vallarel.sdk.data.rest.model;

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
    // A JSON null or any other non-object value yields null, and the instance made above is
    // dropped.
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
  public void parseField(RootObject instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(RootObject RootObject_, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
