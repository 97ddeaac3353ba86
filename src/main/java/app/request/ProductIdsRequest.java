/*
 * Holds product ids set through its builder and, by default, sends a fixed product summary list as
 * its root fields.
 */
package app.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductIdsRequest extends BaseRequest {
    /**
     * Joined once into a single comma-separated string, which the constructor sets as the
     * fields[root] value.
     */
    private static final String defaultFields = TextUtils.join(",", Arrays.asList(
            "id",
            "price_min",
            "display_name",
            "images",
            "reviews_count",
            "reviewscore"
    ));

    private List<Long> ids = new ArrayList<>();

    public ProductIdsRequest() {
        setRootFields(defaultFields);
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public static class Builder extends BaseBuilder<ProductIdsRequest, Builder> {

        /**
         * Takes the class to instantiate, which the generic type fixes as ProductIdsRequest
         * itself.
         */
        public Builder(Class<ProductIdsRequest> clazz) {
            super(clazz);
        }

        public Builder ids(List<Long> ids) {
            target.setIds(ids);
            return self();
        }
    }
}
