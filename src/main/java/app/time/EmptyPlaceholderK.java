/*
 * Declares a final class with no declared fields, constructors or methods.
 */
package app.time;

public final class EmptyPlaceholderK {
}
