/*
 * Represents a failed API call as a Throwable that carries an ErrorCode, a message, an optional
 * cause and a list of SKZApiError field errors. Static factories pair a fixed or passed message
 * with a code, and the error mappers in app.errormapping call them to turn a server SKZError into
 * one exception. Through UserIdHandler, handle stores a request id in details after construction.
 * Callers branch on getCode and may read the field errors through getErrors or hasErrors.
 */
package app.api;

import android.text.TextUtils;

import remote.datasource.UserIdHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vallarel.sdk.data.rest.model.SKZApiError;
import vallarel.sdk.data.rest.model.SKZError;

/**
 * generic exception wrapper for the API exceptions
 * <p>
 * provides more useful representation of the different errors
 */
public final class ApiException extends Throwable implements UserIdHandler {

    /**
     * Category that callers branch on instead of parsing the message; codes without a factory here
     * can only be set through the public constructors.
     */
    public enum ErrorCode {
        DNS_ERROR,
        NETWORK,
        CONVERSION,
        HTTP,
        API,
        AUTH,
        NO_RESULTS,
        RESOURCE_NOT_FOUND,
        RESOURCE_FORBIDDEN,
        SERVER_VALIDATION_FAILED,
        VERSION_NOT_SUPPORTED_ERROR,
        VERSION_NOT_SUPPORTED_UN_SYNCED_ERROR,
        SEARCH_MIN_TERM,
        UNEXPECTED, // unexpected error
        OAUTH2_ERROR,
        OAUTH2_INVALID_GRANT_ERROR,
        OAUTH2_AUTHENTICATION_ERROR,
        OAUTH2_AUTHENTICATION_INVALID_TOKEN_TYPE_ERROR,
        WRITE_TIMEOUT_EXCEPTION,
        SOCKET_CONNECT_TIMEOUT_EXCEPTION,
        SSL_HANDSHAKE_EXCEPTION,
        ALREADY_VOTED_A_REVIEW,
        ALREADY_FLAGGED_A_REVIEW,
        ALREADY_FAVORITED_A_SKU,
        FAVORITE_NOT_FOUND,
        USER_LOGOUT_ATTEMPT_BUT_TOKEN_EXPIRED,
        FACEBOOK_LOGGED_IN_AS_ANOTHER_USER,
        FAILED_TO_PUBLISH_SKU_REVIEW,
        FACEBOOK_LOGIN_GENERIC_ERROR,
        GOOGLE_LOGIN_GENERIC_ERROR,
        BROWSER_NOT_INSTALLED_ON_DEVICE,
        GOOGLE_PLAY_SERVICES_NOT_AVAILABLE_OR_PROPERLY_UPDATED,
        COUPON_NOT_FOUND,
        GEOCODER_ERROR,
        DATABASE_ERROR,
    }

    private final ErrorCode code;

    /**
     * Owned copy of the field errors; it is filled once in the constructor and only exposed
     * read-only, so it cannot change after construction.
     */
    private final List<SKZApiError> errors;

    /**
     * Starts empty rather than null; handle replaces it with the request id, and each later call
     * overwrites the earlier value.
     */
    private String details = "";

    /**
     * Delegates with an empty list, so exceptions built this way report hasErrors as false.
     */
    public ApiException(String detailMessage, ErrorCode code, Throwable throwable) {
        this(detailMessage, code, throwable, Collections.<SKZApiError>emptyList());
    }

    public ApiException(String detailMessage, ErrorCode code, Throwable throwable, List<SKZApiError> errors) {
        super(detailMessage, throwable);
        this.code = code;
        // Copying means later changes to the caller's list do not reach this exception; a null
        // list makes the ArrayList constructor throw NullPointerException.
        this.errors = new ArrayList<>(errors);
    }

    public static ApiException resourceNotFound() {
        return new ApiException("No Results", ErrorCode.RESOURCE_NOT_FOUND, null);
    }

    public static ApiException searchTermTooShort() {
        // The message is null here, so getMessage returns null for this code.
        return new ApiException(null, ErrorCode.SEARCH_MIN_TERM, null);
    }

    public static ApiException serverValidationFailed(String message) {
        return new ApiException(message, ErrorCode.SERVER_VALIDATION_FAILED, null);
    }

    public static ApiException versionNotSupported(String message) {
        return new ApiException(message, ErrorCode.VERSION_NOT_SUPPORTED_ERROR, null);
    }

    public static ApiException versionNotInSync() {
        return new ApiException("Device version is not in sync with server!", ErrorCode.VERSION_NOT_SUPPORTED_UN_SYNCED_ERROR, null);
    }

    public static ApiException alreadyFavorited() {
        return new ApiException("already favorited this sku", ErrorCode.ALREADY_FAVORITED_A_SKU, null);
    }

    public static ApiException alreadyFlagged() {
        return new ApiException("already flagged this review", ErrorCode.ALREADY_FLAGGED_A_REVIEW, null);
    }

    public static ApiException alreadyVoted() {
        return new ApiException("already voted this review", ErrorCode.ALREADY_VOTED_A_REVIEW, null);
    }

