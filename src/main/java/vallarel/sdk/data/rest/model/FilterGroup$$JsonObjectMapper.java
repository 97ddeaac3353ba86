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

/**
 * Maps FilterGroup to and from JSON. Keys it does not match go to the BaseObject mapper.
 */
public final class FilterGroup$$JsonObjectMapper extends JsonMapper<FilterGroup> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<RestSuggestionBanner> restSuggestionBannerMapper = LoganSquare.mapperFor(RestSuggestionBanner.class);
  private static final JsonMapper<Filter> filterMapper = LoganSquare.mapperFor(Filter.class);
  private static final JsonMapper<RestFilterRange> restFilterRangeMapper = LoganSquare.mapperFor(RestFilterRange.class);
  private static final JsonMapper<RestText> restTextMapper = LoganSquare.mapperFor(RestText.class);
  private static final JsonMapper<FilterGroupSizesInfo> filterGroupSizesInfoMapper = LoganSquare.mapperFor(FilterGroupSizesInfo.class);

  @Override
  public FilterGroup parse(JsonParser jsonParser) throws IOException {
    // Fields that come from the constructor, such as selectedFilters, stay null after parsing.
    FilterGroup instance = new FilterGroup();
    if (jsonParser.m() == null) {
      jsonParser.H();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.J();
      // Input that is not a JSON object yields null instead of a group.
      return null;
    }
    while (jsonParser.H() != JsonToken.END_OBJECT) {
      String s = jsonParser.l();
      jsonParser.H();
      parseField(instance, s, jsonParser);
      jsonParser.J();
    }
    return instance;
  }

  @Override
  public void parseField(FilterGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("subtitle_collapsed".equals(fieldName)) {
      instance.subtitleCollapsed = jsonParser.B(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.u();
    } else if ("combined".equals(fieldName)) {
      instance.combined = jsonParser.u();
    } else if ("expandable".equals(fieldName)) {
      instance.expandable = jsonParser.u();
    } else if ("expanded".equals(fieldName)) {
      instance.expanded = jsonParser.u();
    } else if ("explanation".equals(fieldName)) {
      instance.explanation = restTextMapper.parse(jsonParser);
    } else if ("filter_display_type".equals(fieldName)) {
      instance.filterDisplayType = jsonParser.B(null);
    } else if ("top_filter_display_type".equals(fieldName)) {
        instance.topFilterDisplayType = jsonParser.B(null);
    } else if ("filter_type".equals(fieldName)) {
      instance.filterType = jsonParser.z();
    } else if ("filters".equals(fieldName)) {
      // Only a JSON array fills filters. Any other value, such as null, sets filters to null and
      // does not keep an earlier list.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<Filter> filterList = new ArrayList<Filter>();
        while (jsonParser.H() != JsonToken.END_ARRAY) {
          // A non-object element parses to null and is still added, so the list can contain null
          // entries.
          Filter filter = filterMapper.parse(jsonParser);
          filterList.add(filter);
        }
        instance.filters = filterList;
      } else {
        instance.filters = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.B(null);
    } else if ("placement".equals(fieldName)) {
      // Follows the same array-or-null rule as filters.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        List<String> placementList = new ArrayList<String>();
        while (jsonParser.H() != JsonToken.END_ARRAY) {
          String placement = jsonParser.B(null);
          placementList.add(placement);
        }
        // Copies the collected strings into a String array, so "placement": [] gives an empty
        // array, not null.
        instance.placement = placementList.toArray(new String[placementList.size()]);
      } else {
        instance.placement = null;
      }
    } else if ("range".equals(fieldName)) {
      instance.range = restFilterRangeMapper.parse(jsonParser);
    } else if ("should_suggest_sizes".equals(fieldName)) {
      instance.shouldSuggestSizes = jsonParser.u();
    } else if ("show_header".equals(fieldName)) {
      instance.showHeader = jsonParser.u();
    } else if ("show_more_url".equals(fieldName)) {
      instance.showMoreUrl = jsonParser.B(null);
    } else if ("filter_behaviour".equals(fieldName)) {
      instance.filterBehaviour = filterGroupSizesInfoMapper.parse(jsonParser);
    } else if ("suggested_title".equals(fieldName)) {
      instance.suggestedTitle = jsonParser.B(null);
    } else if ("banner".equals(fieldName)) {
      instance.banner = restSuggestionBannerMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.B(null);
    } else {
      // Unmatched keys, including the inherited id, go to BaseObject.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FilterGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.t();
    }
    String str = object.subtitleCollapsed;
    if (str != null) {
      jsonGenerator.v("subtitle_collapsed", str);
    }
    jsonGenerator.d("color", object.color);
    jsonGenerator.d("combined", object.combined);
    jsonGenerator.d("expandable", object.expandable);
    jsonGenerator.d("expanded", object.expanded);
    if (object.explanation != null) {
      jsonGenerator.h("explanation");
      restTextMapper.serialize(object.explanation, jsonGenerator, true);
    }
    str = object.filterDisplayType;
    if (str != null) {
      jsonGenerator.v("filter_display_type", str);
    }
    str = object.topFilterDisplayType;
    if (str != null) {
        jsonGenerator.v("top_filter_display_type", str);
    }
    // filter_type and all booleans are always written. Objects, lists and strings are left out
    // when null.
    jsonGenerator.p("filter_type", object.filterType);
    List<Filter> filterList = object.filters;
    if (filterList != null) {
      jsonGenerator.h("filters");
      jsonGenerator.r();
      for (Filter filter : filterList) {
        // Null entries are skipped, so a list that parsed with nulls serializes shorter than it
        // was parsed.
        if (filter != null) {
          filterMapper.serialize(filter, jsonGenerator, true);
        }
      }
      jsonGenerator.e();
    }
    str = object.name;
    if (str != null) {
      jsonGenerator.v("name", str);
    }
    String[] placements = object.placement;
    if (placements != null) {
      jsonGenerator.h("placement");
      jsonGenerator.r();
      for (String placement : placements) {
        if (placement != null) {
          jsonGenerator.u(placement);
        }
      }
      jsonGenerator.e();
    }
    if (object.range != null) {
      jsonGenerator.h("range");
      restFilterRangeMapper.serialize(object.range, jsonGenerator, true);
    }
    jsonGenerator.d("should_suggest_sizes", object.shouldSuggestSizes);
    jsonGenerator.d("show_header", object.showHeader);
    str = object.showMoreUrl;
    if (str != null) {
      jsonGenerator.v("show_more_url", str);
    }
    if (object.filterBehaviour != null) {
      jsonGenerator.h("filter_behaviour");
      filterGroupSizesInfoMapper.serialize(object.filterBehaviour, jsonGenerator, true);
    }
    str = object.suggestedTitle;
    if (str != null) {
      jsonGenerator.v("suggested_title", str);
    }
    if (object.banner != null) {
      jsonGenerator.h("banner");
      restSuggestionBannerMapper.serialize(object.banner, jsonGenerator, true);
    }
    str = object.type;
    if (str != null) {
      jsonGenerator.v("type", str);
    }
    // Passing false writes the BaseObject fields into the object already opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.f();
    }
  }
}
