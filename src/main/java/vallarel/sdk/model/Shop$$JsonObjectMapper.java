/*
 * Converts Shop to and from JSON, handing the nested extra_info, payment_methods and shipping
 * objects to their own mappers, which are looked up once and kept in static fields. parse walks
 * the object's fields and routes each to parseField, and names it doesn't know reach the
 * BaseObject mapper, which fills inherited fields on the same instance. serialize writes Shop's
 * own fields in key order, then the BaseObject fields inside the same object. locations has no key
 * here and is neither read nor written.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;

public final class Shop$$JsonObjectMapper extends JsonMapper<Shop> {
  private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.ShopExtraInfo> VALLAREL_SDK_MODEL_SHOPEXTRAINFO__JSONOBJECTMAPPER = com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.ShopExtraInfo.class);
  private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.Shipping> VALLAREL_SDK_MODEL_SHIPPING__JSONOBJECTMAPPER = com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.Shipping.class);
  private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.PaymentMethods> VALLAREL_SDK_MODEL_PAYMENTMETHODS__JSONOBJECTMAPPER = com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.PaymentMethods.class);
  private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.BaseObject> parentObjectMapper =
      com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.BaseObject.class);

  @Override
  public Shop parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Shop instance = new Shop();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a JSON null where a Shop is expected, gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The skipChildren after each field steps past any object or array that parseField left
    // unread, keeping the loop on field names.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Shop instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("extra_info".equals(fieldName)) {
      // The nested mapper consumes the whole object and stops on its END_OBJECT, so the
      // skipChildren in parse has nothing left to skip. A JSON null here yields null, replacing
      // the default empty ShopExtraInfo.
      instance.extraInfo = VALLAREL_SDK_MODEL_SHOPEXTRAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("has_logo".equals(fieldName)) {
      // hasLogo is a Boolean, so a JSON null is kept as null, distinct from false. Any other value
      // is converted, so 1 or true both give true.
      instance.hasLogo = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
    } else if ("has_pickup_points".equals(fieldName)) {
      // hasPickupPoints is primitive, so a null or unconvertible value becomes false.
      instance.hasPickupPoints = jsonParser.getValueAsBoolean();
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("latest_reviews_count".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "7" into 7 and falls back to 0 for null or
      // non-numeric values. getValueAsDouble for review_score does the same with 0.0.
      instance.latestReviewsCount = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("payment_methods".equals(fieldName)) {
      instance.paymentMethods = VALLAREL_SDK_MODEL_PAYMENTMETHODS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("review_score".equals(fieldName)) {
      instance.reviewScore = jsonParser.getValueAsDouble();
    } else if ("reviews_count".equals(fieldName)) {
      instance.reviewsCount = jsonParser.getValueAsInt();
    } else if ("shipping".equals(fieldName)) {
      instance.shipping = VALLAREL_SDK_MODEL_SHIPPING__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("suppliers_register".equals(fieldName)) {
      instance.suppliersRegister = jsonParser.getValueAsString(null);
    } else if ("top_positive_reasons".equals(fieldName)) {
      // Only an array is read, and any other value, including null, sets the list to null. Items
      // are kept as text, or as null for JSON null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.topPositiveReasons = collection1;
      } else {
        instance.topPositiveReasons = null;
      }
    } else {
       // Unmatched names go to the BaseObject mapper so the inherited fields are set on this
       // instance.
       parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Shop object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Nested objects are written with true so each gets its own braces, and a null reference
    // leaves out its key.
    if (object.extraInfo != null) {
      jsonGenerator.writeFieldName("extra_info");
      VALLAREL_SDK_MODEL_SHOPEXTRAINFO__JSONOBJECTMAPPER.serialize(object.extraInfo, jsonGenerator, true);
    }

    Boolean lslocalHasLogo = object.hasLogo;
    // A null hasLogo leaves out has_logo rather than writing false, which keeps the three-way
    // value from parsing.
    if (lslocalHasLogo != null) {
      jsonGenerator.writeBooleanField("has_logo", lslocalHasLogo);
    }

    // The value is read through hasPickupPoints(), which returns the same field.
    jsonGenerator.writeBooleanField("has_pickup_points", object.hasPickupPoints());

    String lslocalImageUrl = object.imageUrl;
    if (lslocalImageUrl != null) {
      jsonGenerator.writeStringField("image_url", lslocalImageUrl);
    }

    jsonGenerator.writeNumberField("latest_reviews_count", object.latestReviewsCount);

    String lslocalName = object.name;
    if (lslocalName != null) {
      jsonGenerator.writeStringField("name", lslocalName);
    }

    if (object.paymentMethods != null) {
      jsonGenerator.writeFieldName("payment_methods");
      VALLAREL_SDK_MODEL_PAYMENTMETHODS__JSONOBJECTMAPPER.serialize(object.paymentMethods, jsonGenerator, true);
    }

    String lslocalPhone = object.phone;
    if (lslocalPhone != null) {
      jsonGenerator.writeStringField("phone", lslocalPhone);
    }

    // Numeric fields are always written, even at their 0 and 0.0 defaults.
    jsonGenerator.writeNumberField("review_score", object.reviewScore);
    jsonGenerator.writeNumberField("reviews_count", object.reviewsCount);

    if (object.shipping != null) {
      jsonGenerator.writeFieldName("shipping");
      VALLAREL_SDK_MODEL_SHIPPING__JSONOBJECTMAPPER.serialize(object.shipping, jsonGenerator, true);
    }

    String lslocalSuppliersRegister = object.suppliersRegister;
    if (lslocalSuppliersRegister != null) {
      jsonGenerator.writeStringField("suppliers_register", lslocalSuppliersRegister);
    }

    java.util.List<String> lslocalTopPositiveReasons = object.topPositiveReasons;
    // A null list leaves out the key, and null entries are skipped, so ["x", null] is written as
    // ["x"].
    if (lslocalTopPositiveReasons != null) {
      jsonGenerator.writeFieldName("top_positive_reasons");
      jsonGenerator.writeStartArray();

      for (String lslocalTopPositiveReasonsElement : lslocalTopPositiveReasons) {
        if (lslocalTopPositiveReasonsElement != null) {
          jsonGenerator.writeString(lslocalTopPositiveReasonsElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // false merges the BaseObject fields into this object before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
