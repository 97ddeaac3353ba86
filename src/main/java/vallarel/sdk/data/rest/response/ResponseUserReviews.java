/*
 * Response carrying user reviews under sku_reviews; the list starts empty, so a response without
 * that key keeps an empty, non-null list.
 */
package vallarel.sdk.data.rest.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.UserReview;

@JsonObject
public class ResponseUserReviews extends Response {
    @JsonField(name = "sku_reviews")
    public List<UserReview> skuReviews = new ArrayList<>();
}
