/*
 * Converts BlpCountry to and from JSON with LoganSquare. parse starts from a default BlpCountry,
 * walks the fields of one JSON object and lets parseField set name, code, label, lat, lng and the
 * "default" flag. Any other key goes to the BaseObject mapper, which handles "id" and passes the
 * rest on. serialize writes the country's own fields and then the inherited ones inside the same
 * braces.
 */
package vallarel.sdk.model;

public final class BlpCountry$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.BlpCountry> {
    /**
     * BaseObject mapper, so "id" is read and written by the parent rather than here.
     */
    private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.BaseObject> parentObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.BaseObject.class);

    @Override
    public vallarel.sdk.model.BlpCountry parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        // Starting from the no-arg constructor means fields absent from the JSON keep their
        // defaults: empty strings, 0.0 coordinates, false and id -1.
        vallarel.sdk.model.BlpCountry instance = new vallarel.sdk.model.BlpCountry();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object token returns null instead of a country.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past nested structures left unread, so each loop pass begins on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(vallarel.sdk.model.BlpCountry instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("code".equals(fieldName)) {
            // getValueAsString(null) turns a JSON null into null, replacing the constructor's
            // empty string.
            instance.code = jsonParser.getValueAsString(null);
        } else if ("default".equals(fieldName)) {
            // The JSON key "default" is stored in isDefault; a JSON null reads as false.
            instance.isDefault = jsonParser.getValueAsBoolean();
        } else if ("label".equals(fieldName)) {
            instance.label = jsonParser.getValueAsString(null);
        } else if ("lat".equals(fieldName)) {
            // Null or non-numeric coordinates read as 0.0.
            instance.lat = jsonParser.getValueAsDouble();
        } else if ("lng".equals(fieldName)) {
            instance.lng = jsonParser.getValueAsDouble();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }

    }

    @Override
    public void serialize(vallarel.sdk.model.BlpCountry object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null strings are left out of the output rather than written as JSON null.
        if (object.code != null) {
            jsonGenerator.writeStringField("code", object.code);
        }

        // Primitive fields are always written, so lat and lng appear even when they are 0.0.
        jsonGenerator.writeBooleanField("default", object.isDefault);

        if (object.label != null) {
            jsonGenerator.writeStringField("label", object.label);
        }

        jsonGenerator.writeNumberField("lat", object.lat);
        jsonGenerator.writeNumberField("lng", object.lng);

        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }

        // Appends the inherited "id" and further fields without a second pair of braces.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
