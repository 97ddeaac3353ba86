/*
 * Converts AppliedFilters to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks the object one field at a time and hands each value to
 * parseField. parseField fills the six filter fields itself and passes any other name to the
 * RootObject mapper, so inherited fields land on the same instance. Objects inside the extras
 * lists go through the AppliedFiltersExtra mapper, both when reading and when writing. serialize
 * writes this class's fields first and then lets the RootObject mapper add its own fields inside
 * the same braces.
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

public final class AppliedFilters$$JsonObjectMapper extends JsonMapper<AppliedFilters> {
  /**
   * Both mappers are looked up once when the class is initialised and are shared by every call.
   */
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<AppliedFiltersExtra> APPLIED_FILTERS_EXTRA_MAPPER = LoganSquare.mapperFor(AppliedFiltersExtra.class);

  @Override
  public AppliedFilters parse(JsonParser jsonParser) throws IOException {
    // The instance comes from the no-argument constructor, so any list key missing from the JSON
    // leaves an empty list in place and a missing availability stays -1.
    AppliedFilters instance = new AppliedFilters();
    // A parser that has not been advanced has no current token, and one step puts it on the first
    // token. A parser already positioned by a caller, such as a list loop in another mapper, is
    // left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For a value that is not an object, skipChildren steps over it if it is an array, so the
      // caller's parser ends after that value and the result is null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Closes out any value that parseField left on its opening token, such as an object handed
      // to the parent mapper unread. Arrays read through to END_ARRAY, and scalars, are left as
      // they are.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppliedFilters instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("availability".equals(fieldName)) {
      // getValueAsLong turns a JSON null into 0, so "availability": null gives 0 instead of the -1
      // default.
      instance.availability = jsonParser.getValueAsLong();
    } else if ("custom_range".equals(fieldName)) {
      // Any non-array value, JSON null included, sets the field to null and replaces the
      // constructor's empty list; only a missing key keeps the empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AppliedFiltersExtra> customRangeList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The nested mapper reads each element through its END_OBJECT. For a non-object element
          // it returns null, and that null is still added, so [{…}, 5] gives a two-entry list
          // whose second entry is null.
          AppliedFiltersExtra customRangeItem = APPLIED_FILTERS_EXTRA_MAPPER.parse(jsonParser);
          customRangeList.add(customRangeItem);
        }
        instance.customRange = customRangeList;
      } else {
        instance.customRange = null;
      }
    } else if ("filters_extra".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AppliedFiltersExtra> filtersExtraList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppliedFiltersExtra filtersExtraItem = APPLIED_FILTERS_EXTRA_MAPPER.parse(jsonParser);
          filtersExtraList.add(filtersExtraItem);
        }
        instance.filtersExtra = filtersExtraList;
      } else {
        instance.filtersExtra = null;
      }
    } else if ("filters".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> filtersList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null stays a null entry, so [3, null, 7] gives three entries; other values go
          // through getValueAsLong, which yields 0 for text it cannot convert.
          Long filtersItem = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
          filtersList.add(filtersItem);
        }
        instance.filters = filtersList;
      } else {
        instance.filters = null;
      }
    } else if ("manufacturers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> manufacturersList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long manufacturersItem = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
          manufacturersList.add(manufacturersItem);
        }
        instance.manufacturers = manufacturersList;
      } else {
        instance.manufacturers = null;
      }
    } else if ("manufacturers_extra".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AppliedFiltersExtra> manufacturersExtraList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppliedFiltersExtra manufacturersExtraItem = APPLIED_FILTERS_EXTRA_MAPPER.parse(jsonParser);
          manufacturersExtraList.add(manufacturersExtraItem);
        }
        instance.manufacturersExtra = manufacturersExtraList;
      } else {
        instance.manufacturersExtra = null;
      }
    } else if ("shops_extra".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AppliedFiltersExtra> shopsExtraList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppliedFiltersExtra shopsExtraItem = APPLIED_FILTERS_EXTRA_MAPPER.parse(jsonParser);
          shopsExtraList.add(shopsExtraItem);
        }
        instance.shopsExtra = shopsExtraList;
      } else {
        instance.shopsExtra = null;
      }
    } else {
      // Names not matched above go to the RootObject mapper's parseField with the same instance
      // and parser position.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppliedFilters object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // availability is a primitive, so it is always written, including the -1 default.
    jsonGenerator.writeNumberField("availability", object.availability);
    List<AppliedFiltersExtra> customRange = object.customRange;
    // A null list leaves the key out entirely, so the next parse of that output yields an empty
    // list, not null.
    if (customRange != null) {
      jsonGenerator.writeFieldName("custom_range");
      jsonGenerator.writeStartArray();
      for (AppliedFiltersExtra customRangeItem : customRange) {
        // Null entries are skipped, so a list holding a null from a non-object element writes one
        // object fewer. Passing true makes the nested mapper wrap each entry in its own braces.
        if (customRangeItem != null) {
          APPLIED_FILTERS_EXTRA_MAPPER.serialize(customRangeItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<AppliedFiltersExtra> filtersExtra = object.filtersExtra;
    if (filtersExtra != null) {
      jsonGenerator.writeFieldName("filters_extra");
      jsonGenerator.writeStartArray();
      for (AppliedFiltersExtra filtersExtraItem : filtersExtra) {
        if (filtersExtraItem != null) {
          APPLIED_FILTERS_EXTRA_MAPPER.serialize(filtersExtraItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Long> filters = object.filters;
    if (filters != null) {
      jsonGenerator.writeFieldName("filters");
      jsonGenerator.writeStartArray();
      for (Long filtersItem : filters) {
        // Likewise, [3, null, 7] is written as [3, 7], so positions after a null shift on a round
        // trip.
        if (filtersItem != null) {
          jsonGenerator.writeNumber(filtersItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Long> manufacturers = object.manufacturers;
    if (manufacturers != null) {
      jsonGenerator.writeFieldName("manufacturers");
      jsonGenerator.writeStartArray();
      for (Long manufacturersItem : manufacturers) {
        if (manufacturersItem != null) {
          jsonGenerator.writeNumber(manufacturersItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<AppliedFiltersExtra> manufacturersExtra = object.manufacturersExtra;
    if (manufacturersExtra != null) {
      jsonGenerator.writeFieldName("manufacturers_extra");
      jsonGenerator.writeStartArray();
      for (AppliedFiltersExtra manufacturersExtraItem : manufacturersExtra) {
        if (manufacturersExtraItem != null) {
          APPLIED_FILTERS_EXTRA_MAPPER.serialize(manufacturersExtraItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<AppliedFiltersExtra> shopsExtra = object.shopsExtra;
    if (shopsExtra != null) {
      jsonGenerator.writeFieldName("shops_extra");
      jsonGenerator.writeStartArray();
      for (AppliedFiltersExtra shopsExtraItem : shopsExtra) {
        if (shopsExtraItem != null) {
          APPLIED_FILTERS_EXTRA_MAPPER.serialize(shopsExtraItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent mapper write its fields into this object without braces of
    // its own, so it has to run before the closing writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
