/*
 * Maps 422 to the first message of the "review" field, 404 to a publish failure, and returns null
 * otherwise.
 */
package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

public class ReviewErrorMapper extends ErrorMapper {

    @Override
    public ApiException mapError(SKZError error) {
        switch (error.statusCode) {
            case 422:
                return ApiException.fromApiErrorField(error, "review");
            case 404:
                // The message is empty, so callers must rely on FAILED_TO_PUBLISH_SKU_REVIEW
                // rather than the text.
                return ApiException.failedToPublishReview("");
            default:
                break;
        }

        return null;
    }

}
