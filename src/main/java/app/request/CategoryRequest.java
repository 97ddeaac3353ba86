/*
 * Preconfigures a category request with two category fields, sku and category includes, and
 * descending order, while the builder takes the request class from its caller.
 */
package app.request;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryRequest extends BaseRequest {
    public CategoryRequest() {
        Map<String, List<String>> fields = new HashMap<>();
        fields.put("category", Arrays.asList("onclick_behaviour", "unit_price_label"));
        setFields(fields);

        setInclude(Arrays.asList("sku", "category"));

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("order_dir", "desc");
        setExtraParams(extraParams);
    }

    /**
     * Returns the superclass result unchanged, so the constructor's settings are the only
     * category-specific input.
     */
    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();
        return params;
    }

    public static class CategoryBuilder extends BaseBuilder<CategoryRequest, CategoryBuilder> {
        public CategoryBuilder(Class<CategoryRequest> requestClass) {
            super(requestClass);
        }
    }
}
