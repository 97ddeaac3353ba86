/*
 * A user-embedded request for a page of votes. Its root fields default to a fixed list of vote
 * fields, and it always sends per and max_items.
 */
package app.request;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public class VotesPageRequest extends UserEmbedRequest {
    public static final String defaultFields;

    static {
        String[] fields = {"id", "votes_count",
                "helpful_votes_count", "voted", "flagged", "helpful"};

        // Built once when the class loads and shared as the default fields[root] value.
        defaultFields = TextUtils.join(",", Arrays.asList(fields));
    }

    private int maxItems;
    /**
     * Kept apart from the base perPage: this class's builder sets only this field, and buildParams
     * writes it under per.
     */
    private int perPage2;

    public VotesPageRequest() {
        setRootFields(defaultFields);
    }

    static void setPerPage(VotesPageRequest request, int perPage2) {
        request.perPage2 = perPage2;
    }

    static void setMaxItems(VotesPageRequest request, int maxItems) {
        request.maxItems = maxItems;
    }

    private void addPerPage2(Map<String, Object> params) {
        // Put after the base parameters, so it replaces any base per value, and it is sent even
        // when it is 0.
        params.put("per", perPage2);
    }

    private void addMaxItems(Map<String, Object> params) {
        // Sent even when unset, so a request built with only perPage(20) gives per=20 and
        // max_items=0.
        params.put("max_items", maxItems);
    }

    // --------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj.getClass() == getClass())) return false;

        VotesPageRequest votesPageRequest = (VotesPageRequest) obj;

        return super.equals(obj)
                && Integer.valueOf(maxItems).equals(votesPageRequest.maxItems)
                && Integer.valueOf(perPage2).equals(votesPageRequest.perPage2);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), maxItems, perPage2);
    }

    // --------------------------------------------------
    // BUILDERS

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();

        addPerPage2(params);
        addMaxItems(params);

        return params;
    }

    public static class Builder extends BaseBuilder<VotesPageRequest, Builder> {

        public Builder() {
            super(VotesPageRequest.class);
        }

        /**
         * Goes through the static setter to perPage2, not the base page size.
         */
        public Builder perPage(int v) {
            setPerPage(target, v);
            return self();
        }

        public Builder maxItems(int v) {
            setMaxItems(target, v);
            return self();
        }
    }
}
