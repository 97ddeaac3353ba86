/*
 * Maps ShopAddress to and from JSON. parse reads one object and passes each field to parseField,
 * which sets the six address strings and sends any other name to the RootObject mapper. serialize
 * writes the non-null strings in key order and then the RootObject fields inside the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;

public final class ShopAddress$$JsonObjectMapper extends JsonMapper<ShopAddress> {
  private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.RootObject> parentObjectMapper =
      com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.RootObject.class);

  @Override
  public ShopAddress parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ShopAddress instance = new ShopAddress();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as null, returns null after skipping over any array contents.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren steps over a nested object or array that parseField didn't
    // read, so the next token is the following name or the closing brace.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopAddress instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Each value is read as text. JSON null becomes null over the empty-string default, and a
    // number such as 12 for street_number becomes "12". An object or array yields null, and the
    // skipChildren in parse then steps past it.
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("postcode".equals(fieldName)) {
      instance.postcode = jsonParser.getValueAsString(null);
    } else if ("region".equals(fieldName)) {
      instance.region = jsonParser.getValueAsString(null);
    } else if ("street".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    } else if ("street_number".equals(fieldName)) {
      instance.streetNumber = jsonParser.getValueAsString(null);
    } else {
       // Other names go to the RootObject mapper, which sets its fields on the same instance.
       parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopAddress object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is left out, so an address parsed from {"city": null} is written without city,
    // while empty strings are still written.
    String lslocalCity = object.city;
    if (lslocalCity != null) {
      jsonGenerator.writeStringField("city", lslocalCity);
    }

    String lslocalCountry = object.country;
    if (lslocalCountry != null) {
      jsonGenerator.writeStringField("country", lslocalCountry);
    }

    String lslocalPostcode = object.postcode;
    if (lslocalPostcode != null) {
      jsonGenerator.writeStringField("postcode", lslocalPostcode);
    }

    String lslocalRegion = object.region;
    if (lslocalRegion != null) {
      jsonGenerator.writeStringField("region", lslocalRegion);
    }

    String lslocalStreet = object.street;
    if (lslocalStreet != null) {
      jsonGenerator.writeStringField("street", lslocalStreet);
    }

    String lslocalStreetNumber = object.streetNumber;
    if (lslocalStreetNumber != null) {
      jsonGenerator.writeStringField("street_number", lslocalStreetNumber);
    }

    // false keeps the RootObject fields inside this object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
