/*
 * Maps the JSON object for one size group onto a SizeInfoUnit and back. parse walks each key and
 * hands it to parseField. parseField sets plain fields directly, builds the titles and values
 * lists by passing each element to the RestText and RestSize mappers, and sends any other key to
 * the RootObject mapper, which ignores it. serialize writes the keys in a fixed order, nests each
 * list element through the same element mappers, and last calls the parent mapper without braces.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import vallarel.sdk.data.rest.model.components.RestText;

public final class SizeInfoUnit$$JsonObjectMapper extends JsonMapper<SizeInfoUnit> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  /**
   * The element mappers are looked up once and shared by parse and serialize.
   */
  private static final JsonMapper<RestText> restTextMapper = LoganSquare.mapperFor(RestText.class);
  private static final JsonMapper<RestSize> restSizeMapper = LoganSquare.mapperFor(RestSize.class);

  @Override
  public SizeInfoUnit parse(JsonParser jsonParser) throws IOException {
    SizeInfoUnit instance = new SizeInfoUnit();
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
      // Skips whatever nested value an unhandled key left; after a parsed list the parser sits on
      // END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SizeInfoUnit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("description_genitive".equals(fieldName)) {
      instance.descriptionGenitive = jsonParser.getValueAsString(null);
    } else if ("dominant_title".equals(fieldName)) {
      instance.dominantTitle = jsonParser.getValueAsString(null);
    } else if ("group_index".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, such as null or "abc",
      // while a numeric string like "4" gives 4.
      instance.groupIndex = jsonParser.getValueAsInt();
    } else if ("should_suggest_sizes".equals(fieldName)) {
      // getValueAsBoolean gives false for null, and for text other than "true".
      instance.shouldSuggestSizes = jsonParser.getValueAsBoolean();
    } else if ("suggested_title".equals(fieldName)) {
      instance.suggestedTitle = jsonParser.getValueAsString(null);
    } else if ("system_delimiter".equals(fieldName)) {
      instance.systemDelimiter = jsonParser.getValueAsString(null);
    } else if ("titles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<RestText> collection1 = new ArrayList<RestText>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The RestText mapper parses each element starting from its first token; the finished
          // list replaces the default empty list.
          RestText item = restTextMapper.parse(jsonParser);
          collection1.add(item);
        }
        instance.titles = collection1;
      } else {
        // Any non-array value, null included, leaves titles null instead of empty; values below
        // follows the same rule.
        instance.titles = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("values".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<RestSize> collection2 = new ArrayList<RestSize>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestSize item = restSizeMapper.parse(jsonParser);
          collection2.add(item);
        }
        instance.values = collection2;
      } else {
        instance.values = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SizeInfoUnit sizeInfoUnit, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (sizeInfoUnit.description != null) {
      jsonGenerator.writeStringField("description", sizeInfoUnit.description);
    }

    if (sizeInfoUnit.descriptionGenitive != null) {
      jsonGenerator.writeStringField("description_genitive", sizeInfoUnit.descriptionGenitive);
    }

    if (sizeInfoUnit.dominantTitle != null) {
      jsonGenerator.writeStringField("dominant_title", sizeInfoUnit.dominantTitle);
    }

    // Primitives are always written, so a missing group_index goes out as 0 and
    // should_suggest_sizes as false.
    jsonGenerator.writeNumberField("group_index", sizeInfoUnit.groupIndex);

    jsonGenerator.writeBooleanField("should_suggest_sizes", sizeInfoUnit.shouldSuggestSizes);

    if (sizeInfoUnit.suggestedTitle != null) {
      jsonGenerator.writeStringField("suggested_title", sizeInfoUnit.suggestedTitle);
    }

    if (sizeInfoUnit.systemDelimiter != null) {
      jsonGenerator.writeStringField("system_delimiter", sizeInfoUnit.systemDelimiter);
    }

    java.util.List<RestText> lslistTitles = sizeInfoUnit.titles;
    if (lslistTitles != null) {
      jsonGenerator.writeFieldName("titles");
      jsonGenerator.writeStartArray();

      for (RestText lslistTitlesElement : lslistTitles) {
        if (lslistTitlesElement != null) {
          // true makes the element mapper write its own braces, giving one object per array
          // element; null elements are skipped.
          restTextMapper.serialize(lslistTitlesElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (sizeInfoUnit.title != null) {
      jsonGenerator.writeStringField("title", sizeInfoUnit.title);
    }

    java.util.List<RestSize> lslistValues = sizeInfoUnit.values;
    if (lslistValues != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();

      for (RestSize lslistValuesElement : lslistValues) {
        if (lslistValuesElement != null) {
          restSizeMapper.serialize(lslistValuesElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // false keeps the parent from opening a second object inside this one.
    parentObjectMapper.serialize(sizeInfoUnit, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
