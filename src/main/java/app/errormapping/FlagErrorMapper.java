/*
 * Only a 422 with an error on "flaggable_id" becomes alreadyFlagged; every other error maps to
 * null.
 */
package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

public class FlagErrorMapper extends ErrorMapper {

    @Override
    public ApiException mapError(SKZError error) {
        if (error.statusCode == 422 && error.hasErrorForField("flaggable_id")) {
            return ApiException.alreadyFlagged();
        }

        return null;
    }

}
