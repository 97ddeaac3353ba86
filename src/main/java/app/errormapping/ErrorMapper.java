package app.errormapping;

import app.api.ApiException2;

import vallarel.sdk.data.rest.model.SKZError;

public abstract class ErrorMapper {

    /**
     * Returns null when this mapper does not handle the error, leaving it to other handling.
     */
    public abstract ApiException2 mapError(SKZError error);

}
