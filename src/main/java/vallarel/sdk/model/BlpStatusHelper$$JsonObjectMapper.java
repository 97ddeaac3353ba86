/*
 * Maps BlpStatusHelper to and from JSON with LoganSquare. parse walks one JSON object and
 * parseField fills cost, description and label, handing any other key to the RootObject mapper.
 * serialize writes the non-null fields and then the RootObject fields into the same object.
 */
package vallarel.sdk.model;

public final class BlpStatusHelper$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.BlpStatusHelper> {
    /**
     * The parent is RootObject, not BaseObject, so this type has no id field of its own.
     */
    private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.RootObject> parentObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.RootObject.class);

    @Override
    public vallarel.sdk.model.BlpStatusHelper parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        // Starts from the no-arg constructor, so any key missing from the JSON leaves that field
        // null.
        vallarel.sdk.model.BlpStatusHelper instance = new vallarel.sdk.model.BlpStatusHelper();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object yields null.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(vallarel.sdk.model.BlpStatusHelper instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("cost".equals(fieldName)) {
            // Cost keeps null distinct from zero: JSON null leaves it null, while any other value
            // goes through getValueAsDouble, so "12.5" gives 12.5 and a non-numeric string gives
            // 0.0.
            instance.cost = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null;
        } else if ("description".equals(fieldName)) {
            // A JSON null here sets null, the same as the constructor default.
            instance.description = jsonParser.getValueAsString(null);
        } else if ("label".equals(fieldName)) {
            instance.label = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }

    }

    @Override
    public void serialize(vallarel.sdk.model.BlpStatusHelper object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Each field is optional in the output; a null cost, description or label is omitted
        // rather than written as null.
        if (object.cost != null) {
            jsonGenerator.writeNumberField("cost", object.cost);
        }

        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }

        if (object.label != null) {
            jsonGenerator.writeStringField("label", object.label);
        }

        // Inherited fields follow inside the same braces.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
