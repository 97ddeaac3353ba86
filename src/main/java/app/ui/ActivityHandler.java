/*
 * A single-method hook that handles an ApiException together with an Activity.
 */
package app.ui;

import android.app.Activity;

import app.api.ApiException;

public interface ActivityHandler {
    void handle(Activity activity, ApiException apiException2);
}
