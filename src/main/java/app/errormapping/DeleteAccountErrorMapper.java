package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

/**
 * Account deletion: a rejected password (422 on the "password" field of the request) is reported
 * with the server's message; other errors keep the default handling.
 */
public class DeleteAccountErrorMapper extends ErrorMapper {

    @Override
    public ApiException mapError(SKZError error) {
        if (error.statusCode == 422) {
            return ApiException.fromApiErrorField(error, "password");
        }
        return null;
    }
}
