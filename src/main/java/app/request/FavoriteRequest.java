/*
 * Builds a favorite request: the inherited parameters plus favorite[sku_id], taken from the entity
 * id. Its builder can also store a favorite value on the target.
 */
package app.request;

import java.util.Map;

public final class FavoriteRequest extends IdentifiedRequest {

    // --------------------------------------------------

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();

        // Put after the base parameters, so it replaces any earlier key of this name.
        params.put("favorite[sku_id]", getEntityId());

        return params;
    }

    // --------------------------------------------------

    public static class Builder extends BaseBuilder<FavoriteRequest, Builder> {

        public Builder() {
            super(FavoriteRequest.class);
        }

        public Builder favoriteValue(Double favoriteValue) {
            target.value = favoriteValue;
            return self();
        }
    }
}
