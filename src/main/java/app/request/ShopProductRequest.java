/*
 * Preconfigures a shop-offers query that includes shop and product, limits each to a fixed field
 * list and asks for filters metadata. An optional unavailable-only switch adds availability=0 when
 * parameters are built. Equality and hashing compare entity id, fields, extra params, embed and
 * product key directly rather than through the superclass.
 */
package app.request;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import vallarel.sdk.domain.entities.sku.SkuContext;

public class ShopProductRequest extends BaseRequest {
    /**
     * Arrays.asList lists are fixed-size, so add or remove throws UnsupportedOperationException
     * while set does not.
     */
    public static final List<String> shopFields = Arrays
            .asList("name", "review_score", "image_url", "id", "latest_reviews_count", "has_logo", "pro_seller");
    public static final List<String> productFields =
            Arrays.asList("price", "click_url", "sku_id", "name", "ecommerce_available");
    protected static final List<String> shopProductIncludes = Arrays.asList("shop", "product");
    private String productKey;
    private boolean unavailableOnly;

    public ShopProductRequest() {
        setInclude(shopProductIncludes);

        Map<String, List<String>> fields = new HashMap<>();
        fields.put("shop", shopFields);
        fields.put("product", productFields);
        setFields(fields);

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("include_meta[]", "filters");
        setExtraParams(extraParams);
    }

    private void addAvailabilityFilter(Map<String, Object> params) {
        // Only true adds a key; false leaves availability absent instead of sending another value.
        if (unavailableOnly) {
            params.put("availability", "0");
        }
    }

    public String getProductKey() {
        return productKey;
    }

    public void setUnavailableOnly(boolean unavailableOnly) {
        this.unavailableOnly = unavailableOnly;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        // Exact class comparison means a subclass instance is never equal to a plain
        // ShopProductRequest, which keeps equals symmetric.
        if (obj.getClass() != getClass()) return false;
        ShopProductRequest request = (ShopProductRequest) obj;

        // The remaining parts use Objects.equals, so two null values count as equal.
        return Long.valueOf(this.getEntityId()).equals(request.getEntityId())
                && Objects.equals(getFields(), request.getFields())
                && Objects.equals(getExtraParams(), request.getExtraParams())
                && Objects.equals(getEmbed(), request.getEmbed())
                && Objects.equals(productKey, request.productKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal requests get equal hash
        // codes.
        return Objects.hash(getEntityId(), getFields(), getExtraParams(), getEmbed(), getProductKey());
    }

    @Override
    public Map<String, Object> buildParams() {
        final Map<String, Object> params = super.buildParams();
        addAvailabilityFilter(params);
        return params;
    }

    public static class ShopProductBuilder extends BaseBuilder<ShopProductRequest, ShopProductBuilder> {
        public ShopProductBuilder(Class<ShopProductRequest> requestClass) {
            super(requestClass);
        }

        public ShopProductBuilder withUnavailableOnly(boolean unavailableOnly) {
            target.setUnavailableOnly(unavailableOnly);
            return self();
        }

        public ShopProductBuilder withSkuContext(SkuContext context) {
            target.setSkuContext(context);
            return self();
        }
    }
}
