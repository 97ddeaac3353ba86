package app.request;

import java.util.Map;

/**
 * A request about one entity, named by its entity id, that carries a number value with it: a
 * favourite's price alert (its absolute threshold; none when empty).
 */
public class IdentifiedRequest extends BaseRequest {
    Double value;

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();
        params.put("favorite[absolute_threshold]", value == null ? "" : value);
        return params;
    }
}
