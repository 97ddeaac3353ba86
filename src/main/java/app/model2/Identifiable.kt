/*
 * Declares an interface whose implementers expose an Int id.
 */
package app.model2

public interface Identifiable {
    public fun getId(): Int
}
