package app.errormapping;

import app.api.ApiException;
import vallarel.sdk.data.rest.model.SKZError;

/**
 * A refused comment (422) comes back as a validation failure carrying its first message, which
 * the discussion screens show next to the text that was sent.
 */
public class CommentErrorMapper extends ErrorMapper {

    @Override
    public ApiException mapError(SKZError error) {
        if (error.statusCode == 422 && error.hasErrors()) {
            return ApiException.serverValidationFailed(error.getFirstErrorMessage());
        }
        return null;
    }
}