    public static ApiException unknownApiError() {
        return new ApiException("API Unknown", ErrorCode.API, null);
    }

    public static ApiException apiError(String errorMessage) {
        return new ApiException(errorMessage, ErrorCode.API, null);
    }

    public static ApiException fromApiError(SKZError apiError) {
        // TextUtils.isEmpty covers both null and "", so either falls back to "API Unknown". Unlike
        // fromApiErrors, the field errors are not carried over.
        String errorMessage = TextUtils.isEmpty(apiError.getMessage()) ? "API Unknown" : apiError.getMessage();
        return new ApiException(errorMessage, ErrorCode.API, null);
    }

    public static ApiException couponNotFound() {
        return new ApiException("Coupon not found", ErrorCode.COUPON_NOT_FOUND, null);
    }

    public static ApiException databaseError(Throwable e) {
        // The cause must be non-null because its message is read directly; the database failure's
        // own message becomes this exception's message.
        return new ApiException(e.getMessage(), ErrorCode.DATABASE_ERROR, e);
    }

    public static ApiException failedToPublishReview(String message) {
        return new ApiException(message, ErrorCode.FAILED_TO_PUBLISH_SKU_REVIEW, null);
    }

    public static ApiException favoriteNotFound() {
        return new ApiException("Favorite not found", ErrorCode.FAVORITE_NOT_FOUND, null);
    }

    public static ApiException genericError() {
        return new ApiException("Generic Unknown", ErrorCode.UNEXPECTED, null);
    }

    public static ApiException unexpectedError(String message) {
        return new ApiException(message, ErrorCode.UNEXPECTED, null);
    }

    /** {@link #unexpectedError} under the names some callers use. */
    public static ApiException genericError(String message) {
        return unexpectedError(message);
    }

    public static ApiException fromMessage(String message) {
        return unexpectedError(message);
    }

    public static ApiException fromApiErrors(SKZError apiError) {
        // Keeps the server's field errors, so hasErrors is true when the array is non-empty; the
        // message is taken as is and may be null.
        return new ApiException(apiError.getMessage(), ErrorCode.API, null, Arrays.asList(apiError.errors));
    }

    public static ApiException noNetwork() {
        return new ApiException("No Network", ErrorCode.NETWORK, null);
    }

    public static ApiException noResults() {
        return new ApiException("No Results", ErrorCode.NO_RESULTS, null);
    }

    public static ApiException fromOAuthError(SKZError oAuthError) {
        // Invalid grant is checked first, so an error that is both an invalid grant and an
        // authentication error gets OAUTH2_INVALID_GRANT_ERROR and the fixed retry text.
        if (oAuthError.isInvalidGrant()) {
            return new ApiException("An authentication error occurred\nplease try again.", ErrorCode.OAUTH2_INVALID_GRANT_ERROR, null);
        } else if (oAuthError.isAuthenticationError()) {
            return new ApiException(oAuthError.getMessage(), ErrorCode.OAUTH2_AUTHENTICATION_ERROR, null);
        } else {
            return new ApiException("OAuth Error!\n" + oAuthError.getMessage(), ErrorCode.OAUTH2_ERROR, null);
        }
    }

    public static ApiException invalidTokenType() {
        return new ApiException("Invalid token type, please login", ErrorCode.OAUTH2_AUTHENTICATION_INVALID_TOKEN_TYPE_ERROR, null);
    }

    public static ApiException fromApiErrorField(SKZError error, String fieldName) {
        SKZApiError filteredError = error.findErrorByField(fieldName);

        if (filteredError != null) {
            // Only the first message of the matching field is used and the field must carry at
            // least one; messages {"expired","used"} on "coupon_error" give
            // SERVER_VALIDATION_FAILED with "expired".
            return serverValidationFailed(filteredError.getMessages()[0]);
        }

        // When no field matches, the result is the generic API code with "API Unknown" rather than
        // a validation failure.
        return unknownApiError();
    }

    public static ApiException fromApiErrorFields(SKZError error, List<String> fields) {
        List<SKZApiError> filteredErrors = error.filterErrors(fields);

        if (filteredErrors.isEmpty()) {
            return unknownApiError();
        } else {
            // Every message of every matched error is appended with a trailing newline; messages
            // {"a"} and {"b","c"} give "a\nb\nc\n", final newline included.
            StringBuilder errorMessage = new StringBuilder();

            for (SKZApiError apiError : filteredErrors) {
                for (String message : apiError.getMessages()) {
                    errorMessage.append(message);
                    errorMessage.append("\n");
                }
            }

            return serverValidationFailed(errorMessage.toString());
        }
    }

    public static ApiException forbidden() {
        // Shares the "No Results" message with resourceNotFound, so only the code tells the two
        // apart.
        return new ApiException("No Results", ErrorCode.RESOURCE_FORBIDDEN, null);
    }

    @Override
    public void handle(String requestId) {
        this.details = requestId;
    }

    public List<SKZApiError> getErrors() {
        // Read-only view over the owned copy; attempts to modify it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(errors);
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getDetails() {
        return details;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}
