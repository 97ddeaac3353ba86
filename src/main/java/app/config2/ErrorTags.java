/*
 * Holds a tag string with the same value as DebugTags.TAG, also public and reassignable.
 */
package app.config2;

public final class ErrorTags {
    public static String TAG = "n30.e";
}
