/*
 * Holds product-card listing filters (sizes, distance, availability, price ordering, binary and
 * category filters), which the builder usually copies in one step from an Applied object. The
 * constructor asks to leave out the shop's top_positive_reasons field and to include filters
 * metadata. buildParams adds only distance and availability to the base parameters, and the other
 * filters are read through getters.
 */
package app.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.pricing.PriceType;
import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.domain.entities.sku.SkuContext;

public class ProductCardsRequest extends BaseRequest {
    /**
     * Starts empty rather than null, as categoryFilters does; withApplied may replace both with
     * whatever Applied returns.
     */
    private List<String> sizes = new ArrayList<>();
    private String distance;
    private String availability;
    private PriceType orderBy;
    /**
     * Stays null until setBinaryFilters or withApplied assigns it.
     */
    private List<String> binaryFilters;
    private List<Long> categoryFilters = new ArrayList<>();

    public ProductCardsRequest() {
        Map<String, List<String>> customLists = new HashMap<>();
        // Produces the key fields_except[shop], mapped to a one-element list naming the field to
        // leave out.
        customLists.put(String.format(Locale.US, "fields_except[%s]", "shop"),
                Collections.singletonList("top_positive_reasons"));
        setCustomLists(customLists);
        setIncludeMetaOne("filters");
    }

    public void addAvailability(final Map<String, Object> params) {
        // TextUtils.isEmpty treats null and "" alike, so an unset or empty availability leaves
        // params untouched; addDistance follows the same rule.
        if (!TextUtils.isEmpty(availability)) {
            params.put("availability", availability);
        }
    }

    public void addDistance(final Map<String, Object> params) {
        if (!TextUtils.isEmpty(distance)) {
            params.put("distance", distance);
        }
    }

    public List<String> getBinaryFilters() {
        return binaryFilters;
    }

    public List<Long> getCategoryFilters() {
        return categoryFilters;
    }

    public PriceType getOrderBy() {
        return orderBy;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setBinaryFilters(List<String> binaryFilters) {
        this.binaryFilters = binaryFilters;
    }

    public void setCategoryFilters(List<Long> categoryFilters) {
        this.categoryFilters = categoryFilters;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setOrderBy(PriceType orderBy) {
        this.orderBy = orderBy;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    @Override
    public Map<String, Object> buildParams() {
        // Distance goes in before availability, after whatever BaseRequest contributes; a blank
        // value for either adds no key.
        final Map<String, Object> params = super.buildParams();
        addDistance(params);
        addAvailability(params);
        return params;
    }

    @Override
    public String toString() {
        // String.join throws on a null list, so null binaryFilters or sizes (never set, or
        // passed through by withApplied) are printed as "null".
        return "ProductCardsUseCase{" +
                "mOrderBy='" + orderBy + '\'' +
                ", mDistance='" + distance + '\'' +
                ", mBinaryFilters=" + (binaryFilters == null ? "null" : String.join(",", binaryFilters)) +
                ", mSizes=" + (sizes == null ? "null" : String.join(",", sizes)) +
                ", mAvailability='" + availability + '\'' +
                ", mCategoryFilters=" + categoryFilters +
                '}';
    }

    public static class ProductCardsBuilder extends BaseBuilder<ProductCardsRequest, ProductCardsBuilder> {
        public ProductCardsBuilder(Class<ProductCardsRequest> requestClass) {
            super(requestClass);
        }

        public ProductCardsBuilder withApplied(Applied applied) {
            // A null Applied leaves the request unchanged; otherwise all five filter fields are
            // overwritten with Applied's values, including any nulls it returns, so earlier setter
            // calls on them are lost.
            if (applied == null) return self();
            target.setAvailability(applied.getAvailability());
            target.setDistance(applied.getDistance());
            target.setBinaryFilters(applied.getBinaryFilters());
            target.setSizes(applied.getSizes());
            target.setCategoryFilters(applied.getCategoryFilters());

            return self();
        }

        public ProductCardsBuilder withOrderBy(PriceType orderBy) {
            // Only stored; buildParams does not read it.
            target.setOrderBy(orderBy);
            return self();
        }

        public ProductCardsBuilder withSkuContext(SkuContext context) {
            // Passes the context to the setSkuContext inherited from BaseRequest.
            target.setSkuContext(context);
            return self();
        }
    }
}
