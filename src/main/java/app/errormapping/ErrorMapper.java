/*
 * Maps a server error to an ApiException; the subclasses shown return null for statuses they leave
 * unmapped.
 */
package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

public abstract class ErrorMapper {

    public abstract ApiException mapError(SKZError error);

}
