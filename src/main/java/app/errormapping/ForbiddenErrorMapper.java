/*
 * Handles 422 and 403 itself and hands every other status to DefaultErrorMapper, so 400, 429 and
 * 404 keep the default mapping.
 */
package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

public class ForbiddenErrorMapper extends DefaultErrorMapper {

    @Override
    public ApiException mapError(SKZError error) {
        switch (error.statusCode) {
            case 422:
                if (error.hasErrors()) {
                    return ApiException.fromApiErrors(error);
                }

                // A 422 without field errors returns null here instead of going to the parent.
                return null;
            case 403:
                return ApiException.forbidden();
            default:
                return super.mapError(error);
        }
    }

}
