package app.dordalio;

import android.view.textclassifier.TextClassificationContext;

/**
 * Creates a new TextClassificationContext for the given context.
 */
public final class TextClassificationContextFactory {

    /**
     * Returns a new TextClassificationContext Builder for the given context.
     *
     * @param systemTextClassifierPkg The base package name for the TextClassifier service that
     *      powers the context.
     * @param widgetType The widget type. e.g. {@link TextClassifier#WIDGET_TYPE_TEXTVIEW}.
     */
    public static TextClassificationContext.Builder newBuilder(
            String systemTextClassifierPkg,
            String widgetType) {
        // Both values go straight to the platform builder; this factory adds no defaults and no
        // checks.
        return new TextClassificationContext.Builder(systemTextClassifierPkg, widgetType);
    }
}
