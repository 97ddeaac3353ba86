/*
 * Holds a fully qualified class name in a mutable public static field.
 */
package gr.vallarel.ui.search;

public final class SearchGeneratedClassName {
    public static String className = "gr.vallarel.ui.search.r0";
}
