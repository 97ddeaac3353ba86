/*
 * Converts UserAddressForm objects to and from JSON using LoganSquare mappers on Jackson's
 * streaming API. parse loops over the keys of one JSON object and calls parseField for each value.
 * parseField turns the "optional", "regions" and "required" arrays into lists, reading each region
 * entry with the shared Region mapper and passing every other key to the RootObject mapper.
 * serialize writes each non-null list as an array and then lets the RootObject mapper add its
 * fields into the same object.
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

public final class UserAddressForm$$JsonObjectMapper extends JsonMapper<UserAddressForm> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  /**
   * Shared Region mapper, used both to read each entry of "regions" and to write it back.
   */
  private static final JsonMapper<Region> VALLAREL_SDK_MODEL_REGION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Region.class);

  @Override
  public UserAddressForm parse(JsonParser jsonParser) throws IOException {
    UserAddressForm instance = new UserAddressForm();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped whole and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array parseField left unread, so the next step lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserAddressForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("optional".equals(fieldName)) {
      // Only an array builds a list; any other value, JSON null included, sets the field to null
      // and replaces the constructor's empty list. For example "optional": [] gives an empty list,
      // "optional": null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> optionalList = new ArrayList<String>();
        // Each element is read as text; a JSON null element is added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String optionalItem;
          optionalItem = jsonParser.getValueAsString(null);
          optionalList.add(optionalItem);
        }
        instance.optionalFields = optionalList;
      } else {
        instance.optionalFields = null;
      }
    } else if ("regions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Region> regionList = new ArrayList<Region>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Region regionItem;
          // The Region mapper reads the element that starts at the current token, and its result
          // is added to the list as it is.
          regionItem = VALLAREL_SDK_MODEL_REGION__JSONOBJECTMAPPER.parse(jsonParser);
          regionList.add(regionItem);
        }
        instance.regions = regionList;
      } else {
        instance.regions = null;
      }
    } else if ("required".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> requiredList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String requiredItem;
          requiredItem = jsonParser.getValueAsString(null);
          requiredList.add(requiredItem);
        }
        instance.requiredFields = requiredList;
      } else {
        instance.requiredFields = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserAddressForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> optionalList = object.optionalFields;
    // A null list is left out; an empty list is still written, as [].
    if (optionalList != null) {
      jsonGenerator.writeFieldName("optional");
      jsonGenerator.writeStartArray();
      for (String optionalItem : optionalList) {
        // Null entries are dropped, so ["a", null] is written as ["a"] and reads back with one
        // entry.
        if (optionalItem != null) {
          jsonGenerator.writeString(optionalItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Region> regionList = object.regions;
    if (regionList != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartArray();
      for (Region regionItem : regionList) {
        if (regionItem != null) {
          // true lets each region write its own object braces inside the array.
          VALLAREL_SDK_MODEL_REGION__JSONOBJECTMAPPER.serialize(regionItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> requiredList = object.requiredFields;
    if (requiredList != null) {
      jsonGenerator.writeFieldName("required");
      jsonGenerator.writeStartArray();
      for (String requiredItem : requiredList) {
        if (requiredItem != null) {
          jsonGenerator.writeString(requiredItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Parent fields go into the same object, so false is passed.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
