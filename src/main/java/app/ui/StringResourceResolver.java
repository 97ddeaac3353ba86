/*
 * Looks up a string resource by name in the application's own package and returns its text, or
 * null when no such resource exists.
 */
package app.ui;

import android.content.Context;

import app.api.StringTransformer;

public final class StringResourceResolver implements StringTransformer {
    private final Context appContext;

    public StringResourceResolver(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // Keeps the application context instead of the one passed in, so holding this object does
        // not hold a shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String transform(String str) {
        int identifier = this.appContext.getResources().getIdentifier(str, "string", this.appContext.getPackageName());
        // getIdentifier returns 0 when no string resource has that name, so an unknown name gives
        // null.
        if (identifier == 0) {
            return null;
        }
        return this.appContext.getString(identifier);
    }
}
