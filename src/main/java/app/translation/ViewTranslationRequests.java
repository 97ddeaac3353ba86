package app.translation;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

/**
 * Creates a new {@link ViewTranslationRequest}.
 */
public final class ViewTranslationRequests {

    /**
     * Returns a new {@link ViewTranslationRequest.Builder}.
     *
     * @param autofillId Autofill Identifier of the view associated with this request.
     * @param requestIndex Request index to distinguish from the requests sent to a translation
     *                     service for the same View.
     */
    public static ViewTranslationRequest.Builder newBuilder(
            AutofillId autofillId, long requestIndex) {
        // The id and index go straight to the platform builder; keeping requestIndex distinct per
        // view is up to the caller.
        return new ViewTranslationRequest.Builder(autofillId, requestIndex);
    }
}
