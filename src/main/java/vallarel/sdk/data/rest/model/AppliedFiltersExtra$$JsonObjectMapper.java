/*
 * Converts AppliedFiltersExtra to and from JSON with Jackson's streaming parser and generator,
 * under the LoganSquare mapper contract. parse walks one JSON object and hands each key to
 * parseField, which fills max, min, exclude and name. Any other key goes to the BaseObject mapper,
 * so the inherited id is read in the same pass. serialize writes the same keys, leaves out null
 * ones, and then has the BaseObject mapper add its fields to the object that is already open.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppliedFiltersExtra$$JsonObjectMapper
        extends JsonMapper<AppliedFiltersExtra> {
    private static final JsonMapper<BaseObject> parentObjectMapper =
            LoganSquare.mapperFor(BaseObject.class);

    @Override
    public AppliedFiltersExtra parse(JsonParser jsonParser) throws IOException {
        AppliedFiltersExtra instance = new AppliedFiltersExtra();
        // A parser that has not been advanced has no current token, so step onto the first one.
        // This lets both a fresh parser and one positioned by an enclosing mapper work.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, a JSON null included, is skipped whole and gives null
        // rather than an empty instance.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Move from the field name onto its value, because parseField expects the value token
            // to be current.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField left a nested object or array unread, this jumps past its end so the
            // next nextToken lands on the following key; after a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AppliedFiltersExtra instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("max".equals(fieldName)) {
            // A JSON null stores a null Double, not 0, so "max": null clears the bound, while
            // "max": 12.5 stores 12.5.
            instance.maxValue = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
        } else if ("min".equals(fieldName)) {
            instance.minValue = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
        } else if ("exclude".equals(fieldName)) {
            // Only an array fills the list; any other value, null included, sets excludes to null.
            // Each element is read with getValueAsString(null), so ["a", null] becomes a list
            // holding "a" and null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    String item1 = jsonParser.getValueAsString(null);
                    collection1.add(item1);
                }
                instance.excludes = collection1;
            } else {
                instance.excludes = null;
            }
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else {
            // Keys not matched here, such as "id", are passed up to the BaseObject mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(AppliedFiltersExtra object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out, so parsing the output back keeps constructor defaults, such as
        // the empty name.
        if (object.maxValue != null) {
            jsonGenerator.writeNumberField("max", object.maxValue);
        }
        if (object.minValue != null) {
            jsonGenerator.writeNumberField("min", object.minValue);
        }
        List<String> lslist1 = object.excludes;
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("exclude");
            jsonGenerator.writeStartArray();

            for (String lslistItem1 : lslist1) {
                // Null entries are dropped on write, so a list holding "a" and null is written as
                // ["a"] and comes back one element shorter.
                if (lslistItem1 != null) {
                    jsonGenerator.writeString(lslistItem1);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        // Passing false makes the parent write its fields into this object rather than opening a
        // nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
