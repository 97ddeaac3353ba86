/*
 * Holds one public, non-final static tag string, so any code can reassign it at run time.
 */
package app.config2;

public final class DebugTags {
    public static String TAG = "n30.e";
}
