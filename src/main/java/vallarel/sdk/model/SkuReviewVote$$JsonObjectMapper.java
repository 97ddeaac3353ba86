/*
 * Converts SkuReviewVote to and from JSON for LoganSquare. It reads and writes the vote's keys
 * itself and sends the nested sku_review object through the UserReview mapper. Other keys, and the
 * rest of the output object, go to the RootObject mapper.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class SkuReviewVote$$JsonObjectMapper extends JsonMapper<SkuReviewVote> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
    private static final JsonMapper<UserReview> userReviewMapper = LoganSquare.mapperFor(UserReview.class);

    @Override
    public SkuReviewVote parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        vallarel.sdk.model.SkuReviewVote instance = new vallarel.sdk.model.SkuReviewVote();
        if (jsonParser.g() == null) {
            jsonParser.S();
        }
        // Unless g() gives START_OBJECT at this point, V() is called and parse returns null
        // instead of a vote.
        if (jsonParser.g() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.V();
            return null;
        }
        while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.S();
            parseField(instance, fieldName, jsonParser);
            jsonParser.V();
        }
        return instance;
    }

    @Override
    public void parseField(SkuReviewVote instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // Keys may arrive in any order, and each branch assigns its field directly, so a repeated
        // key keeps its last value.
        if ("created_at".equals(fieldName)) {
            instance.createdAt = jsonParser.getValueAsString(null);
        } else if ("helpful".equals(fieldName)) {
            instance.helpful = jsonParser.w();
        } else if ("sku_review".equals(fieldName)) {
            instance.skuReview = userReviewMapper.parse(jsonParser);
        } else if ("sku_review_id".equals(fieldName)) {
            instance.skuReviewId = jsonParser.I();
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.I();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SkuReviewVote object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.H();
        }
        String lscreatedAt = object.createdAt;
        if (lscreatedAt != null) {
            jsonGenerator.writeStringField("created_at", lscreatedAt);
        }
        // helpful, sku_review_id and user_id are primitives and are always written, so a new vote
        // emits false, 0 and 0. created_at and sku_review are left out only when they are null.
        jsonGenerator.writeBooleanField("helpful", object.helpful);
        if (object.skuReview != null) {
            jsonGenerator.h("sku_review");
            userReviewMapper.serialize(object.skuReview, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("sku_review_id", object.skuReviewId);
        jsonGenerator.writeNumberField("user_id", object.userId);
        // The RootObject mapper then adds its fields to the same object, because writeStartAndEnd
        // is false, before the final g() call.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
