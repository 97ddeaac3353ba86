/*
 * Sends a helpful or not-helpful vote on a review: embed defaults to sku_review and buildParams
 * adds vote[helpful].
 */
package app.request;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ReviewVoteRequest extends BaseRequest {
    /**
     * This immutable single-element list is shared by every instance, so adding to getEmbed() on a
     * default request throws UnsupportedOperationException.
     */
    public static final List<String> defaultEmbed = Collections.singletonList("sku_review");

    private boolean helpful;

    public ReviewVoteRequest() {
        setEmbed(defaultEmbed);
    }

    static void setHelpful(ReviewVoteRequest request, boolean helpful) {
        request.helpful = helpful;
    }

    private void addHelpfulVote(Map<String, Object> params) {
        // Always sent, so a vote that was never set goes out as false.
        params.put("vote[helpful]", helpful);
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals has already matched the class, so the cast is reached only for a
        // ReviewVoteRequest.
        return super.equals(obj)
                && Boolean.valueOf(helpful).equals(((ReviewVoteRequest) obj).helpful);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), helpful);
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();

        addHelpfulVote(params);

        return params;
    }

    public static class Builder extends BaseBuilder<ReviewVoteRequest, Builder> {
        public Builder() {
            super(ReviewVoteRequest.class);
        }

        public Builder helpful(boolean v) {
            setHelpful(target, v);
            return self();
        }
    }
}
