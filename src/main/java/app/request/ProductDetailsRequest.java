/*
 * Describes a product details query with category fields limited to allowedFields and with
 * category and manufacturer included by default. Optional settings are a product id, a size, a
 * tablet flag, an offerings flag and a no-cache header. The builder sets these, can widen the
 * include list with cart_info or previews, and can pass a fields map naming a single preview kind.
 * buildParams turns the flags into query parameters, while headers, size codes and selected filter
 * ids stay apart and are read through getters.
 */
package app.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.domain.entities.sizes.Size;
import vallarel.sdk.domain.entities.sku.SkuContext;

public class ProductDetailsRequest extends BaseRequest {

    /**
     * Unmodifiable, so withCartInfo and withPreviews build a new list instead of adding to the
     * current one.
     */
    private static final List<String> defaultIncludes = Collections
            .unmodifiableList(Arrays.asList("category", "manufacturer"));

    public static final List<String> allowedFields = Collections.unmodifiableList(Arrays
            .asList("id", "adult", "family_id", "name", "layout_mode", "onclick_behaviour", "show_specifications",
                    "unit_price_label", "manufacturer_title", "unit_price_precision"));

    private boolean tablet;
    /**
     * -1 marks "no product id": buildParams omits product_id while the field holds it, so -1
     * itself is never sent.
     */
    private long productId = -1;
    private boolean includeOfferings = false;
    private String size;
    private List<String> sizeCodes;
    private FiltersSnapshot filtersSnapshot;
    /**
     * Final and handed out by reference through getHeaders, so callers see the Cache-Control entry
     * that setNoCache adds or removes.
     */
    private final Map<String, String> headers = new HashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public ProductDetailsRequest() {
        HashMap<String, List<String>> fields = new HashMap<>();
        fields.put("category", allowedFields);
        setFields(fields);
        setInclude(defaultIncludes);
    }

    public List<Long> getSelectedFilterIds() {
        // Falls back to an empty list when no snapshot was set, so callers need no null check.
        return filtersSnapshot == null ? Collections.emptyList() : filtersSnapshot.getSelectedFilterIds();
    }

    public List<String> getSizeCodes() {
        return sizeCodes;
    }

    private void setTablet(boolean tablet) {
        this.tablet = tablet;
    }

    public void setFiltersSnapshot(FiltersSnapshot filtersSnapshot) {
        this.filtersSnapshot = filtersSnapshot;
    }

    final void setIncludeOfferings(boolean includeOfferings) {
        this.includeOfferings = includeOfferings;
    }

    public void setNoCache(boolean apply) {
        // true puts Cache-Control: no-cache and false removes that key, so repeated calls leave at
        // most one entry.
        if (apply) {
            headers.put("Cache-Control", "no-cache");
        } else {
            headers.remove("Cache-Control");
        }
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSize(Size size) {
        // size must not be null; only its string value is kept, and buildParams sends it as
        // sizes[] unless it is empty.
        this.size = size.getValue();
    }

    public void setSizes(List<Size> sizes) {
        // Maps each Size to its value with Kotlin's collection map into a new list; these codes
        // reach callers through getSizeCodes, not buildParams.
        this.sizeCodes = kotlin.collections.CollectionsKt.map(sizes, size -> size.getValue());
    }

    @Override
    public Map<String, Object> buildParams() {
        final Map<String, Object> params = super.buildParams();
        // Always sent, as false when withTablet was never called.
        params.put("tablet", tablet);
        if (productId != -1) {
            params.put("product_id", productId);
        }
        if (includeOfferings) {
            params.put("include_offerings", Boolean.TRUE);
        }

        // At most one size string goes out under sizes[]; a null or empty size adds nothing.
        if (this.size != null && !this.size.isEmpty()) {
            params.put("sizes[]", this.size);
        }

        return params;
    }

    public static class ProductDetailsBuilder extends BaseBuilder<ProductDetailsRequest, ProductDetailsBuilder> {
        public ProductDetailsBuilder() {
            super(ProductDetailsRequest.class);
        }

        public ProductDetailsBuilder withProductId(long productId) {
            target.setProductId(productId);
            return self();
        }

        public ProductDetailsBuilder withSize(Size size) {
            target.setSize(size);
            return self();
        }

        public ProductDetailsBuilder withSizes(List<Size> sizes) {
            target.setSizes(sizes);
            return self();
        }

        public ProductDetailsBuilder withSkuContext(SkuContext context) {
            target.setSkuContext(context);
            return self();
        }

        public ProductDetailsBuilder withCartInfo() {
            // Copies the current getEmbed() list, appends cart_info and passes an unmodifiable
            // copy to setInclude.
            List<String> responseItems = new ArrayList<>(target.getEmbed());
            responseItems.add("cart_info");
            target.setInclude(Collections.unmodifiableList(responseItems));
            return self();
        }

        public ProductDetailsBuilder withFilters(FiltersSnapshot filters) {
            target.setFiltersSnapshot(filters);
            return self();
        }

        public ProductDetailsBuilder withTablet(boolean tablet) {
            target.setTablet(tablet);
            return self();
        }

        public ProductDetailsBuilder withNoCache() {
            target.setNoCache(true);
            return self();
        }

        public ProductDetailsBuilder withIncludeOfferings() {
            target.setIncludeOfferings(true);
            return self();
        }

        public ProductDetailsBuilder withComments() {
            // Passes a fresh map holding only previews -> comments, without the category entry the
            // constructor set; withProductCards and withReviews do the same with their own value.
            HashMap<String, List<String>> fields = new HashMap<>();
            fields.put("previews", Collections.singletonList("comments"));
            target.setFields(fields);
            return self();
        }

        public ProductDetailsBuilder withProductCards() {
            HashMap<String, List<String>> fields = new HashMap<>();
            fields.put("previews", Collections.singletonList("product_cards"));
            target.setFields(fields);
            return self();
        }

        public ProductDetailsBuilder withReviews() {
            HashMap<String, List<String>> fields = new HashMap<>();
            fields.put("previews", Collections.singletonList("reviews"));
            target.setFields(fields);
            return self();
        }

        public ProductDetailsBuilder withPreviews() {
            // Appends previews the same way withCartInfo appends cart_info.
            List<String> responseItems = new ArrayList<>(target.getEmbed());
            responseItems.add("previews");
            target.setInclude(Collections.unmodifiableList(responseItems));
            return self();
        }
    }
}
