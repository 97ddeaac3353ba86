package app.errormapping;

import app.api.ApiException2;

import vallarel.sdk.data.rest.model.SKZError;

public class FavoriteErrorMapper extends ErrorMapper {

    @Override
    public ApiException2 mapError(SKZError error) {
        switch (error.statusCode) {
            case 422:
                // Any of these three fields marks the favorite as already present.
                if (error.hasErrorForField("sku_id")
                        || error.hasErrorForField("DuplicateFavorite")
                        || error.hasErrorForField("sku")) {
                    return ApiException2.alreadyFavorited();
                }

                // A 422 without those fields is still reported, unlike other codes, which return
                // null.
                return ApiException2.unknownApiError();
            case 404:
                return ApiException2.favoriteNotFound();
            default:
                break;
        }

        return null;
    }

}
