/*
 * Maps Paginator objects to and from JSON for LoganSquare using Jackson's streaming API. parse
 * walks one object and routes the page, per, total_pages and total_results fields through
 * parseField into the four int fields, passing other names to the RootObject mapper. serialize
 * always writes all four numbers, then adds the RootObject fields to the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Paginator$$JsonObjectMapper extends JsonMapper<Paginator> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    @Override
    public Paginator parse(JsonParser jsonParser) throws IOException {
        Paginator instance = new Paginator();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object is skipped and yields null instead of a Paginator.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Paginator instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("page".equals(fieldName)) {
            // getValueAsInt returns 0 for a JSON null or a non-numeric value, so such a page reads
            // as 0, which hasPages and hasNextPage treat as no pages.
            instance.page = jsonParser.getValueAsInt();
        } else if ("per".equals(fieldName)) {
            // The JSON name for perPage is "per".
            instance.perPage = jsonParser.getValueAsInt();
        } else if ("total_pages".equals(fieldName)) {
            instance.totalPages = jsonParser.getValueAsInt();
        } else if ("total_results".equals(fieldName)) {
            instance.totalResults = jsonParser.getValueAsInt();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Paginator object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // The four ints are primitives, so they are written even when they are 0, as in a
        // Paginator from the no-argument constructor.
        generator.writeNumberField("page", object.getPage());

        generator.writeNumberField("per", object.perPage);

        generator.writeNumberField("total_pages", object.totalPages);

        generator.writeNumberField("total_results", object.totalResults);

        parentObjectMapper.serialize(object, generator, false);

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
