/*
 * Carries a SkuReviewForm set through the builder or the setter, and equality and hashing combine
 * it with the base request state, so requests with different forms are never equal.
 */
package app.request;

import java.util.Objects;

import vallarel.sdk.domain.entities.review.SkuReviewForm;

public class SkuReviewRequest extends BaseRequest {
	private SkuReviewForm reviewForm;

	public SkuReviewForm getReviewForm() {
		return reviewForm;
	}

	public void setReviewForm(SkuReviewForm reviewForm) {
		this.reviewForm = reviewForm;
	}

	@Override public boolean equals(Object o) {
		// The cast runs only after super.equals has returned true, because && short-circuits.
		return super.equals(o) && Objects.equals(reviewForm, ((SkuReviewRequest) o).getReviewForm());
	}

	@Override public int hashCode() {
		return Objects.hash(reviewForm, super.hashCode());
	}

	/**
	 * Builder for SkuReviewRequest
	 */
	public static class SkuReviewBuilder extends BaseBuilder<SkuReviewRequest, SkuReviewBuilder> {
		public SkuReviewBuilder () {
			super(SkuReviewRequest.class);
		}

		/**
		 * @param reviewForm Instance of SkuReviewForm to operate as data object.
		 */
		public SkuReviewBuilder withReviewForm (SkuReviewForm reviewForm) {
			target.setReviewForm(reviewForm);
			return self();
		}
	}
}
