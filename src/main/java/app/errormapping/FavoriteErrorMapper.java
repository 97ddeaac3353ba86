/*
 * Maps 422 to alreadyFavorited when any of three known fields has an error, otherwise to an
 * unknown API error; 404 becomes favoriteNotFound and other statuses null.
 */
package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

public class FavoriteErrorMapper extends ErrorMapper {

    @Override
    public ApiException mapError(SKZError error) {
        switch (error.statusCode) {
            case 422:
                // Any one of the three fields is enough; a 422 naming some other field still
                // yields an exception, never null.
                if (error.hasErrorForField("sku_id")
                        || error.hasErrorForField("DuplicateFavorite")
                        || error.hasErrorForField("sku")) {
                    return ApiException.alreadyFavorited();
                }

                return ApiException.unknownApiError();
            case 404:
                return ApiException.favoriteNotFound();
            default:
                break;
        }

        return null;
    }

}
