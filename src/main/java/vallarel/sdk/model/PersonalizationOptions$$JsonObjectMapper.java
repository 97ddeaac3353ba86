/*
 * Converts PersonalizationOptions to and from JSON for LoganSquare. parse walks the fields of one
 * JSON object and hands each name to parseField. parseField fills adult, location and
 * payment_method and passes any other name to the RootObject mapper. serialize writes the same
 * three keys, then lets the RootObject mapper add its fields into the same object. Location values
 * go through the shared Location mapper in both directions.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class PersonalizationOptions$$JsonObjectMapper extends JsonMapper<PersonalizationOptions> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<Location> VALLAREL_SDK_MODEL_LOCATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Location.class);

  @Override
  public PersonalizationOptions parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // The instance starts from the no-argument constructor, so an object without "location" keeps
    // its default Location and one without "payment_method" keeps a null map.
    PersonalizationOptions instance = new PersonalizationOptions();
    if (jsonParser.g() == null) {
      jsonParser.S();
    }
    if (jsonParser.g() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.V();
      // Input that fails the START_OBJECT check yields null rather than an instance, and
      // PersonalizationRequest's mapper stores that null as its personalization.
      return null;
    }
    while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.S();
      parseField(instance, fieldName, jsonParser);
      jsonParser.V();
    }
    return instance;
  }

  @Override
  public void parseField(PersonalizationOptions instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("adult".equals(fieldName)) {
      instance.adult = jsonParser.w();
    } else if ("location".equals(fieldName)) {
      instance.location = VALLAREL_SDK_MODEL_LOCATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("payment_method".equals(fieldName)) {
      // Only a value at START_OBJECT becomes a map; anything else sets the field to null instead
      // of keeping the earlier value.
      if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
        // A fresh map is built on each parse, and a key repeated in the JSON overwrites the
        // earlier entry through put, so "type":"a" followed by "type":"b" ends as type=b.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
          String key = jsonParser.t();
          jsonParser.S();
          if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
            hashMap.put(key, null);
          } else {
            hashMap.put(key, jsonParser.O(null));
          }
        }
        instance.paymentMethod = hashMap;
      } else {
        instance.paymentMethod = null;
      }
    } else {
      // Names not handled here go to the RootObject mapper so that inherited fields are still
      // filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PersonalizationOptions object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.H();
    }
    // adult is a primitive, so it is written on every call, false included.
    jsonGenerator.writeBooleanField("adult", object.adult);
    // The default constructor sets a Location, so location is written unless it was set to null.
    if (object.location != null) {
      jsonGenerator.h("location");
      VALLAREL_SDK_MODEL_LOCATION__JSONOBJECTMAPPER.serialize(object.location, jsonGenerator, true);
    }
    Map<String, String> lslocalpaymentMethod = object.paymentMethod;
    // Only a non-null map writes payment_method, so the null left by the no-argument constructor
    // keeps the key out of the output.
    if (lslocalpaymentMethod != null) {
      jsonGenerator.h("payment_method");
      jsonGenerator.H();
      for (Map.Entry<String, String> entry : lslocalpaymentMethod.entrySet()) {
        // Every key must be non-null because toString is called on it, and entries come out in the
        // map's own iteration order.
        jsonGenerator.h(entry.getKey().toString());
        // A null value is written as JSON null, so the key is kept as a null entry on parse.
        if (entry.getValue() != null) {
          jsonGenerator.I(entry.getValue());
        } else {
          jsonGenerator.I((String) null);
        }
      }
      jsonGenerator.g();
    }

    // Passing false skips the steps guarded by writeStartAndEnd, so the parent's fields land
    // inside this object instead of in one of their own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
