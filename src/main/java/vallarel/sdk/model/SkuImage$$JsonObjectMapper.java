/*
 * Maps SkuImage to and from JSON. parse walks the object's fields and passes each one to
 * parseField, which reads main as a string and alternatives as an array of strings and defers any
 * other name to the RootObject mapper. serialize writes alternatives as an array and main as a
 * string, each only when it is non-null, and then lets the RootObject mapper add its fields.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class SkuImage$$JsonObjectMapper extends JsonMapper<SkuImage> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public SkuImage parse(JsonParser jsonParser) throws IOException {
    SkuImage instance = new SkuImage();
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
  public void parseField(SkuImage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alternatives".equals(fieldName)) {
      // Only a JSON array fills the list; any other value, null included, sets alternatives to
      // null instead of the constructor's empty list.
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as a string, and a JSON null element becomes a null entry in the
          // list.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.alternatives = (list);
      } else {
        instance.alternatives = (null);
      }
    } else if ("main".equals(fieldName)) {
      instance.main = (jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuImage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // An empty list is still written, as "alternatives": [].
    if(object.alternatives != null) {
      jsonGenerator.writeFieldName("alternatives");
      jsonGenerator.writeStartArray();

      for (String element : object.alternatives) {
        // Null entries are dropped, so ["a", null] is written as ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.main != null) {
      jsonGenerator.writeStringField("main", object.main);
    }

    // The parent writes its fields into this object because false suppresses its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
