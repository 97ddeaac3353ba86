/*
 * Converts AvailableFilters to and from JSON, where "filters" and "links" are each a JSON object
 * of string keys mapped to integers or null. parse runs the shared token loop. parseField builds a
 * new HashMap for either key and sends every other key to the RootObject mapper. serialize writes
 * each non-null map as a nested object, with one entry per map entry, and then lets the RootObject
 * mapper add its fields.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class AvailableFilters$$JsonObjectMapper
        extends JsonMapper<AvailableFilters> {
    private static final JsonMapper<RootObject> parentObjectMapper =
            LoganSquare.mapperFor(RootObject.class);

    @Override
    public AvailableFilters parse(JsonParser jsonParser) throws IOException {
        AvailableFilters instance = new AvailableFilters();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop ends at the closing brace of this object; nested values left unread by
        // parseField are skipped after each key.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AvailableFilters instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("filters".equals(fieldName)) {
            // Only a JSON object fills the map; any other value, null included, sets filters to
            // null and replaces the empty map the constructor made.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                HashMap<String, Integer> mapValue1 = new HashMap<String, Integer>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    // On a field-name token, getText returns the key itself.
                    String key1 = jsonParser.getText();

                    jsonParser.nextToken();
                    // Null values are kept as entries, so {"size":null} gives a map whose "size"
                    // key maps to null, which differs from a missing key.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        mapValue1.put(key1, null);
                        continue;
                    }

                    // getValueAsInt converts what it can and returns 0 for what it can't, without
                    // throwing. For example, {"color":3} stores color mapped to 3.
                    Integer value1 = (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
                    mapValue1.put(key1, value1);
                }
                instance.filters = mapValue1;
            } else {
                instance.filters = null;
            }
        } else if ("links".equals(fieldName)) {
            // "links" is parsed the same way as "filters": a non-object value sets it to null, and
            // null entries are kept.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                HashMap<String, Integer> mapValue2 = new HashMap<String, Integer>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    String key2 = jsonParser.getText();

                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        mapValue2.put(key2, null);
                        continue;
                    }

                    Integer value2 = (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
                    mapValue2.put(key2, value2);
                }
                instance.links = mapValue2;
            } else {
                instance.links = null;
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
        Map<String, Integer> lmap1 = object.filters;
        if (lmap1 != null) {
            // A null map is left out entirely, while an empty map is written as {}.
            jsonGenerator.writeFieldName("filters");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, Integer> entry1 : lmap1.entrySet()) {
                // A key with a null value is written with a JSON null after it.
                jsonGenerator.writeFieldName(entry1.getKey().toString());

                if (entry1.getValue() != null) {
                    // Integers are written through intValue, so each non-null entry is a plain JSON number.
                    jsonGenerator.writeNumber(entry1.getValue().intValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        Map<String, Integer> lmap2 = object.links;
        if (lmap2 != null) {
            // "links" is written the same way as "filters", with null values written as JSON null.
            jsonGenerator.writeFieldName("links");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, Integer> entry2 : lmap2.entrySet()) {
                jsonGenerator.writeFieldName(entry2.getKey().toString());

                if (entry2.getValue() != null) {
                    jsonGenerator.writeNumber(entry2.getValue().intValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        // False makes the RootObject fields go into the object opened above.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
