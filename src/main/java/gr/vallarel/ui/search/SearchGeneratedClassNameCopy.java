/*
 * Holds the same class name string in its own mutable static field.
 */
package gr.vallarel.ui.search;

public final class SearchGeneratedClassNameCopy {
    public static String className = "gr.vallarel.ui.search.r0";
}
