/*
 * Maps a UserAddressForm to and from JSON with Jackson's streaming parser and generator, in the
 * LoganSquare mapper style. parse walks one JSON object token by token and hands each key to
 * parseField. parseField fills the four list fields and passes any other key to the RootObject
 * mapper. serialize writes the same four lists and then lets that parent mapper add its fields
 * inside the same object. Floor and region elements are parsed and written by their own mappers,
 * which are looked up once and held in static fields.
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

public final class UserAddressForm$$JsonObjectMapper extends JsonMapper<UserAddressForm> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<AddressRegion> VALLAREL_SDK_DATA_REST_MODEL_ADDRESSREGION__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressRegion.class);
  private static final JsonMapper<RestFloor> VALLAREL_SDK_DATA_REST_MODEL_RESTFLOOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestFloor.class);

  @Override
  public UserAddressForm parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so a non-object input still constructs one but
    // then returns null. Keys absent from the JSON keep the empty lists set by the UserAddressForm
    // constructor.
    UserAddressForm instance = new UserAddressForm();
    // A fresh parser has no current token yet and must be advanced once. When this mapper is
    // called for a nested value, the parser already stands on START_OBJECT, so it is not advanced
    // again.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value makes parse return null. skipChildren consumes a whole array if one
    // starts here; for a scalar or JSON null it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The nextToken below moves onto that key's value
    // before parseField reads it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an unconsumed START_OBJECT or START_ARRAY, for example
      // for a key nobody handles, this skips the whole subtree so the loop resumes at the next
      // key. After a consumed array the current token is END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserAddressForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("floors".equals(fieldName)) {
      // Any value that is not an array, including JSON null, sets floors to null and replaces the
      // constructor's empty list. So "floors": [] gives an empty list, while "floors": null gives
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestFloor> collection1 = new ArrayList<RestFloor>();
        // Each element's own mapper consumes up to that element's END_OBJECT. A non-object
        // element, such as null, is added as a null entry because that mapper returns null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestFloor collection1_item = VALLAREL_SDK_DATA_REST_MODEL_RESTFLOOR__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.floors = collection1;
      } else {
        instance.floors = null;
      }
    } else if ("optional".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry. A scalar that is not a string is taken as
          // its text, so 5 becomes "5".
          String collection2_item = jsonParser.getValueAsString(null);
          collection2.add(collection2_item);
        }
        instance.optional = collection2;
      } else {
        instance.optional = null;
      }
    } else if ("regions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AddressRegion> collection = new ArrayList<AddressRegion>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AddressRegion collection_item = VALLAREL_SDK_DATA_REST_MODEL_ADDRESSREGION__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(collection_item);
        }
        instance.regions = collection;
      } else {
        instance.regions = null;
      }
    } else if ("required".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection_item = jsonParser.getValueAsString(null);
          collection.add(collection_item);
        }
        instance.required = collection;
      } else {
        instance.required = null;
      }
    } else {
      // Keys that are not one of the four above are resolved by the RootObject mapper. A key it
      // does not know is dropped by the skipChildren in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserAddressForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // false is passed when another mapper is already writing an object and only wants these fields
    // added, as this method does with its parent below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<RestFloor> lslist = object.floors;
    // A null list omits the key entirely. Parsing that output back then leaves the constructor's
    // empty list, so null does not survive a round trip.
    if (lslist != null) {
      jsonGenerator.writeFieldName("floors");
      jsonGenerator.writeStartArray();
      for (RestFloor lslistItem : lslist) {
        // Null elements are dropped, so a three-entry list holding one null is written as a
        // two-entry array.
        if (lslistItem != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTFLOOR__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lslist2 = object.optional;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("optional");
      jsonGenerator.writeStartArray();
      for (String lslistItem2 : lslist2) {
        if (lslistItem2 != null) {
          jsonGenerator.writeString(lslistItem2);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<AddressRegion> lslist3 = object.regions;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartArray();
      for (AddressRegion lslistItem3 : lslist3) {
        if (lslistItem3 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_ADDRESSREGION__JSONOBJECTMAPPER.serialize(lslistItem3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lslist4 = object.required;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("required");
      jsonGenerator.writeStartArray();
      for (String lslistItem4 : lslist4) {
        if (lslistItem4 != null) {
          jsonGenerator.writeString(lslistItem4);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The parent's fields are appended after this class's own keys, inside the same braces;
    // passing false keeps the parent from opening a nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
