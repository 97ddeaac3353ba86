/*
 * Only 422 is mapped: an error on "sku_review_id" means alreadyVoted, then one on "user" yields
 * that field's first message; anything else, including other 422s, returns null.
 */
package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

public class VoteErrorMapper extends ErrorMapper {
    @Override
    public ApiException mapError(SKZError error) {
        if (error.statusCode == 422) {
            // Checked before "user", so an error on both fields reports alreadyVoted.
            if (error.hasErrorForField("sku_review_id")) {
                return ApiException.alreadyVoted();
            }

            if (error.hasErrorForField("user")) {
                return ApiException.fromApiErrorField(error, "user");
            }
        }

        return null;
    }
}
