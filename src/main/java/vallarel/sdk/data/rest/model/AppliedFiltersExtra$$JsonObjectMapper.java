package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps between JSON and AppliedFiltersExtra; any key not handled here falls through to the
 * BaseObject mapper.
 */
public final class AppliedFiltersExtra$$JsonObjectMapper
        extends JsonMapper<AppliedFiltersExtra> {
    private static final JsonMapper<BaseObject> parentObjectMapper =
            LoganSquare.mapperFor(BaseObject.class);

    @Override
    public AppliedFiltersExtra parse(JsonParser jsonParser) throws IOException {
        AppliedFiltersExtra instance = new AppliedFiltersExtra();
        // When the parser has not yet been advanced, step once so the current token is the opening
        // of the value.
        if (jsonParser.m() == null) {
            jsonParser.H();
        }
        // A value that is not a JSON object is skipped whole and parsed as null rather than
        // failing.
        if (jsonParser.m() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.J();
            return null;
        }
        while (jsonParser.H() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.l();
            // Moves from the field name onto its value before parseField reads it.
            jsonParser.H();
            parseField(instance, fieldName, jsonParser);
            // Skips any children the field left unread, so the loop resumes at the next key.
            jsonParser.J();
        }
        return instance;
    }

    @Override
    public void parseField(AppliedFiltersExtra instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("max".equals(fieldName)) {
            // An explicit JSON null keeps the bound unset instead of failing on the number read.
            instance.maxValue = jsonParser.m() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.w() : null;
        } else if ("min".equals(fieldName)) {
            instance.minValue = jsonParser.m() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.w() : null;
        } else if ("exclude".equals(fieldName)) {
            // Anything other than an array, including null, clears excludes to null.
            if (jsonParser.m() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.H() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    String item1 = jsonParser.B(null);
                    collection1.add(item1);
                }
                instance.excludes = collection1;
            } else {
                instance.excludes = null;
            }
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.B(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(AppliedFiltersExtra object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.t();
        }
        // Unset bounds are left out of the output rather than written as null.
        if (object.maxValue != null) {
            jsonGenerator.n("max", object.maxValue);
        }
        if (object.minValue != null) {
            jsonGenerator.n("min", object.minValue);
        }
        List<String> lslist1 = object.excludes;
        if (lslist1 != null) {
            jsonGenerator.h("exclude");
            jsonGenerator.r();

            // Null list items are dropped, so a round trip can shorten the list.
            for (String lslistItem1 : lslist1) {
                if (lslistItem1 != null) {
                    jsonGenerator.u(lslistItem1);
                }
            }

            jsonGenerator.e();
        }
        if (object.name != null) {
            jsonGenerator.v("name", object.name);
        }
        // Parent fields are written inside this same object, so the parent must not open or close
        // its own braces.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.f();
        }
    }
}
