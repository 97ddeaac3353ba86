/*
 * Converts CreateOrUpdateSkuReviewRequest objects to and from JSON using streaming Jackson calls.
 * parse walks the object's fields and hands each one to parseField. That method reads "review"
 * through the AbstractSkuReview mapper and passes every other name to the RootObject mapper.
 * serialize writes the review first, then lets the RootObject mapper add its fields to the same
 * open object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class CreateOrUpdateSkuReviewRequest$$JsonObjectMapper extends JsonMapper<CreateOrUpdateSkuReviewRequest> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
    private static final JsonMapper<AbstractSkuReview> ABSTRACT_SKU_REVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(AbstractSkuReview.class);

    @Override
    public CreateOrUpdateSkuReviewRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser2) throws IOException {
        CreateOrUpdateSkuReviewRequest instance = new CreateOrUpdateSkuReviewRequest();
        // A parser that has not been advanced has no current token yet, so it is moved onto the
        // first one before the object check.
        if (jsonParser2.getCurrentToken() == null) {
            jsonParser2.nextToken();
        }
        // Any value other than an object returns null; skipChildren consumes an array so the
        // parser ends after it.
        if (jsonParser2.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser2.skipChildren();
            return null;
        }
        while (jsonParser2.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser2.getCurrentName();
            jsonParser2.nextToken();
            parseField(instance, fieldName, jsonParser2);
            // If parseField left the parser on the start of an array or object it did not read,
            // this skips that whole value so the loop resumes at the next field name.
            jsonParser2.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CreateOrUpdateSkuReviewRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser2) throws IOException {
        if ("review".equals(fieldName)) {
            // The parsed review replaces the empty one the constructor created.
            instance.review = ABSTRACT_SKU_REVIEW__JSONOBJECTMAPPER.parse(jsonParser2);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser2);
        }
    }

    @Override
    public void serialize(CreateOrUpdateSkuReviewRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator2, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator2.writeStartObject();
        }
        if (object.review != null) {
            jsonGenerator2.writeFieldName("review");
            ABSTRACT_SKU_REVIEW__JSONOBJECTMAPPER.serialize(object.review, jsonGenerator2, true);
        }
        // Passing false makes the parent write its fields inside this object instead of opening a
        // second one.
        parentObjectMapper.serialize(object, jsonGenerator2, false);
        if (writeStartAndEnd) {
            jsonGenerator2.writeEndObject();
        }
    }
}
