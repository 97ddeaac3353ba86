/*
 * Reads and writes AvailableFilters as JSON through Jackson's streaming API. It turns the filters,
 * links and manufacturers objects into string-to-Integer maps and hands all other names to the
 * RootObject mapper. parse walks the outer object and calls parseField for each field. serialize
 * writes the three maps and then lets the parent mapper add its fields inside the same braces. The
 * three map branches repeat the same steps, both when reading and when writing.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class AvailableFilters$$JsonObjectMapper extends JsonMapper<AvailableFilters> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public AvailableFilters parse(JsonParser jsonParser) throws IOException {
    // The default constructor fills all three maps with empty HashMaps, so a key missing from the
    // JSON leaves an empty map, not null.
    AvailableFilters instance = new AvailableFilters();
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
      // Skips any object or array value that parseField did not read, such as one passed to the
      // parent mapper. Maps that were read already end on END_OBJECT, so nothing more is skipped
      // for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AvailableFilters instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filters".equals(fieldName)) {
      // Any non-object value, JSON null included, sets the map to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String,Integer> filtersMap = new HashMap<String,Integer>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a FIELD_NAME token, getText returns the name itself, which becomes the key. A
          // repeated key overwrites the earlier entry, so the last one wins.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null is stored as a null value under its key, so {"12": 3, "15": null} gives a
          // map with two entries.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            filtersMap.put(key, null);
            continue;
          }
          // Numbers go through getValueAsInt, so 4.7 becomes 4 and text that cannot be read as a
          // number becomes 0.
          Integer value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          filtersMap.put(key, value);
        }
        instance.filters = filtersMap;
      } else {
        instance.filters = null;
      }
    } else if ("links".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String,Integer> linksMap = new HashMap<String,Integer>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            linksMap.put(key, null);
            continue;
          }
          Integer value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          linksMap.put(key, value);
        }
        instance.links = linksMap;
      } else {
        instance.links = null;
      }
    } else if ("manufacturers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String,Integer> manufacturersMap = new HashMap<String,Integer>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            manufacturersMap.put(key, null);
            continue;
          }
          Integer value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          manufacturersMap.put(key, value);
        }
        instance.manufacturers = manufacturersMap;
      } else {
        instance.manufacturers = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AvailableFilters object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null map leaves the key out, while an empty map is written as {}.
    Map<String,Integer> filters = object.filters;
    if (filters != null) {
      jsonGenerator.writeFieldName("filters");
      jsonGenerator.writeStartObject();
      // Entries come out in the map's iteration order, which for a HashMap need not match the
      // order of the input.
      for (Map.Entry<String,Integer> entry: filters.entrySet()) {
        // The key is always written, and a null value is written as a JSON null behind it.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeNumber(entry.getValue().intValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    Map<String,Integer> links = object.links;
    if (links != null) {
      jsonGenerator.writeFieldName("links");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String,Integer> entry: links.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // Unlike the list handling in the AppliedFilters mapper, null values are kept here, so
        // {"15": null} survives a round trip.
        if (entry.getValue() != null) {
          jsonGenerator.writeNumber(entry.getValue().intValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    Map<String,Integer> manufacturers = object.manufacturers;
    if (manufacturers != null) {
      jsonGenerator.writeFieldName("manufacturers");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String,Integer> entry: manufacturers.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeNumber(entry.getValue().intValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // Passing false keeps the parent mapper from opening an object of its own, so its fields
    // follow the three maps and come before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
