/*
 * Maps a JSON object whose keys mediocre, negative and positive each hold an array of strings onto
 * a Sentiments, and back. parse walks the keys one by one, and parseField fills the matching list
 * and passes any other key to the RootObject mapper, which ignores it. serialize writes the three
 * arrays in that order, then lets the parent mapper add its fields, which are none.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class Sentiments$$JsonObjectMapper extends JsonMapper<Sentiments> {
  /**
   * Looked up once. It handles keys this class does not know and adds the parent's share of
   * output, called with false so no second pair of braces is written.
   */
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public Sentiments parse(JsonParser jsonParser) throws IOException {
    Sentiments instance = new Sentiments();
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
      // Skips the nested value of an unhandled key; after a parsed array the parser sits on
      // END_ARRAY, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Sentiments instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediocre".equals(fieldName)) {
      // Any non-array value, such as null, sets the list to null instead of keeping the default
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Scalars become text, so ["good", 5, null] gives "good", "5" and a null entry.
          String item = jsonParser.getValueAsString(null);
          collection1.add(item);
        }
        instance.mediocreSentiments = collection1;
      } else {
        instance.mediocreSentiments = null;
      }
    } else if ("negative".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          collection2.add(item);
        }
        instance.negativeSentiments = collection2;
      } else {
        instance.negativeSentiments = null;
      }
    } else if ("positive".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          collection3.add(item);
        }
        instance.positiveSentiments = collection3;
      } else {
        instance.positiveSentiments = null;
      }
    } else {
      // Unknown keys fall through here and are ignored.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Sentiments sentiments, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<String> lslistMediocre = sentiments.mediocreSentiments;
    // A null list leaves the key out entirely, while an empty list writes [].
    if (lslistMediocre != null) {
      jsonGenerator.writeFieldName("mediocre");
      jsonGenerator.writeStartArray();

      for (String lslistMediocreElement : lslistMediocre) {
        // Null entries are dropped, so a list of "a", null writes ["a"] and reads back one
        // shorter.
        if (lslistMediocreElement != null) {
          jsonGenerator.writeString(lslistMediocreElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslistNegative = sentiments.negativeSentiments;
    if (lslistNegative != null) {
      jsonGenerator.writeFieldName("negative");
      jsonGenerator.writeStartArray();

      for (String lslistNegativeElement : lslistNegative) {
        if (lslistNegativeElement != null) {
          jsonGenerator.writeString(lslistNegativeElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslistPositive = sentiments.positiveSentiments;
    if (lslistPositive != null) {
      jsonGenerator.writeFieldName("positive");
      jsonGenerator.writeStartArray();

      for (String lslistPositiveElement : lslistPositive) {
        if (lslistPositiveElement != null) {
          jsonGenerator.writeString(lslistPositiveElement);
        }
      }

      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(sentiments, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
