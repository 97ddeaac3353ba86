/*
 * Turns an ApiException raised in an Activity into a snackbar on that activity's content view, and
 * reports it through the EventLogger. handle first passes the error to handleVersionError and
 * skips NETWORK errors. It then looks up a per-code ErrorAction in an EnumMap that is built on
 * first use. If the code has no entry, it falls back to the exception's own message or a generic
 * string resource. The map is built once and reused for the handler's lifetime.
 */
package gr.vallarel.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.EnumMap;
import java.util.Map;

import app.api.ApiException;
import app.api.ApiException.ErrorCode;
import app.device.DeviceDataProvider;
import app.device.NotificationDependencies;
import app.navigation.Navigator;
import app.ui.ActivityHandler;
import app.ui.EventLogger;
import app.ui.SnackbarUtils;
import androidx.work.WorkManager;

/**
 * Default {@link Activity} error handler. Errors are reported and
 * displayed on the activity's content {@link View}.
 */
public class ErrorMessageHandler implements ActivityHandler {

    private final EventLogger errorReporter;
    /**
     * Stays null until handle first gets past the early returns; initErrorActions fills it then,
     * and it is not rebuilt afterwards.
     */
    private Map<ErrorCode, ErrorAction> actionsByError = null;
    private final DeviceDataProvider dialogs;
    private final Navigator navigator;
    private final WorkManager settings;

    public ErrorMessageHandler(EventLogger errorReporter,
                               Navigator navigator,
                               WorkManager settings,
                               DeviceDataProvider dialogs) {
        this.errorReporter = errorReporter;
        this.navigator = navigator;
        this.settings = settings;
        this.dialogs = dialogs;
    }

    /**
     * Creates an action that shows the given message resource.
     */
    private ErrorAction messageAction(final int messageResourceId) {
        // The lambda only captures the resource id, and nothing is displayed until show is called
        // with a view.
        return view -> SnackbarUtils.showSnackbarWithResId(view, messageResourceId);
    }

    /**
     * Handles unsupported-version errors. Returns true if no further handling is needed.
     */
    private boolean handleVersionError(Activity activity, ApiException error) {
        // For the un-synced code this shows a NotificationDependencies and still returns false.
        // handle then continues, and because this code also has an entry in the action map, a
        // snackbar is shown and the error is logged as well.
        if (error.getCode() == ErrorCode.VERSION_NOT_SUPPORTED_UN_SYNCED_ERROR) {
            new NotificationDependencies(
                    activity, dialogs, true, errorReporter, settings).show();

            return false;
        } else if (error.getCode() == ErrorCode.VERSION_NOT_SUPPORTED_ERROR) {
            // This branch navigates away with the server's message as an extra and returns true,
            // so handle stops with no snackbar and no logging.
            Intent intent = new Intent("gr.vallarel.action.SHOW_MINIMUM_SUPPORT_VIEW")
                    .putExtra("should_show_minimum_support_view", true)
                    .putExtra("minimum_support_message", error.getMessage());
            navigator.navigate(intent);

            return true;
        }

        return false;
    }

    /**
     * Init the default actions for common errors.
     */
    private void initErrorActions() {
        // Codes left out of this map reach the fallback branch in handle.
        actionsByError = new EnumMap<>(ErrorCode.class);
        actionsByError.put(ErrorCode.DNS_ERROR, messageAction(R.string.error_no_network));
        actionsByError.put(ErrorCode.CONVERSION, messageAction(R.string.error_retrofit_json_conversion));
        actionsByError.put(ErrorCode.NO_RESULTS, messageAction(R.string.error_no_results));
        actionsByError.put(ErrorCode.SEARCH_MIN_TERM, messageAction(R.string.error_search_term_size));
        actionsByError.put(ErrorCode.SOCKET_CONNECT_TIMEOUT_EXCEPTION, messageAction(R.string.error_socket_connect_failed));
        actionsByError.put(ErrorCode.SSL_HANDSHAKE_EXCEPTION, messageAction(R.string.error_ssl_failure));
        actionsByError.put(ErrorCode.ALREADY_VOTED_A_REVIEW, messageAction(R.string.error_already_voted_for_this_review));
        actionsByError.put(ErrorCode.ALREADY_FLAGGED_A_REVIEW, messageAction(R.string.error_already_flagged_this_review));
        actionsByError.put(ErrorCode.ALREADY_FAVORITED_A_SKU, messageAction(R.string.error_already_favorited_this_sku));
        actionsByError.put(ErrorCode.FAVORITE_NOT_FOUND, messageAction(R.string.error_favorite_not_found));
        actionsByError.put(ErrorCode.FAILED_TO_PUBLISH_SKU_REVIEW, messageAction(R.string.error_failed_to_publish_sku_review));
        actionsByError.put(ErrorCode.VERSION_NOT_SUPPORTED_UN_SYNCED_ERROR, messageAction(R.string.error_version_not_supported_syncing_error));
        actionsByError.put(ErrorCode.COUPON_NOT_FOUND, messageAction(R.string.error_cart_coupon_not_found));
        actionsByError.put(ErrorCode.GEOCODER_ERROR, messageAction(R.string.error_geocoder_io_error));
        actionsByError.put(ErrorCode.RESOURCE_NOT_FOUND, messageAction(R.string.error_resource_not_found));
        actionsByError.put(ErrorCode.RESOURCE_FORBIDDEN, messageAction(R.string.error_not_allowed_to_access_resource));
        actionsByError.put(ErrorCode.DATABASE_ERROR, messageAction(R.string.error_when_accessing_the_database));
    }

    /**
     * Logs the exception to external service and displays an error message to the user.
     *
     * @param error The exception
     */
    @Override
    public void handle(Activity activity, ApiException error) {
        // Unsupported-version errors that navigate away and network errors are not reported
        boolean shouldBreak = handleVersionError(activity, error);
        // NETWORK errors return before the lookup, so they are neither shown nor logged.
        if (shouldBreak || error.getCode().equals(ErrorCode.NETWORK)) {
            return;
        }

        if (actionsByError == null) {
            initErrorActions();
        }

        // For example, DNS_ERROR maps to a snackbar with error_no_network.
        ErrorAction errorAction = actionsByError.get(error.getCode());

        // TextUtils.isEmpty is true for both null and "". An unmapped code with the message "x"
        // shows "x", while one with no message shows error_generic.
        if (errorAction == null) {
            // Fallback to default action
            if (TextUtils.isEmpty(error.getMessage())) {
                errorAction = messageAction(R.string.error_generic);
            } else {
                errorAction = view -> SnackbarUtils.showSnackbar(view, error.getMessage());
            }
        }

        // android.R.id.content is the activity's root content frame, so the snackbar anchors to
        // whatever layout the activity set.
        errorAction.show(activity.findViewById(android.R.id.content));
        // Logging happens after the message is shown, for every error that gets this far.
        errorReporter.logThrowable(error);
    }

    /**
     * An action that displays an error.
     */
    @FunctionalInterface
    interface ErrorAction {
        void show(View view);
    }
}
