/*
 * Adds the flag reason as a flag[reason] parameter after the base parameters, and equality and
 * hashing include the reason. The builder sets it through the private setReason.
 */
package app.request;

import java.util.Map;
import java.util.Objects;

public class ReasonFlagRequest extends BaseRequest {
	private String reason;

	public static class ReasonFlagBuilder extends BaseBuilder<ReasonFlagRequest, ReasonFlagBuilder> {
		public ReasonFlagBuilder() {
			super(ReasonFlagRequest.class);
		}

		public ReasonFlagBuilder withReason (String reason) {
			target.setReason(reason);
			return self();
		}
	}

	private void addReasonFlag (Map<String, Object> params) {
		// Put unconditionally, so the key is present with a null value when no reason was given.
		params.put("flag[reason]", this.reason);
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj) && Objects.equals(reason, ((ReasonFlagRequest) obj).reason);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), reason);
	}

	@Override public Map<String, Object> buildParams() {
		final Map<String, Object> params = super.buildParams();
		addReasonFlag(params);
		return params;
	}

	private void setReason (String reason) {
		this.reason = reason;
	}
}
