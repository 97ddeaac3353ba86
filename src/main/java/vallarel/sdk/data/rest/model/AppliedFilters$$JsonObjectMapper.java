/*
 * Converts a JSON object of applied search filters into AppliedFilters and back, as a LoganSquare
 * mapper. parse visits each key and hands its value to parseField. parseField fills two lists of
 * Long ids, four lists of AppliedFiltersExtra objects parsed by their own mapper, and the
 * availability number, and passes any other key to the RootObject mapper. serialize writes the
 * same keys in a fixed order and then lets the RootObject mapper add its fields to the same
 * object. Null lists are left out of the output, and null list elements are dropped.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppliedFilters$$JsonObjectMapper extends JsonMapper<AppliedFilters> {
	/**
	 * Both mappers are resolved once and shared by all calls; the AppliedFiltersExtra mapper
	 * serves all four object lists.
	 */
	private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
	private static final JsonMapper<AppliedFiltersExtra> VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppliedFiltersExtra.class);

    @Override
    public AppliedFilters parse(JsonParser jsonParser) throws IOException {
		AppliedFilters instance = new AppliedFilters();
		// Advances a fresh parser onto its first token; a parser already on an object start, as
		// inside an array, is left alone.
		if (jsonParser.getCurrentToken() == null){
			jsonParser.nextToken();
		}
		// Any value that is not an object returns null; skipChildren passes over an array value so
		// the caller keeps its place.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads the key, moves to the value and calls parseField; skipChildren then
		// steps over any object or array parseField did not read, so the next token is a key or
		// the closing brace.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AppliedFilters instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("availability".equals(fieldName)) {
            // A missing key keeps the constructor's -1, but a JSON null or a value getValueAsLong
            // cannot convert gives 0, so an absent key and a null value end up different.
            instance.availability = jsonParser.getValueAsLong();
        } else if ("custom_range".equals(fieldName)) {
            ArrayList<AppliedFiltersExtra> collection = null;
            // A non-array value, such as null, stores null instead of an empty list; for an array,
            // each element is parsed by the AppliedFiltersExtra mapper and added as returned, null
            // included.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection = new ArrayList<AppliedFiltersExtra>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    AppliedFiltersExtra _converted = VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(_converted);
                }
            }
            instance.customRange = collection;
        } else if ("filters_extra".equals(fieldName)) {
            ArrayList<AppliedFiltersExtra> collection = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection = new ArrayList<AppliedFiltersExtra>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    AppliedFiltersExtra _converted = VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(_converted);
                }
            }
            instance.filtersExtra = collection;
        } else if ("filters".equals(fieldName)) {
            ArrayList<Long> collection1 = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection1 = new ArrayList<Long>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Long _converted1;
                    // A JSON null element stays null; other elements pass through getValueAsLong,
                    // so "7" becomes 7 and text that cannot be converted becomes 0.
                    _converted1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
                    collection1.add(_converted1);
                }
            }
            instance.filters = collection1;
        } else if ("manufacturers".equals(fieldName)) {
            ArrayList<Long> collection1 = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection1 = new ArrayList<Long>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Long _converted1;
                    _converted1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
                    collection1.add(_converted1);
                }
            }
            instance.manufacturers = collection1;
        } else if ("manufacturers_extra".equals(fieldName)) {
            ArrayList<AppliedFiltersExtra> collection = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection = new ArrayList<AppliedFiltersExtra>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    AppliedFiltersExtra _converted = VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(_converted);
                }
            }
            instance.manufacturersExtra = collection;
        } else if ("shops_extra".equals(fieldName)) {
            ArrayList<AppliedFiltersExtra> collection = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection = new ArrayList<AppliedFiltersExtra>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    AppliedFiltersExtra _converted = VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(_converted);
                }
            }
            instance.shopsExtra = collection;
        } else { parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(AppliedFilters object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// writeStartAndEnd is false when an enclosing mapper writes these fields inside its own
		// object.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
        // availability is always written, even when it holds the default -1.
        jsonGenerator.writeNumberField("availability", object.availability);
        List<AppliedFiltersExtra> lslistx = object.customRange;
        // A null list leaves out the key, and an empty list is written as []; null elements are
        // omitted, so a list of three with one null writes two entries.
        if (lslistx != null) {
            jsonGenerator.writeFieldName("custom_range");
            jsonGenerator.writeStartArray();
            for (AppliedFiltersExtra lslistxElement : lslistx) {
                if (lslistxElement != null) {
                    // Each element is written as a full object with its own braces, because
                    // writeStartAndEnd is true.
                    VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER.serialize(lslistxElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<AppliedFiltersExtra> lslistx1 = object.filtersExtra;
        if (lslistx1 != null) {
            jsonGenerator.writeFieldName("filters_extra");
            jsonGenerator.writeStartArray();
            for (AppliedFiltersExtra lslistx1Element : lslistx1) {
                if (lslistx1Element != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER.serialize(lslistx1Element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Long> lslistx2 = object.filters;
        if (lslistx2 != null) {
            jsonGenerator.writeFieldName("filters");
            jsonGenerator.writeStartArray();
            for (Long lslistx2Element : lslistx2) {
                if (lslistx2Element != null) {
                    // writeNumber receives the unboxed long value of each non-null id.
                    jsonGenerator.writeNumber(lslistx2Element);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Long> lslistx3 = object.manufacturers;
        if (lslistx3 != null) {
            jsonGenerator.writeFieldName("manufacturers");
            jsonGenerator.writeStartArray();
            for (Long lslistx3Element : lslistx3) {
                if (lslistx3Element != null) {
                    jsonGenerator.writeNumber(lslistx3Element);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<AppliedFiltersExtra> lslistx4 = object.manufacturersExtra;
        if (lslistx4 != null) {
            jsonGenerator.writeFieldName("manufacturers_extra");
            jsonGenerator.writeStartArray();
            for (AppliedFiltersExtra lslistx4Element : lslistx4) {
                if (lslistx4Element != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER.serialize(lslistx4Element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<AppliedFiltersExtra> lslistx5 = object.shopsExtra;
        if (lslistx5 != null) {
            jsonGenerator.writeFieldName("shops_extra");
            jsonGenerator.writeStartArray();
            for (AppliedFiltersExtra lslistx5Element : lslistx5) {
                if (lslistx5Element != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_APPLIEDFILTERSEXTRA__JSONOBJECTMAPPER.serialize(lslistx5Element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Parent fields follow this class's keys, inside the braces opened and closed only by this
        // method.
        parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
