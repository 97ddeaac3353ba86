/*
 * Converts SKZApiError to and from JSON: code as text and messages as an array of strings. Other
 * fields go to the RootObject mapper, which ignores them on input and adds nothing on output.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SKZApiError$$JsonObjectMapper extends JsonMapper<SKZApiError> {
  private static final JsonMapper<RootObject> parentObjectMapper
      = LoganSquare.mapperFor(RootObject.class);

  @Override 
  public SKZApiError parse(JsonParser jsonParser) throws IOException {
    SKZApiError instance = new SKZApiError();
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
  public void parseField(SKZApiError instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null); // code
    } else if ("messages".equals(fieldName)) {
      // Any value other than an array, including JSON null, sets messages to null; an empty array
      // gives a zero-length array, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection0 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text, and a JSON null element is stored as null.
          collection0.add(jsonParser.getValueAsString(null));
        }
        // The array is sized to the list, so toArray fills this array and returns it.
        String[] collection = new String[collection0.size()];
        instance.messages = collection0.toArray(collection); // messages
      } else {
        instance.messages = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(SKZApiError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code); // code
    }
    String[] lstmessages = object.messages; // messages

    // When messages is null the field is left out. Null elements are skipped, so ["a", null, "b"]
    // is written as ["a", "b"].
    if (lstmessages != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();
      for (String lstmessages_element : lstmessages) {
        if (lstmessages_element != null) {
          jsonGenerator.writeString(lstmessages_element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The RootObject mapper contributes no fields here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
