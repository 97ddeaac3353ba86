/*
 * An identified request whose builder writes a Double straight into the value field inherited from
 * IdentifiedRequest.
 */
package app.request;

public final class DoubleValueRequest extends IdentifiedRequest {
	public static class DoubleValueBuilder
	  extends BaseBuilder<DoubleValueRequest, DoubleValueBuilder> {
		public DoubleValueBuilder() {
			super(DoubleValueRequest.class);
		}

		public DoubleValueBuilder withValue(Double value) {
			target.value = value;
			return self();
		}
	}
}
