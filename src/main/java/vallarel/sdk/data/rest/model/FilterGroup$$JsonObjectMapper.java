/*
 * Converts FilterGroup objects to and from JSON in the same key-by-key way as the Filter mapper.
 * Its two array fields are handled here: "filters" is read and written element by element through
 * the Filter mapper, and "placement" is collected into a list and copied into a String array.
 * Nested objects go to the mappers held in static fields. Unknown keys, and the inherited fields
 * on output, go to the BaseObject mapper.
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

import vallarel.sdk.data.rest.model.components.RestText;

public final class FilterGroup$$JsonObjectMapper extends JsonMapper<FilterGroup> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<RestSuggestionBanner> restSuggestionBannerMapper = LoganSquare.mapperFor(RestSuggestionBanner.class);
  /**
   * Used in both directions for every element of the "filters" array.
   */
  private static final JsonMapper<Filter> filterMapper = LoganSquare.mapperFor(Filter.class);
  private static final JsonMapper<RestFilterRange> restFilterRangeMapper = LoganSquare.mapperFor(RestFilterRange.class);
  private static final JsonMapper<RestText> restTextMapper = LoganSquare.mapperFor(RestText.class);
  private static final JsonMapper<FilterGroupSizesInfo> filterGroupSizesInfoMapper = LoganSquare.mapperFor(FilterGroupSizesInfo.class);

  @Override
  public FilterGroup parse(JsonParser jsonParser) throws IOException {
    // The no-argument constructor sets nothing, so selectedFilters, which never comes from JSON,
    // stays null, and loaded stays false. filterDisplayType stays null unless the JSON sets it.
    FilterGroup instance = new FilterGroup();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null after skipping past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // Skips any nested value that parseField did not consume, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FilterGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("subtitle_collapsed".equals(fieldName)) {
      instance.subtitleCollapsed = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      // "color" holds a boolean here, not a color value.
      instance.color = jsonParser.getValueAsBoolean();
    } else if ("combined".equals(fieldName)) {
      instance.combined = jsonParser.getValueAsBoolean();
    } else if ("expandable".equals(fieldName)) {
      instance.expandable = jsonParser.getValueAsBoolean();
    } else if ("expanded".equals(fieldName)) {
      instance.expanded = jsonParser.getValueAsBoolean();
    } else if ("explanation".equals(fieldName)) {
      instance.explanation = restTextMapper.parse(jsonParser);
    } else if ("filter_display_type".equals(fieldName)) {
      instance.filterDisplayType = jsonParser.getValueAsString(null);
    } else if ("top_filter_display_type".equals(fieldName)) {
        instance.topFilterDisplayType = jsonParser.getValueAsString(null);
    } else if ("filter_type".equals(fieldName)) {
      // The number read here is compared against negative constants by FilterGroup's isFilterType
      // methods.
      instance.filterType = jsonParser.getValueAsInt();
    } else if ("filters".equals(fieldName)) {
      // Only a JSON array builds a list. null or any other value sets filters to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Filter> filterList = new ArrayList<Filter>();
        // Each nextToken moves onto one element. The Filter mapper returns null for anything that
        // is not an object, so [{...}, null] yields a two-element list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Filter filter = filterMapper.parse(jsonParser);
          filterList.add(filter);
        }
        instance.filters = filterList;
      } else {
        instance.filters = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("placement".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> placementList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry, and a number becomes text, so 3 is stored as
          // "3".
          String placement = jsonParser.getValueAsString(null);
          placementList.add(placement);
        }
        // An empty JSON array gives a zero-length array, not null.
        instance.placement = placementList.toArray(new String[placementList.size()]);
      } else {
        instance.placement = null;
      }
    } else if ("range".equals(fieldName)) {
      instance.range = restFilterRangeMapper.parse(jsonParser);
    } else if ("should_suggest_sizes".equals(fieldName)) {
      instance.shouldSuggestSizes = jsonParser.getValueAsBoolean();
    } else if ("show_header".equals(fieldName)) {
      instance.showHeader = jsonParser.getValueAsBoolean();
    } else if ("show_more_url".equals(fieldName)) {
      instance.showMoreUrl = jsonParser.getValueAsString(null);
    } else if ("filter_behaviour".equals(fieldName)) {
      // The JSON key "filter_behaviour" fills filterBehaviour through the FilterGroupSizesInfo
      // mapper.
      instance.filterBehaviour = filterGroupSizesInfoMapper.parse(jsonParser);
    } else if ("suggested_title".equals(fieldName)) {
      instance.suggestedTitle = jsonParser.getValueAsString(null);
    } else if ("banner".equals(fieldName)) {
      instance.banner = restSuggestionBannerMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else {
      // Unmatched keys may set inherited BaseObject fields. Otherwise parse skips their nested
      // content.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FilterGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a subclass mapper write these fields into an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String str = object.subtitleCollapsed;
    if (str != null) {
      jsonGenerator.writeStringField("subtitle_collapsed", str);
    }
    // Boolean and int fields are always written, even when false or 0.
    jsonGenerator.writeBooleanField("color", object.color);
    jsonGenerator.writeBooleanField("combined", object.combined);
    jsonGenerator.writeBooleanField("expandable", object.expandable);
    jsonGenerator.writeBooleanField("expanded", object.expanded);
    if (object.explanation != null) {
      jsonGenerator.writeFieldName("explanation");
      restTextMapper.serialize(object.explanation, jsonGenerator, true);
    }
    str = object.filterDisplayType;
    if (str != null) {
      jsonGenerator.writeStringField("filter_display_type", str);
    }
    str = object.topFilterDisplayType;
    if (str != null) {
        jsonGenerator.writeStringField("top_filter_display_type", str);
    }
    jsonGenerator.writeNumberField("filter_type", object.filterType);
    // The array is written only when the list is non-null. Null entries are dropped, so [a, null,
    // b] serializes as two objects, and an empty list gives "filters": [].
    List<Filter> filterList = object.filters;
    if (filterList != null) {
      jsonGenerator.writeFieldName("filters");
      jsonGenerator.writeStartArray();
      for (Filter filter : filterList) {
        if (filter != null) {
          filterMapper.serialize(filter, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    str = object.name;
    if (str != null) {
      jsonGenerator.writeStringField("name", str);
    }
    // placement follows the same rule: null entries are dropped, and a null array leaves the key
    // out.
    String[] placements = object.placement;
    if (placements != null) {
      jsonGenerator.writeFieldName("placement");
      jsonGenerator.writeStartArray();
      for (String placement : placements) {
        if (placement != null) {
          jsonGenerator.writeString(placement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.range != null) {
      jsonGenerator.writeFieldName("range");
      restFilterRangeMapper.serialize(object.range, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("should_suggest_sizes", object.shouldSuggestSizes);
    jsonGenerator.writeBooleanField("show_header", object.showHeader);
    str = object.showMoreUrl;
    if (str != null) {
      jsonGenerator.writeStringField("show_more_url", str);
    }
    if (object.filterBehaviour != null) {
      jsonGenerator.writeFieldName("filter_behaviour");
      filterGroupSizesInfoMapper.serialize(object.filterBehaviour, jsonGenerator, true);
    }
    str = object.suggestedTitle;
    if (str != null) {
      jsonGenerator.writeStringField("suggested_title", str);
    }
    if (object.banner != null) {
      jsonGenerator.writeFieldName("banner");
      restSuggestionBannerMapper.serialize(object.banner, jsonGenerator, true);
    }
    str = object.type;
    if (str != null) {
      jsonGenerator.writeStringField("type", str);
    }
    // selectedFilters and loaded are not written. The BaseObject fields close out the object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
