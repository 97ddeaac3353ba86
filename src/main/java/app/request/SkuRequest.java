/*
 * Requests an embedded sku limited to display_name and id, and the builder stores a skuId that
 * callers read through getSkuId.
 */
package app.request;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SkuRequest extends BaseRequest {

	private long skuId;

	public SkuRequest() {
		Map<String, String> extraParams = new HashMap<>();
		extraParams.put("embed", "sku");
		// Field names go in one comma-joined string rather than a list.
		extraParams.put(String.format(Locale.US, "fields[%s]", "sku"), "display_name,id");
		setExtraParams(extraParams);
	}

	public long getSkuId() {
		return skuId;
	}

	public static class SkuBuilder extends BaseBuilder<SkuRequest, SkuBuilder> {
		public SkuBuilder() {
			super(SkuRequest.class);
		}

		public SkuBuilder setSkuId(long skuId) {
			target.skuId = skuId;
			return this;
		}
	}
}
