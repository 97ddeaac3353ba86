package app.dordalio;

import android.view.textclassifier.TextClassification;

/**
 * Creates a new TextClassification request.
 */
public final class TextClassificationRequests {

    /**
     * Returns a new TextClassification request builder.
     *
     * @param text The requested text to classify.
     * @param startIndex The index from which the classifier should consider the text.
     * @param endIndex The index after which the classifier should stop considering the text.
     */
    public static TextClassification.Request.Builder newRequestBuilder(
            CharSequence text, int startIndex, int endIndex) {
        // Passes the arguments straight to the platform builder, so any range checks on startIndex
        // and endIndex happen there.
        return new TextClassification.Request.Builder(text, startIndex, endIndex);
    }
}
