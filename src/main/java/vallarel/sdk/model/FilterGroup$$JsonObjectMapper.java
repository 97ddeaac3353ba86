/*
 * Converts between JSON objects and FilterGroup instances, including the nested filters, items and
 * filter_behaviour values, which go through the Filter, RestFilterGroupItem and
 * FilterGroupSizesInfo mappers. parse creates a FilterGroup with its no-argument constructor and
 * feeds each entry of the object to parseField, which sets the matching field or hands unknown
 * names to the BaseObject mapper. serialize writes the group's own fields and then the BaseObject
 * fields into one object. JSON arrays become Lists for filters and items and plain arrays for
 * placement and prices_range.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.RestFilterGroupItem;

public final class FilterGroup$$JsonObjectMapper extends JsonMapper<FilterGroup> {
  /**
   * Shared mappers looked up once; each element of filters is parsed and written by Filter's own
   * mapper, including its badge and BaseObject fields.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<RestFilterGroupItem> restFilterGroupItemMapper = LoganSquare.mapperFor(RestFilterGroupItem.class);
  private static final JsonMapper<Filter> filterMapper = LoganSquare.mapperFor(Filter.class);
  private static final JsonMapper<FilterGroupSizesInfo> filterGroupSizesInfoMapper = LoganSquare.mapperFor(FilterGroupSizesInfo.class);

  @Override
  public FilterGroup parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Fields absent from the JSON keep the constructor defaults, for example filterType 7,
    // filterDisplayType "default" and an empty selectedFilters list.
    FilterGroup instance = new FilterGroup();
    if (jsonParser.g() == null) {
      jsonParser.S();
    }
    // Anything other than START_OBJECT produces null instead of a group.
    if (jsonParser.g() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.V();
      return null;
    }
    // One parseField call is made per entry until END_OBJECT is reached.
    while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.S();
      parseField(instance, fieldName, jsonParser);
      jsonParser.V();
    }
    return instance;
  }

  @Override
  public void parseField(FilterGroup instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.w();
    } else if ("collapsed".equals(fieldName)) {
      instance.collapsed = jsonParser.w();
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.w();
    } else if ("combined".equals(fieldName)) {
      instance.combined = jsonParser.w();
    } else if ("filter_display_type".equals(fieldName)) {
      instance.filterDisplayType = jsonParser.O(null);
    } else if ("filter_type".equals(fieldName)) {
      instance.filterType = jsonParser.E();
    } else if ("filters".equals(fieldName)) {
      // A filters value that is not an array, such as a JSON null, sets the list to null and
      // replaces the empty list the constructor put there.
      if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<Filter> collection0 = new ArrayList<Filter>();
        while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The Filter mapper returns null for an element that is not an object, so this list may
          // hold null entries.
          collection0.add(filterMapper.parse(jsonParser));
        }
        instance.filters = collection0;
      } else {
        instance.filters = null;
      }
    } else if ("items".equals(fieldName)) {
      if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<RestFilterGroupItem> collection0 = new ArrayList<RestFilterGroupItem>();
        while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection0.add(restFilterGroupItemMapper.parse(jsonParser));
        }
        instance.items = collection0;
      } else {
        instance.items = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.O(null);
    } else if ("placement".equals(fieldName)) {
      if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<String> collection0 = new ArrayList<String>();
        while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection0.add(jsonParser.O(null));
        }
        // The strings are gathered in a list first because the count is unknown until the closing
        // bracket, then copied into a String array of the same size.
        instance.placement = collection0.toArray(new String[collection0.size()]);
      } else {
        instance.placement = null;
      }
    } else if ("prices_range".equals(fieldName)) {
      if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<Integer> collection0 = new ArrayList<Integer>();
        while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // Each number is boxed into the list and unboxed into the int array below, so [100, 500]
          // ends as int[]{100, 500} in the same order.
          collection0.add(Integer.valueOf(jsonParser.E()));
        }
        int[] newValue = new int[collection0.size()];
        int index = 0;
        for (Integer entry : collection0) {
          newValue[index] = entry;
          index++;
        }
        instance.pricesRange = newValue;
      } else {
        instance.pricesRange = null;
      }
    } else if ("filter_behaviour".equals(fieldName)) {
      // filter_behaviour is a single nested object rather than an array, so it goes straight to
      // its mapper.
      instance.filterBehaviour = filterGroupSizesInfoMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.O(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FilterGroup object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.H();
    }

    // The four booleans and filter_type are written on every call, even when false or 0.
    jsonGenerator.e("active", object.active);
    jsonGenerator.e("collapsed", object.collapsed);
    jsonGenerator.e("color", object.color);
    jsonGenerator.e("combined", object.combined);
    if (object.filterDisplayType != null) {
      jsonGenerator.M("filter_display_type", object.filterDisplayType);
    }

    jsonGenerator.C("filter_type", object.filterType);
    List<Filter> list = object.filters;
    if (list != null) {
      jsonGenerator.h("filters");
      jsonGenerator.E();
      for (Filter eachElement : list) {
        // Null elements are not passed to the element mapper, so a list holding [a, null, b]
        // yields two entries and reads back as a shorter list.
        if (eachElement != null) {
          filterMapper.serialize(eachElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }

    List<RestFilterGroupItem> list0 = object.items;
    if (list0 != null) {
      jsonGenerator.h("items");
      jsonGenerator.E();
      for (RestFilterGroupItem eachElement : list0) {
        if (eachElement != null) {
          restFilterGroupItemMapper.serialize(eachElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }

    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }

    String[] array0 = object.placement;
    if (array0 != null) {
      jsonGenerator.h("placement");
      jsonGenerator.E();
      // placement drops null strings the same way; prices_range needs no such check because int
      // elements cannot be null.
      for (String eachElement : array0) {
        if (eachElement != null) {
          jsonGenerator.I(eachElement);
        }
      }
      jsonGenerator.f();
    }

    int[] array1 = object.pricesRange;
    if (array1 != null) {
      jsonGenerator.h("prices_range");
      jsonGenerator.E();
      for (int eachElement : array1) {
        jsonGenerator.s(eachElement);
      }
      jsonGenerator.f();
    }

    if (object.filterBehaviour != null) {
      jsonGenerator.h("filter_behaviour");
      filterGroupSizesInfoMapper.serialize(object.filterBehaviour, jsonGenerator, true);
    }

    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }

    // With false the parent mapper adds its fields to the open object instead of starting a new
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
