package app.dordalio;

import android.view.textclassifier.TextSelection;

/**
 * Creates a new TextSelection request.
 */
public final class TextSelectionRequests {

    /**
     * Returns a new TextSelection request builder.
     *
     * @param text The requested text to consider.
     * @param startIndex The index from which the classifier should consider the text.
     * @param endIndex The index after which the classifier should stop considering the text.
     */
    public static TextSelection.Request.Builder newRequestBuilder(
            CharSequence text, int startIndex, int endIndex) {
        // Passes the arguments straight to the platform builder, so any range checks happen there.
        return new TextSelection.Request.Builder(text, startIndex, endIndex);
    }
}
