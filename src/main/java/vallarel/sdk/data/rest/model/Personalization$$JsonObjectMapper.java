/*
 * Maps Personalization to and from JSON through the LoganSquare JsonMapper contract. It handles
 * the adult, location and payment_method keys itself and hands every other key, on both parse and
 * serialize, to the RootObject mapper. Nested Location and PaymentMethod values go through their
 * own mappers, fetched once into static fields.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Personalization$$JsonObjectMapper extends JsonMapper<Personalization> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<PaymentMethod> VALLAREL_SDK_DATA_REST_MODEL_PAYMENTMETHOD__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaymentMethod.class);
  private static final JsonMapper<Location> VALLAREL_SDK_DATA_REST_MODEL_LOCATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Location.class);
  
  @Override
  public Personalization parse(JsonParser jsonParser) throws IOException {
    Personalization instance = new Personalization();
    if (jsonParser.p() == null) {
      jsonParser.Y();
    }
    // Any token other than START_OBJECT makes parse return null instead of an instance, after Z()
    // is called on the parser.
    if (jsonParser.p() != JsonToken.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    // Each round reads a field name with o(), calls Y(), lets parseField fill the instance, then
    // calls Z(); the loop ends when Y() returns END_OBJECT.
    while (jsonParser.Y() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.Y();
      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    return instance;
  }

  @Override
  public void parseField(Personalization instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adult".equals(fieldName)) {
      instance.adult = jsonParser.x();
    } else if ("location".equals(fieldName)) {
      instance.location = VALLAREL_SDK_DATA_REST_MODEL_LOCATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("payment_method".equals(fieldName)) {
      instance.paymentMethod = VALLAREL_SDK_DATA_REST_MODEL_PAYMENTMETHOD__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Unknown keys fall through to the RootObject mapper, so inherited fields are filled on the
      // same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Personalization object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    // adult is written on every call, while location and payment_method are left out when null;
    // the parent adds its fields with writeStartAndEnd false, so it writes no object bounds of its
    // own.
    jsonGenerator.writeBooleanField("adult", object.adult);
    if (object.location != null) {
      jsonGenerator.h("location");
      VALLAREL_SDK_DATA_REST_MODEL_LOCATION__JSONOBJECTMAPPER.serialize(object.location, jsonGenerator, true);
    }
    if (object.paymentMethod != null) {
      jsonGenerator.h("payment_method");
      VALLAREL_SDK_DATA_REST_MODEL_PAYMENTMETHOD__JSONOBJECTMAPPER.serialize(object.paymentMethod, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
