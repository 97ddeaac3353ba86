/*
 * Converts SkuReviewQuestion to and from JSON with Jackson's streaming parser and generator. It
 * handles the keys answers, text and type, and gives every other key, plus the rest of the output
 * object, to the BaseObject mapper. Each answer is parsed and written through the SkuReviewAnswer
 * mapper.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuReviewQuestion$$JsonObjectMapper extends JsonMapper<SkuReviewQuestion> {
    private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
    private static final JsonMapper<SkuReviewAnswer> skuReviewAnswerMapper = LoganSquare.mapperFor(SkuReviewAnswer.class);

    @Override
    public SkuReviewQuestion parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        vallarel.sdk.model.SkuReviewQuestion instance = new vallarel.sdk.model.SkuReviewQuestion();
        // The parser may arrive either before or on the object's first token, so nextToken runs
        // once only if there is no current token yet. A value other than START_OBJECT is skipped
        // along with its children, and null is returned.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // skipChildren moves past any nested array or object that parseField left unread, so
            // an unknown nested key cannot throw the loop off. On a scalar, or on the END_ARRAY
            // left after a parsed list, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuReviewQuestion instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("answers".equals(fieldName)) {
            // A value that is not an array, such as null, sets answers to null and drops the empty
            // list the constructor made. A missing key keeps that empty list.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<SkuReviewAnswer> collection = new ArrayList<SkuReviewAnswer>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    SkuReviewAnswer item = skuReviewAnswerMapper.parse(jsonParser);
                    collection.add(item);
                }
                instance.answers = collection;
            } else {
                instance.answers = null;
            }
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SkuReviewQuestion object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null lists and null strings are left out, and null answers are skipped, so these three
        // keys are never written with a null value.
        List<SkuReviewAnswer> lsanswers = object.answers;
        if (lsanswers != null) {
            jsonGenerator.writeFieldName("answers");
            jsonGenerator.writeStartArray();
            for (SkuReviewAnswer lsanswersItem : lsanswers) {
                if (lsanswersItem != null) {
                    skuReviewAnswerMapper.serialize(lsanswersItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String lstext = object.text;
        if (lstext != null) {
            jsonGenerator.writeStringField("text", lstext);
        }
        String lstype = object.type;
        if (lstype != null) {
            jsonGenerator.writeStringField("type", lstype);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
