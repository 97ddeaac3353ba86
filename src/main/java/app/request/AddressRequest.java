/*
 * Builds an address request whose only extra query parameter asks to embed address, and
 * AddressBuilder supplies its class to BaseBuilder.
 */
package app.request;

import java.util.HashMap;
import java.util.Map;

public final class AddressRequest extends BaseRequest {

	protected AddressRequest() {
		Map<String, String> extraParams = new HashMap<>(1);
		extraParams.put("embed", "address");
		setExtraParams(extraParams);
	}

	public static class AddressBuilder extends BaseBuilder<AddressRequest, AddressBuilder> {
		public AddressBuilder() {
			super(AddressRequest.class);
		}
	}
}
