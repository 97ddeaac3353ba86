/*
 * Default server-error mapping: 400, 422 and 429 that carry field errors become an API-coded
 * exception with the first error message, 404 becomes resourceNotFound, and everything else yields
 * null.
 */
package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

public class DefaultErrorMapper extends ErrorMapper {

    @Override
    public ApiException mapError(SKZError error) {
        switch (error.statusCode) {
            case 422:
            case 400:
            case 429:
                // Report the first error message, if the response carries any.
                if (!error.hasErrors()) {
                    // Without field errors these statuses fall out of the switch and the method
                    // returns null.
                    break;
                }

                // Overwrites the passed error's message so that fromApiError picks it up; an empty
                // first message still ends as "API Unknown".
                error.setMessage(error.getFirstErrorMessage());
                return ApiException.fromApiError(error);
            case 404:
                return ApiException.resourceNotFound();
            default:
                break;
        }

        return null;
    }

}
