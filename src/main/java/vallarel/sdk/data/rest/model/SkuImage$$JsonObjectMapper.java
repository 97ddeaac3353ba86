/*
 * Turns a JSON object with a main image string and an alternatives string array into a SkuImage,
 * and back. parse begins from a default instance and fills fields through parseField, which sends
 * unknown keys to the RootObject mapper. serialize writes alternatives, then main, then the
 * RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuImage$$JsonObjectMapper extends JsonMapper<SkuImage> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public SkuImage parse(JsonParser jsonParser) throws IOException {
    SkuImage instance = new SkuImage();
    // Moves an unread parser onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, with any array skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value parseField did not consume, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuImage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alternatives".equals(fieldName)) {
      // Anything other than an array, JSON null or a single string included, sets alternatives to
      // null. For example, "alternatives": "a.jpg" gives null, not a one-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null entries become null strings in the list.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.alternatives = collection1;
      } else {
        instance.alternatives = null;
      }
    } else if ("main".equals(fieldName)) {
      instance.main = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuImage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<String> lslocalalternatives = object.alternatives;
    if (lslocalalternatives != null) {
      jsonGenerator.writeFieldName("alternatives");
      jsonGenerator.writeStartArray();
      for (String element1 : lslocalalternatives) {
        // Null entries are skipped, so ["a", null, "b"] is written as ["a","b"].
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String localmain = object.main;
    if (localmain != null) {
      jsonGenerator.writeStringField("main", localmain);
    }
    // false makes the parent's fields part of this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
