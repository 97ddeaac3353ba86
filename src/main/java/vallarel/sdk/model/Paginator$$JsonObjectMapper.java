package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Paginator to and from JSON; the results-per-page value uses the key "per".
 */
public final class Paginator$$JsonObjectMapper extends JsonMapper<Paginator> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    /**
     * Keys missing from the input leave the zero defaults from new Paginator(). Input that is not
     * an object returns null.
     */
    @Override
    public Paginator parse(JsonParser jsonParser) throws IOException {
        Paginator instance = new Paginator();
        if (jsonParser.g() == null) {
            jsonParser.S();
        }
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.V();
            return null;
        }
        while (jsonParser.S() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.S();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.V();
        }
        return instance;
    }

    @Override
    public void parseField(Paginator instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("page".equals(fieldName)) {
            instance.page = jsonParser.E();
        } else if ("per".equals(fieldName)) {
            instance.perPage = jsonParser.E();
        } else if ("total_pages".equals(fieldName)) {
            instance.totalPages = jsonParser.E();
        } else if ("total_results".equals(fieldName)) {
            instance.totalResults = jsonParser.E();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * The int fields are always written, including zeros, since primitives have no null state.
     */
    @Override
    public void serialize(Paginator object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.H();
        }
        generator.C("page", object.getPage());

        generator.C("per", object.perPage);

        generator.C("total_pages", object.totalPages);

        generator.C("total_results", object.totalResults);

        parentObjectMapper.serialize(object, generator, false);

        if (writeStartAndEnd) {
            generator.g();
        }
    }
}
