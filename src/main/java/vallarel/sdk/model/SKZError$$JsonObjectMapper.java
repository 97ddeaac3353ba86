/*
 * Turns an error response object into SKZError, storing error_description, error and message
 * through the SKZError setters. It parses errors as an array of SKZApiError objects using that
 * class's own mapper. Serializing reverses this, writing each field only when it is non-null and
 * nesting each array entry as a full object. Fields not named here go to the RootObject mapper,
 * whose parseField ignores them.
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

public final class SKZError$$JsonObjectMapper extends JsonMapper<SKZError> {
  private static final JsonMapper<RootObject> parentObjectMapper
      = LoganSquare.mapperFor(RootObject.class);

  /**
   * A shared mapper used for every element of errors, both when parsing and when serializing.
   */
  private static final JsonMapper<SKZApiError> SKZAPIERROR__JSONOBJECTMAPPER
      = LoganSquare.mapperFor(SKZApiError.class);

  @Override 
  public SKZError parse(JsonParser jsonParser) throws IOException {
    SKZError instance = new SKZError();
    if (jsonParser.g() == null) {
      jsonParser.S();
    }
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.V();
      return null;
    }
    while (jsonParser.S() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.S();
      parseField(instance, fieldName, jsonParser);
      jsonParser.V();
    }
    return instance;
  }

  @Override 
  public void parseField(SKZError instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error_description".equals(fieldName)) {
      // setErrorDescription also copies the text into message, so field order matters. If message
      // comes before error_description, the description overwrites it; if it comes after, message
      // keeps its own text.
      instance.setErrorDescription(jsonParser.O(null)); // error_description
    } else if ("error".equals(fieldName)) {
      instance.setError(jsonParser.O(null)); // error
    } else if ("errors".equals(fieldName)) {
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        List<SKZApiError> collection0 = new ArrayList<SKZApiError>();
        while (jsonParser.S() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back null from this parse and is stored as
          // null.
          SKZApiError item = SKZAPIERROR__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(item);
        }
        SKZApiError[] collection = new SKZApiError[collection0.size()];
        instance.errors = collection0.toArray(collection); // errors
      } else {
        // Any value other than an array, including JSON null, leaves errors null.
        instance.errors = null;
      }
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.O(null)); // message
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(SKZError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.H();
    }
    if (object.getErrorDescription() != null) {
      jsonGenerator.M("error_description", object.getErrorDescription()); // error_description
    }
    if (object.getError() != null) {
      jsonGenerator.M("error", object.getError()); // error
    }
    SKZApiError[] lsterrors = object.errors; // errors

    if (lsterrors != null) {
      jsonGenerator.h("errors");
      jsonGenerator.E();
      for (SKZApiError lsterrors_element : lsterrors) {
        // Null entries, for example from a JSON null in a parsed array, are skipped and not
        // written.
        if (lsterrors_element != null) {
          // Passing true wraps each entry in its own braces inside the array.
          SKZAPIERROR__JSONOBJECTMAPPER.serialize(lsterrors_element, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.getMessage() != null) {
      jsonGenerator.M("message", object.getMessage()); // message
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
