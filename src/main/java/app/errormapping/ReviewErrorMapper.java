package app.errormapping;

import app.api.ApiException2;

import vallarel.sdk.data.rest.model.SKZError;

public class ReviewErrorMapper extends ErrorMapper {

    @Override
    public ApiException2 mapError(SKZError error) {
        switch (error.statusCode) {
            case 422:
                return ApiException2.fromApiErrorField(error, "review");
            case 404:
                // Not-found is reported as a failed publish with an empty message.
                return ApiException2.failedToPublishReview("");
            default:
                break;
        }

        return null;
    }

}
